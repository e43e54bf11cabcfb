/*
 * Moves trap frames from producers to listeners. OnTrap appends under the FilaTrap lock and then
 * signals SemTrap, which keeps the semaphore count in step with the queue length. Each OnQuantum
 * call consumes one signal, removes the oldest frame, and passes it to the listener chain.
 * Listeners form a singly linked list that starts at Primeiro.
 */
package com.br.pelretra.bios;

import java.util.LinkedList;

/**
 * Queues the pending frames: OnTrap stores each one and signals, and OnQuantum blocks, then hands
 * the oldest to every listener.
 */
public class TrapClass {

	Semaforo SemTrap = new Semaforo(0);

	ListaTrap Primeiro = null;
	public Conexao.IoTrap FrameTrap;
	LinkedList<Conexao.IoTrap> FilaTrap = new LinkedList<Conexao.IoTrap>();

	//-----------------------------------------------------------------------------

	public long OnQuantum() {
		// Blocks until OnTrap has queued a frame.
		SemTrap.Wait();
		synchronized (FilaTrap) {
			// FrameTrap stays public and holds the last delivered frame after the loop.
			FrameTrap = FilaTrap.removeFirst();
		}
		ListaTrap Aux = Primeiro;

		while (Aux != null) {
			Aux.Listener.OnTrap(FrameTrap);
			Aux = Aux.Prox;
		}

		return 0;
	}
	//-----------------------------------------------------------------------------

	public class ListaTrap {
		TrapListener Listener;
		ListaTrap Prox;

		public ListaTrap(TrapListener Listener) {
			this.Listener = Listener;
		}
	}

	//-----------------------------------------------------------------------------

	public interface TrapListener {
		public abstract void OnTrap(Conexao.IoTrap Frame);
	}

	//-----------------------------------------------------------------------------

	public void AddListener(TrapListener Listener) {
		ListaTrap Novo = new ListaTrap(Listener);
		// Prepending means the newest listener is notified first. Adding a listener twice delivers
		// each frame to it twice.
		Novo.Prox = Primeiro;
		Primeiro = Novo;
	}

	//-----------------------------------------------------------------------------

	public boolean DelListener(TrapListener Listener) {
		ListaTrap Atual = Primeiro;
		ListaTrap Anterior = null;

		while (Atual != null) {
			// Matching is by identity and stops at the first match, so a duplicate registration
			// needs one call per copy.
			if (Atual.Listener == Listener) {
				if (Anterior != null)
					Anterior.Prox = Atual.Prox;
				else
					Primeiro = Atual.Prox;
				Atual = null;
				return true;
			}
			Anterior = Atual;
			Atual = Atual.Prox;
		}
		return false;
	}

	public void OnTrap(Conexao.IoTrap Frame) {
		synchronized (FilaTrap) {
			FilaTrap.addLast(Frame);
		}
		SemTrap.Send();
	}

}
