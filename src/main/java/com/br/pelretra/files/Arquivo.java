/*
 * Wraps one file as either a line reader or a line writer, picked once by the constructor's Tipo.
 * Read returns one '\n'-ended line per call and Write appends one line, with the Integer overloads
 * going through the string forms; Close releases whichever stream was opened.
 */
package com.br.pelretra.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

	 public class Arquivo {

	    /**
	     * The constructor sets at most one of these; Read returns null and Write returns false
	     * when their stream is null.
	     */
	    FileInputStream InStream = null;
	    FileOutputStream OutStream = null;

	    public Arquivo(String Nome, char Tipo) {

	        try {

	            File PArquivo = new File(Nome);

	            // Any Tipo other than 'r' opens for writing, which creates or truncates the file;
	            // an open failure is swallowed, leaving both streams null.
	            if(Tipo == 'r')
	                InStream = new FileInputStream(PArquivo);
	            else
	            {
	                OutStream = new FileOutputStream(PArquivo);
	            }
	        }catch(IOException ioex) {}
	     }
	    public String Read(String Buffer) {

	      byte Buffer2[] = new byte[100];
	      int x = 0;

	      if(InStream == null) return null;

	      do {
	        try {
	         int lido = InStream.read();
	         // End of file: null if nothing was read, else it ends the last line.
	         if(lido == -1) {
	           if(x == 0) return null;
	           lido = '\n';
	         }
	         // Doubles capacity when full, so a 250-byte line grows the buffer from 100 to 200 to
	         // 400 bytes.
	         if(x == Buffer2.length) Buffer2 = Arrays.copyOf(Buffer2, x * 2);
	         Buffer2[x] = (byte) lido;
	         x++;
	        } catch(IOException e) {
	          return null;
	         }
	      } while (Buffer2[x-1] != '\n');

	      // Returns the line without its '\n', decoded with the charset Write encodes with.
	      Buffer2[x-1] = '\0';
	      return new String(Buffer2, 0, x-1);
	    }
	    public Integer Read(Integer Inteiro) {

	        String Buffer = Read(new String());
	        if(Buffer == null) return null;
	        // A line that is not a decimal integer throws NumberFormatException instead of
	        // returning null.
	        return new Integer(Buffer);
	    }
	     public boolean Write(String Buffer) {

	       byte Buffer2[] = Buffer.getBytes();
	       if(OutStream == null) return false;

	       for(int i =  0; i < Buffer2.length; i++) {
	         try { OutStream.write(Buffer2[i]);
	         } catch(IOException e) {
	          return false;
	         }
	       }

	       try {
	         // Ends with the byte Read stops at, so one Read returns one Write's text when that
	         // text holds no '\n'.
	         OutStream.write('\n');
	       } catch(IOException e) {
	         return false;
	       }
	       return true;
	     }
	     public boolean Write(Integer Inteiro) {

	        return Write(Inteiro.toString());
	     }
	     public void Close() {
	       try {
	        if(InStream != null) InStream.close();
	        if(OutStream != null) OutStream.close();
	       }catch(IOException e) {

	       }
	     }
	}
