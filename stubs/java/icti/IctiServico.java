/*
 * Stand-in for the ICTI service ("ICTI Pelretra"), the Windows service that links a PABX to the
 * PC. It is not rebuilt: this small program only lets the manager's code run. It listens on
 * localhost:61081, speaks the manager's frames (0x55, little-endian byte count, little-endian
 * shorts), keeps one PABX's blocks in memory, loaded from a plain data file (stubs/icti/pabx.txt),
 * and holds the lock file that the native IsRunning tests while it runs.
 * Commands on standard input: "trap <op> <idAplic> <valor>" sends that trap to every client.
 */
package icti;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IctiServico {

	static final int PORTA = 61081;
	static final String TRAVA = "/tmp/IctiServico.lock";
	static final int ADDR_ICTI_DRIVER = 10200;

	static Map<Integer, short[]> blocos = new HashMap<Integer, short[]>();
	static String versao = "";
	static String senha = "";
	static short tipoCpu = 0;
	static final List<Socket> clientes = new ArrayList<Socket>();
	static FileLock trava;

	public static void main(String[] args) throws IOException {
		trava = FileChannel.open(Paths.get(TRAVA), StandardOpenOption.CREATE, StandardOpenOption.WRITE).tryLock();
		if (trava == null) {
			System.out.println("ICTI ja esta rodando");
			System.exit(1);
		}
		carregar(args.length > 0 ? args[0] : "stubs/icti/pabx.txt");
		final ServerSocket servidor = new ServerSocket(PORTA, 50, InetAddress.getLoopbackAddress());
		System.out.println("ICTI rodando na porta " + PORTA);

		Thread comandos = new Thread() {
			public void run() {
				lerComandos();
			}
		};
		comandos.setDaemon(true);
		comandos.start();

		while (true) {
			final Socket cliente = servidor.accept();
			synchronized (clientes) {
				clientes.add(cliente);
			}
			new Thread() {
				public void run() {
					atender(cliente);
				}
			}.start();
		}
	}

	/** Linhas: "versao V", "senha S", "cpu N", "bloco idAplic idBloco tamanho [words...]" e
	 *  "texto idAplic idBloco byteInicial texto" (texto gravado a partir daquele byte do bloco). */
	static void carregar(String arquivo) throws IOException {
		BufferedReader leitor = new BufferedReader(new FileReader(arquivo));
		String linha;
		while ((linha = leitor.readLine()) != null) {
			linha = linha.trim();
			if (linha.length() == 0 || linha.startsWith("#"))
				continue;
			String[] campos = linha.split("\\s+", 5);
			if (campos[0].equals("versao")) {
				versao = campos[1];
			} else if (campos[0].equals("senha")) {
				senha = campos[1];
			} else if (campos[0].equals("cpu")) {
				tipoCpu = (short) (int) Integer.decode(campos[1]);
			} else if (campos[0].equals("bloco")) {
				String[] valores = linha.split("\\s+");
				short[] bloco = new short[Integer.decode(valores[3])];
				for (int i = 4; i < valores.length; i++)
					bloco[i - 4] = (short) (int) Integer.decode(valores[i]);
				blocos.put(chave(Integer.decode(campos[1]), Integer.decode(campos[2])), bloco);
			} else if (campos[0].equals("texto")) {
				short[] bloco = blocos.get(chave(Integer.decode(campos[1]), Integer.decode(campos[2])));
				gravarTexto(bloco, Integer.decode(campos[3]), campos[4]);
			}
		}
		leitor.close();
	}

	static int chave(int idAplic, int idBloco) {
		return ((idAplic & 0xFFFF) << 16) | (idBloco & 0xFFFF);
	}

	/** Dois caracteres por word, byte baixo primeiro. */
	static void gravarTexto(short[] bloco, int byteInicial, String texto) {
		for (int i = 0; i < texto.length(); i++) {
			int b = byteInicial + i;
			if (b % 2 == 0)
				bloco[b / 2] = (short) ((bloco[b / 2] & 0xFF00) | (texto.charAt(i) & 0xFF));
			else
				bloco[b / 2] = (short) ((bloco[b / 2] & 0x00FF) | ((texto.charAt(i) & 0xFF) << 8));
		}
	}

	static void lerComandos() {
		BufferedReader entrada = new BufferedReader(new InputStreamReader(System.in));
		String linha;
		try {
			while ((linha = entrada.readLine()) != null) {
				String[] campos = linha.trim().split("\\s+");
				if (campos.length == 4 && campos[0].equals("trap")) {
					enviarTrap(Integer.decode(campos[1]), Integer.decode(campos[2]), Integer.decode(campos[3]));
				}
			}
		} catch (IOException e) {
		}
	}

	static void enviarTrap(int op, int idAplic, int valor) {
		short[] frame = { 7, (short) op, (short) idAplic, 1, (short) valor };
		synchronized (clientes) {
			for (Socket cliente : clientes)
				enviar(cliente, frame);
		}
	}

	static void atender(Socket cliente) {
		try {
			InputStream entrada = cliente.getInputStream();
			while (true) {
				int b = entrada.read();
				if (b == -1)
					break;
				if (b != 0x55)
					continue;
				int tamanho = entrada.read() | (entrada.read() << 8);
				short[] frame = new short[tamanho / 2];
				for (int i = 0; i < frame.length; i++) {
					int baixo = entrada.read();
					int alto = entrada.read();
					if (alto == -1)
						throw new IOException("frame truncado");
					frame[i] = (short) (baixo | (alto << 8));
				}
				if (frame.length > 0)
					tratar(cliente, frame);
			}
		} catch (IOException e) {
		}
		synchronized (clientes) {
			clientes.remove(cliente);
		}
		try {
			cliente.close();
		} catch (IOException e) {
		}
	}

	static void tratar(Socket cliente, short[] f) {
		if (f[0] == 3) {
			short op = f[1], idAplic = f[2], idBloco = f[3];
			short[] bloco = new short[0];
			short status = 1;
			if (op == 4) {
				short[] guardado = blocos.get(chave(idAplic, idBloco));
				if (guardado == null)
					status = 3;
				else
					bloco = guardado;
			} else if (op == 5) {
				blocos.put(chave(idAplic, idBloco), Arrays.copyOfRange(f, 5, 5 + f[4]));
			} else {
				status = 0;
			}
			short[] resposta = new short[6 + bloco.length];
			resposta[0] = 3;
			resposta[1] = (short) (op | 0x8000);
			resposta[2] = status;
			resposta[3] = idAplic;
			resposta[4] = idBloco;
			resposta[5] = (short) bloco.length;
			System.arraycopy(bloco, 0, resposta, 6, bloco.length);
			enviar(cliente, resposta);
		} else if (f[0] == 6) {
			short op = f[1], idAplic = f[2];
			if (op == 4) {
				encerrar();
			} else if (op == 17) {
				responderIoCtrl(cliente, op, idAplic, (short) 1);
				short[] textoVersao = new short[("V" + versao).length() / 2 + 1];
				gravarTexto(textoVersao, 0, "V" + versao);
				short[] frameVersao = new short[4 + textoVersao.length];
				frameVersao[0] = 6;
				frameVersao[1] = 18;
				frameVersao[2] = idAplic;
				frameVersao[3] = (short) textoVersao.length;
				System.arraycopy(textoVersao, 0, frameVersao, 4, textoVersao.length);
				enviar(cliente, frameVersao);
				enviarTrap(4, ADDR_ICTI_DRIVER, 1);
				short[] serialHabilitada = blocos.get(chave(0x27D8, 0x4005));
				enviarTrap(serialHabilitada != null && serialHabilitada[0] != 0 ? 11 : 12, ADDR_ICTI_DRIVER, 1);
			} else if (op == 16) {
				StringBuilder login = new StringBuilder();
				for (int i = 0; i < f[3]; i++)
					login.append((char) f[4 + i]);
				String recebida = login.substring(login.indexOf(",") + 1);
				responderIoCtrl(cliente, op, idAplic, (short) (recebida.equals(senha) ? 1 : 2));
			} else if (op == 44) {
				responderIoCtrl(cliente, op, idAplic, (short) 1, tipoCpu);
			} else {
				responderIoCtrl(cliente, op, idAplic, (short) 0);
			}
		}
	}

	static void responderIoCtrl(Socket cliente, short op, short idAplic, short status, short... dados) {
		short[] resposta = new short[5 + dados.length];
		resposta[0] = 6;
		resposta[1] = (short) (op | 0x8000);
		resposta[2] = status;
		resposta[3] = idAplic;
		resposta[4] = (short) dados.length;
		System.arraycopy(dados, 0, resposta, 5, dados.length);
		enviar(cliente, resposta);
	}

	static void enviar(Socket cliente, short[] frame) {
		byte[] bytes = new byte[3 + frame.length * 2];
		bytes[0] = 0x55;
		bytes[1] = (byte) (frame.length * 2);
		bytes[2] = (byte) ((frame.length * 2) >> 8);
		for (int i = 0; i < frame.length; i++) {
			bytes[3 + 2 * i] = (byte) frame[i];
			bytes[4 + 2 * i] = (byte) (frame[i] >> 8);
		}
		try {
			synchronized (cliente) {
				OutputStream saida = cliente.getOutputStream();
				saida.write(bytes);
				saida.flush();
			}
		} catch (IOException e) {
		}
	}

	static void encerrar() {
		System.out.println("ICTI finalizado");
		synchronized (clientes) {
			for (Socket cliente : clientes) {
				try {
					cliente.close();
				} catch (IOException e) {
				}
			}
		}
		try {
			trava.release();
		} catch (IOException e) {
		}
		System.exit(0);
	}
}
