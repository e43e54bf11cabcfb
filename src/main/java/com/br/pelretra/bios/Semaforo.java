/*
 * A counting semaphore built on the object monitor: Send increments the count and wakes one
 * waiter, and Wait blocks until the count is positive, then decrements it.
 */
package com.br.pelretra.bios;

public class Semaforo {
	private int value;

	public Semaforo(int value) {
		this.value = value;
	}

	public synchronized boolean Wait() {
		while (value <= 0) {
			try {
				wait();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
		value--;
		return true;
	}

	/**
	 * On timeout or interrupt this returns false and takes no signal.
	 */
	public synchronized boolean Wait(long Timeout) {
		long Fim = System.currentTimeMillis() + Timeout;
		long Resta = Timeout;
		while (value <= 0) {
			if (Resta <= 0)
				return false;
			try {
				wait(Resta);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
			// Recomputing from the fixed deadline keeps early wakeups from stretching the total
			// wait.
			Resta = Fim - System.currentTimeMillis();
		}
		value--;
		return true;
	}

	public synchronized void Send() {
		value++;
		notify();
	}
}
