package com.br.pelretra.socket;

import com.br.pelretra.systray.SysTray;
import com.br.pelretra.systray.TrayStartApp;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

/* Clasee que prende o processo de conectar o manager a porta Socket 
 * aberta pelo ICTI para realizar a transmissão de dados entre eles.*/
public abstract class Cliente {

	public Socket sock;
	InputStream reader;
	OutputStream writer;
	InputStreamReader streamReader;
	Thread readerThread;
	String enderecoConexao = "localhost";
	/**
	 * Fixed port on localhost where the ICTI listens for the data exchange.
	 */
	int portaConexao = 61081; //Porta para a troca de dados

	/*
	 * Cria a conexão Socket para conectar o Manager ao ICTI
	 */
	public boolean go() {
		// Opens the socket, then starts one thread that feeds every received byte to OnByte. On
		// failure it returns false and starts no thread.
		System.out.println("Conexao Socket Nula, vamos criar uma");

		// The reader thread must start only after this call has assigned reader. Otherwise run()
		// would read from a null stream.
		if (setUpNetworking(portaConexao) == false)
			return false;

		readerThread = new Thread(new Receive());
		readerThread.start();
		return true;
	}	

	/**
	 * Método de finalização do socket
	 */
	public void FinalizarConexaoSocket() {
		System.out.println("Finalizando a conexão Socket");
		TrayStartApp.getInstance();
		try {
			if (sock != null && !sock.isClosed()) {
				sock.close();
				System.out.println("Socket finalizada na mão");
			} else
				System.out.println("Socket já fechada ou nula");
		} catch (IOException e) {
			System.out.println("ERRO AO FECHAR SOCKET");
			e.printStackTrace();
		}
	}

	/*
	 * Método que preparar o objeto sokcet para conectar a central com o icti
	 */
	public boolean setUpNetworking(int Porta) {
		// An existing socket is reused: a closed one is replaced, and an unconnected one is
		// connected in place. Errors in that branch are printed and swallowed. The method returns
		// true only when the socket ended up connected and open.
		try { 		
			if(sock != null){
				try{
					if(sock.isClosed()){
						sock = new Socket(enderecoConexao, Porta);
					}else if(!sock.isConnected()){
						InetAddress addr = InetAddress.getByName(enderecoConexao); 	
						SocketAddress sockaddr = new InetSocketAddress(addr, Porta);
						sock.setKeepAlive(true);
						sock.connect(sockaddr);						
					}
				}catch(Exception e){e.printStackTrace();}
			}else{
				sock = new Socket(enderecoConexao, Porta);
			}

			if(sock.isConnected() && !sock.isClosed()){
				System.out.println("conexão socket estabelecida com o ICTI");
				TrayStartApp.getInstance();
				reader = sock.getInputStream();
				writer = sock.getOutputStream();
				return true;
			}

		} catch (IOException ex) {
			System.out.println("erro ao tentar conexão com o ICTI");
			TrayStartApp.getInstance();
			ex.printStackTrace();
		}

		return false;
	} // close setUpNetworking

	/*
	 * Envia os bytes ao ICTI pela conexão socket, se ela estiver aberta.
	 * Em caso de erro marca o manager como não logado.
	 * @return
	 */
	public boolean Send(byte[] Aux) 
	{
		try {
			// If the socket is null or closed, nothing is written and the result is still true.
			// false only comes from an exception, which also sets managerLogadoOk to 0.
			if(sock != null && !sock.isClosed() && sock.isConnected()){
				writer.write(Aux);
				writer.flush();
			}

			return true;
		} catch (Exception ex) {
			System.out.println("Erro ao enviar dados ao ICTI, sem conexão socket");
			SysTray.getInstance();
			TrayStartApp.getInstance().managerLogadoOk = 0;
			ex.printStackTrace();
		}
		return false;
	}

	public class Receive implements Runnable {
		@Override
		public void run() {
			try {
				int message;
				// read() returns -1 at end of stream, which ends the loop quietly. Only an
				// exception disables access and clears managerLogadoOk.
				while ((message = reader.read()) != -1) {
					OnByte(message);
				}
			} catch (Exception ex) {
				//se entrou aqui foi por que houve algum erro. Então verificamos e acertamos 
				// o ambiente
				TrayStartApp app = TrayStartApp.getInstance();
				SysTray.getInstance();
				//caso seja um erro de conexão vamos mudar a flag
				app.DesabilitarAcessoaTudo();
				app.managerLogadoOk = 0;
				System.out.println("A Conexão com o ICTI foi perdida");
				ex.printStackTrace();
				readerThread.interrupt();
			}
		}
	} // fechar classe interna

	/**
	 * Runs on the reader thread, once per byte received, with a value from 0 to 255.
	 */
	public abstract void OnByte(int dado);
}
