package com.br.pelretra.bios;

public abstract class Task extends Thread {
	public Task(String Nome, int Prioridade) {
		super(Nome);
		setPriority(Prioridade);
		// The thread starts here, so OnStart may run before subclass constructors finish.
		start();
	}

	public void run() {
		long Delay;

		OnStart();
		while (true) {
			Delay = OnQuantum();
			// -1 ends the task, 0 yields, and any other value sleeps that many milliseconds.
			switch ((int) Delay) {
			case -1:
				destroy();
				OnStop();
				return;

			case 0:
				yield();
				break;

			default:
				try {
					sleep(Delay);
				} catch (Exception e) {
					destroy();
					OnStop();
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
