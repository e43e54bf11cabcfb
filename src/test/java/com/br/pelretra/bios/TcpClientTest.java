/*
 * Covers the thread base classes. A TcpClient connects to the given host and port when created and
 * connects again after the server closes the first socket. A Task whose OnQuantum returns -1 stops
 * and calls OnStop.
 */
package com.br.pelretra.bios;

import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TcpClientTest {

    @Test
    public void conectaNoHostEPortaDadosEReconectaQuandoOServidorFecha() throws Exception {
        ServerSocket servidor = new ServerSocket(0);
        // The 10 s accept timeout turns a client that never connects into a SocketTimeoutException
        // instead of a hang.
        servidor.setSoTimeout(10000);
        TcpClient cliente = new TcpClient("cliente", "localhost", servidor.getLocalPort()) {
            public void OnByte(int Dado) {
            }
        };
        Socket primeira = servidor.accept();
        primeira.close();
        // This second accept returns only if the client reconnected after the first socket was
        // closed.
        Socket segunda = servidor.accept();
        cliente.Desconecta();
        segunda.close();
        servidor.close();
    }

    @Test
    public void tarefaQueTerminaChamaOnStop() throws Exception {
        final CountDownLatch parou = new CountDownLatch(1);
        new Task("tarefa", Thread.NORM_PRIORITY) {
            public long OnQuantum() {
                return -1;
            }

            public void OnStop() {
                parou.countDown();
            }
        }.start();
        assertTrue(parou.await(2, TimeUnit.SECONDS));
    }
}
