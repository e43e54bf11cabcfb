/*
 * Wraps one file for line-based text access, opened either for reading ('r') or for writing (any
 * other character, which creates or truncates the file). Read returns one line per call without
 * its newline, and Write appends one line. The Integer overloads convert through decimal text, and
 * failures surface as null or false rather than as exceptions.
 */
package com.br.pelretra.bios;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;


public class Arquivo {

    FileOutputStream OutStream;
    FileInputStream InStream = null;

    /**
     * A failure to open is swallowed, leaving both streams null, so later reads return null and
     * writes return false.
     */
    public Arquivo(String Nome, char Tipo) {
        OutStream = null;
        try {
        	File PArquivo = new File(Nome);
            if (Tipo == 'r') {
                InStream = new FileInputStream(PArquivo);
            } else {
                OutStream = new FileOutputStream(PArquivo);
            }
        } catch (IOException e) {
        }
    }

    /**
     * Reads byte by byte into a buffer that doubles from 100 bytes as needed; e.g. the file bytes
     * "12\n" give x = 3 and the string "12". Bytes are decoded with the platform charset, and a
     * trailing '\r' is kept.
     */
    public String Read(String Buffer) {
        byte[] Buffer2 = new byte[100];
        int x = 0;

        if (InStream == null) {
            return null;
        }

        do {
            try {
                int lido = InStream.read();
                // fim do arquivo: nada lido retorna null, senao encerra a linha
                if (lido == -1) {
                    if (x == 0) {
                        return null;
                    }
                    // A last line with no newline is still returned; only an empty read at end of
                    // file gives null.
                    lido = '\n';
                }
                if (x == Buffer2.length) {
                    Buffer2 = Arrays.copyOf(Buffer2, x * 2);
                }
                Buffer2[x++] = (byte) lido;
            } catch (IOException e) {
                return null;
            }
        } while (Buffer2[x - 1] != '\n');

        Buffer2[x - 1] = '\0';
        return (new String(Buffer2, 0, x - 1));
    }

    public Integer Read(Integer Inteiro) {
        String Buffer = Read(new String());

        if (Buffer == null) {
            return null;
        } else {
            // Text that is not a decimal integer throws NumberFormatException.
            return new Integer(Buffer);
        }
    }

    public boolean Write(String Buffer) {
        // Encoded with the platform charset and written one byte at a time, followed by a single
        // '\n'.
        byte[] Buffer2 = Buffer.getBytes();

        if (OutStream == null) {
            return false;
        }

        for (int i = 0; i < Buffer2.length; i++) {
            try {
                OutStream.write(Buffer2[i]);
            } catch (IOException e) {
                return false;
            }
        }

        try {
            OutStream.write('\n');
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean Write(Integer Inteiro) {
        return Write(Inteiro.toString());
    }

    public void Close() {
        try {
            if (InStream != null) {
                InStream.close();
            }
            if (OutStream != null) {
                OutStream.close();
            }
        } catch (IOException e) {
        }
    }
}
