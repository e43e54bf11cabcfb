package com.br.pelretra.bios;

public class Semaforo {
	private int value;

	public Semaforo(int value) {
		this.value = value;
	}

	public synchronized boolean Wait() {
		value--;
		if (value < 0) {
			try {
				wait();
			} catch (Exception e) {
			}
		}
		return (value >= 0);
	}

	/**
	 * On timeout this returns false and the decrement is not undone.
	 */
	public synchronized boolean Wait(long Timeout) {
		value--;
		if (value < 0) {
			try {
				wait(Timeout);
			} catch (Exception e) {
			}
		}
		return (value >= 0);
	}

	public synchronized void Send() {
		value++;
		notify();
	}
}
