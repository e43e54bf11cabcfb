/*
 * Keeps a TCP connection to a fixed host and port on its own thread, which the constructor starts.
 * OnStart connects, retrying every 3 seconds. OnQuantum passes each received byte to OnByte until
 * the stream ends or fails, then reconnects. If Desconecta has nulled PSocket, the task stops
 * instead. Each successful connect signals SemConectado.
 */
package com.br.pelretra.bios;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public abstract class TcpClient extends Task {
	int Porta;
	String Host;
	Socket PSocket;
	InputStream Input;
	OutputStream Output;
	Semaforo SemConectado;

	public TcpClient(String Nome, String Host, int Porta) {
		super(Nome, Thread.NORM_PRIORITY);
		this.Host = Host;
		this.Porta = Porta;
		PSocket = null;
		SemConectado = new Semaforo(0);
		start();
	}

	public boolean Desconecta() {
		OnStop();
		return (true);
	}

	public void OnStart() {
		Conecta();
	}

	public void OnStop() {
		if (PSocket != null) {
			try {
				PSocket.close();
			} catch (IOException e) {
			}
		}
		PSocket = null;
	}

	/**
	 * At the end of the stream or on an IOException, PSocket null means Desconecta ran, so -1 stops
	 * the task; otherwise it reconnects.
	 */
	public long OnQuantum() {
		int Byte;

		try {
			while ((Input != null) && ((Byte = Input.read()) != -1))
				OnByte(Byte);
		} catch (IOException e) {
		}
		if (PSocket == null)
			return (-1);
		else
			Conecta();
		return (0);
	}

	public boolean Conecta() {
		OnStop();
		PSocket = new Socket();

		while (true) {
			try {
				PSocket = new Socket(Host, Porta);
				Input = PSocket.getInputStream();
				Output = PSocket.getOutputStream();
				SemConectado.Send();
				return (true);
			} catch (IOException e) {
				// PSocket is null here only if Desconecta ran meanwhile, and that ends the retry
				// loop.
				if (PSocket == null)
					return (false);
				if (!Sleep(3000))
					return (false);
				if (PSocket == null)
					return (false);
			}
		}
	}

	public boolean Send(byte[] Buffer, int Size) {
		// This waits only while no stream exists yet. Reconnects keep adding signals that are
		// never consumed.
		if ((Output == null) && (!SemConectado.Wait(3000)))
			return (false);
		try {
			Output.write(Buffer, 0, Size);
			return (true);
		} catch (IOException e) {
			return (false);
		}
	}

	public abstract void OnByte(int Dado);
}
