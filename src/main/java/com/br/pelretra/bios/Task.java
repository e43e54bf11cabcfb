/*
 * Runs a thread loop that calls OnStart once, then calls OnQuantum repeatedly and treats its
 * result as a delay. A result of -1 runs OnStop and ends the loop, 0 yields, and any other value
 * sleeps that many milliseconds.
 */
package com.br.pelretra.bios;

public abstract class Task extends Thread {
	public Task(String Nome, int Prioridade) {
		super(Nome);
		setPriority(Prioridade);
	}

	public void run() {
		long Delay;

		OnStart();
		while (true) {
			Delay = OnQuantum();
			switch ((int) Delay) {
			case -1:
				OnStop();
				destroy();
				return;

			case 0:
				yield();
				break;

			default:
				try {
					sleep(Delay);
				} catch (Exception e) {
					OnStop();
					destroy();
					return;
				}
			}
		}
	}

	public void OnStart() {
	}

	public abstract long OnQuantum();

	public void OnStop() {
	}

	public boolean Sleep(long Milisegundos) {
		try {
			sleep(Milisegundos);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
