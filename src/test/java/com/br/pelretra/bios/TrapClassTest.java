/*
 * Tests TrapClass as a queue between producers and listeners: OnTrap hands over a Conexao.IoTrap,
 * and delivery is checked after OnQuantum. Listeners are called in reverse order of registration,
 * DelListener reports whether it removed anything, and once no listeners remain nothing is called.
 * Two traps queued before delivery reach the listener in the order they arrived.
 */
package com.br.pelretra.bios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TrapClassTest {

    @Test
    public void listenersRecebemOTrapEDelListenerRemove() {
        final List<String> chamadas = new ArrayList<String>();
        final Conexao.IoTrap[] recebido = new Conexao.IoTrap[1];
        class Ouvinte implements TrapClass.TrapListener {
            String nome;
            Ouvinte(String nome) { this.nome = nome; }
            public void OnTrap(Conexao.IoTrap Frame) { chamadas.add(nome); recebido[0] = Frame; }
        }
        Ouvinte a = new Ouvinte("a"), b = new Ouvinte("b");
        TrapClass trap = new TrapClass();
        trap.AddListener(a);
        trap.AddListener(b);
        // IoTrap is an inner class, so it is built from a Conexao instance.
        Conexao.IoTrap frame = new Conexao().new IoTrap(new short[] {7, 4, 10100, 1, 1}, (short) 5);
        trap.OnTrap(frame);
        trap.OnQuantum();
        // b, added last, is called first.
        assertEquals("[b, a]", chamadas.toString());
        assertSame(frame, recebido[0]);

        // The first removal returns true and a repeat returns false.
        assertTrue(trap.DelListener(a));
        assertFalse(trap.DelListener(a));
        chamadas.clear();
        trap.OnTrap(frame);
        trap.OnQuantum();
        assertEquals("[b]", chamadas.toString());
        assertTrue(trap.DelListener(b));
        trap.OnTrap(frame);
        trap.OnQuantum();
        // chamadas was not cleared before this delivery, so an unchanged "[b]" means no listener
        // was called.
        assertEquals("[b]", chamadas.toString());
    }

    @Test
    public void doisTrapsAntesDoConsumoChegamNaOrdem() {
        final List<Conexao.IoTrap> recebidos = new ArrayList<Conexao.IoTrap>();
        TrapClass trap = new TrapClass();
        trap.AddListener(new TrapClass.TrapListener() {
            public void OnTrap(Conexao.IoTrap Frame) { recebidos.add(Frame); }
        });
        Conexao conexao = new Conexao();
        Conexao.IoTrap primeiro = conexao.new IoTrap(new short[] {7, 4, 10200, 1, 0}, (short) 5);
        Conexao.IoTrap segundo = conexao.new IoTrap(new short[] {7, 4, 10200, 1, 1}, (short) 5);
        trap.OnTrap(primeiro);
        trap.OnTrap(segundo);
        // Two OnQuantum calls are made for the two queued traps.
        trap.OnQuantum();
        trap.OnQuantum();
        assertSame(primeiro, recebidos.get(0));
        assertSame(segundo, recebidos.get(1));
    }
}
