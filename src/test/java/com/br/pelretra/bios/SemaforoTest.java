/*
 * Tests Semaforo's counting: Wait with a timeout returns false when no Send arrives, and each Send
 * lets exactly one waiting call return true.
 */
package com.br.pelretra.bios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SemaforoTest {

    @Test
    public void esperaVencidaNaoConsomeOSinalSeguinte() {
        Semaforo sem = new Semaforo(0);
        // The 50 ms wait times out with the count at zero; the Send after it must still be
        // available to the next Wait.
        assertFalse(sem.Wait(50));
        sem.Send();
        assertTrue(sem.Wait(50));
    }

    @Test
    public void cadaSinalLiberaUmaEsperaComSucesso() throws Exception {
        final Semaforo sem = new Semaforo(0);
        final List<Boolean> resultados = new ArrayList<Boolean>();
        Thread[] esperas = new Thread[2];
        for (int i = 0; i < 2; i++) {
            esperas[i] = new Thread() {
                public void run() {
                    boolean r = sem.Wait();
                    synchronized (resultados) {
                        resultados.add(r);
                    }
                }
            };
            esperas[i].start();
        }
        // The sleeps give both threads time to block before each Send, and one Send must release
        // exactly one of them.
        Thread.sleep(200);
        sem.Send();
        Thread.sleep(200);
        assertEquals("[true]", resultados.toString());
        sem.Send();
        // The joins are limited to 2 s each, so a waiter that never wakes fails the assertion
        // instead of hanging the test.
        esperas[0].join(2000);
        esperas[1].join(2000);
        assertEquals("[true, true]", resultados.toString());
    }
}
