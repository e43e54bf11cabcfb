/*
 * Runs the tray-resident controller for the ICTI process as a lazily built singleton. The
 * constructor builds the popup menu, loads a native library, installs the tray icon, loads the
 * alert switches from a serialized file and schedules timer tasks. Those tasks either connect to a
 * running process or launch it and then connect. Menu actions start, stop and restart the process
 * with an OS command or an end control message. A four-second polling task reads the shared ints
 * IctiRodando, managerLogadoOk and IctiDesligando, plus the socket sock, and reconnects when the
 * process runs but the manager is not logged in. The state methods keep the tray menu and the main
 * window's menu items in step for the connected, half-connected, down and transitional states.
 */
package com.br.pelretra.systray;

import com.br.pelretra.bios.Addr;
import com.br.pelretra.bios.Conexao;
import com.br.pelretra.bios.Funcoes;
import com.br.pelretra.bios.Globais;
import com.br.pelretra.config.gui.ConfigurarAlertas;
import com.br.pelretra.ictimanager.Main;
import com.br.pelretra.serializable.ConfigurarAlertasSerializable;
import com.br.pelretra.splash.FinalSplash;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.jdesktop.jdic.tray.TrayIcon;

public class TrayStartApp extends Conexao
{
	public SysTray newTray =  SysTray.getInstance();//constrói a tary
	private JPopupMenu menu;
	private JMenuItem menuItemIniciarIcti;
	private JMenuItem menuItemPararIcti;
	private JMenuItem menuItemReiniciarIcti;
	private JMenuItem menuItemPararIctiAndCloseAplicacao;
	private JMenuItem JMenuItemMostrarInfo;
	private JMenuItem menuItem; 
	/**
	 * Set to 1 by PararICTI and cleared by IniciaICTI, or by the poll once the process is seen
	 * stopped. While it is 1, the poll does not try to reconnect to a process that is shutting
	 * down.
	 */
	public int IctiDesligando =0;
	/**
	 * Becomes 1 only after an IOCTRL_CONNECT reply with IOCTRL_OK. An IOCTRL_ERROR reply,
	 * PararICTI and AlterarIconeConexaoFora set it back to 0, which lets the next poll retry the
	 * handshake.
	 */
	public int managerLogadoOk;//define se o Manager tem a permissao de se logar no icti
	/**
	 * Read as 1 meaning the process is running. Within this class it is written only through
	 * setIctiRodando.
	 */
	public int IctiRodando;
	public int ictiConectadoCentral = 0;
	private int MostrarJanela;

	
	public int getIctiConectadoCentral() {
		return ictiConectadoCentral;
	}

	public void setIctiConectadoCentral(int ictiConectadoCentral) {
		this.ictiConectadoCentral = ictiConectadoCentral;
	}

	/**
	 * A single instance is registered on the tray icon and reused, so each displayMessage call
	 * replaces the link that a balloon click opens.
	 */
	private BalloonClickListener clickListener = new BalloonClickListener();
	public boolean errosConexao;//armazena se é pra mostrar alertas de erro de conexão
	public boolean errosConexaoCentral;//armazena se é pra mostrar alertas de erro de conexão Central
	public boolean errosConexaoIcti;//armazena se é pra mostrar alertas de erro de conexão Icti

	
	/**
	 * Several paths store a new Timer here (the constructor, the restart action and
	 * DesabilitarAcessoaTudo). Tasks cancel whatever Timer the field holds when they run, and a
	 * cancelled Timer rejects schedule calls, so each scheduling path creates a new one first.
	 */
	Timer timer;
	Timer timerInicializaIcti;
	Timer timerReiniciaIcti;
	Timer timerIctiRodando;
	Timer timerPararIcti;
	int ContadorTentativasConexao=0;
	int gambiarraQuemChama =0;
	private static TrayStartApp UnicaInstancia;

	public int getMostrarJanela() {
		return MostrarJanela;
	}

	public void setMostrarJanela(int mostrarJanela) {
		MostrarJanela = mostrarJanela;
	}

	private TrayStartApp()
	{
		System.out.println("Construtor ");

		// Called only for its side effect, and the result is discarded. Menu actions and the state
		// methods below all reach the window through Main.getInstance.
		Main.getInstance();
		menu = new JPopupMenu();
		menu.addSeparator();

		//textos dos botões dos diálogos
		UIManager.put("OptionPane.yesButtonText",  ResourceBundle.getBundle("bundles/system-messages").getString("Botao.Sim"));
		// These UIManager entries, including the one above, are global. Every JOptionPane shown
		// afterwards, such as the confirm dialogs below, uses the bundle's button labels. A
		// missing key throws MissingResourceException out of the constructor.
		UIManager.put("OptionPane.cancelButtonText",  ResourceBundle.getBundle("bundles/system-messages").getString("Botao.Cancelar"));
		UIManager.put("OptionPane.noButtonText",  ResourceBundle.getBundle("bundles/system-messages").getString("Botao.Nao"));
		UIManager.put("OptionPane.okButtonText",  ResourceBundle.getBundle("bundles/system-messages").getString("Bottao.OK"));

		JMenuItemMostrarInfo = new JMenuItem("Info adsfasdf" + "Sistema");
		JMenuItemMostrarInfo.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				Main frame = Main.getInstance();
				frame.MostrarInformacoesSistema();
			}
		});
		menu.add(JMenuItemMostrarInfo);  

		menuItem = new JMenuItem("Abrir");
		menuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				Main frame = Main.getInstance();
				frame.setDefaultCloseOperation( JFrame.HIDE_ON_CLOSE);
				frame.setVisible(true);
				
				System.out.println("Chamando o metodo ");
			}
		});
		menu.add( menuItem);

		//Cria o manuItemIniciarICTI
		menuItemIniciarIcti = new JMenuItem("Iniciar ICTI");
		menuItemIniciarIcti.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				IniciaICTI();
			}
		});
		// Ends up at index 3, after the separator, Info and Abrir. AdicionarTrayIcon removes index
		// 3, and iniciar puts this item back at index 3.
		menu.add(menuItemIniciarIcti); 

		//Cria o menuItemReiniciarIcti
		menuItemReiniciarIcti = new JMenuItem("Reiniciar ICTI");
		menuItemReiniciarIcti.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				// PararICTI sends the end message and starts the stop monitor. After 10 s (50 s
				// when os.name is "Windows 98"), one task switches the menus to the down state and
				// another launches the process again. They run on separate Timers with the same
				// delay, so which runs first is not fixed.
				PararICTI();
				timer = new Timer();
				timerReiniciaIcti = new Timer();
				DesabilitarAcessoaTudo();
				String So = IdentificarSo();
				if(So.equals("Windows 98"))
				{
					timer.schedule(new IniciarControleIcone(),50000);//se for 98 vamos esperar mais 
					timerReiniciaIcti.schedule(new ReiniciarICTI(),50000);
				}
				else//se nao for 98 vamos verificar o ICTI novamente
				{
					timer.schedule(new IniciarControleIcone(),10000);
					timerReiniciaIcti.schedule(new ReiniciarICTI(),10000);
				}
			}
		});
		menu.add(menuItemReiniciarIcti);
		//Cria o menuItemPararIcti
		menuItemPararIcti = new JMenuItem("Parar ICTI");
		menuItemPararIcti.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				PararICTI();
			}
		});
		menu.add(menuItemPararIcti); 

		//vamos cirar o menuItemPararIctiAndCloseAplicacao


		menuItemPararIctiAndCloseAplicacao = new JMenuItem("Sair e parar ICTI");
		menuItemPararIctiAndCloseAplicacao.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				// PararICTI as shown always returns true, so YES exits right after the end message
				// is sent, without waiting for the DesligarIcti monitor.
				int i = JOptionPane.showConfirmDialog(null,"Ao finalizar o Manager através desta opção, o ICTI também será desligado\ne TODAS as aplicações conectadas serão desconectadas\nVocê realmente deseja fazer isso?", "IctiManager - ATENÇÃO!", JOptionPane.YES_NO_OPTION);
				if( i == JOptionPane.YES_OPTION)
				{
					if(PararICTI())
					{
						System.exit(0);
					}
				}
			}
		});
		menu.add(menuItemPararIctiAndCloseAplicacao); 

		//vamos fechar totalmente a aplicação

		menuItem = new JMenuItem("Sair");
		menuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				int i = JOptionPane.showConfirmDialog(null,"ATENÇÃO: O ICTI não será finalizado através desta opção\nVocê deseja realmente encerrar o ICTI Manager?", "Encerrar IctiManager", JOptionPane.YES_NO_OPTION);
				if( i == JOptionPane.YES_OPTION)
				{
					System.exit(0);
				}
			}
		});
		menu.add( menuItem);


		// Must run before anything uses the native methods. If the library is not found,
		// System.loadLibrary throws UnsatisfiedLinkError, which escapes the constructor and
		// getInstance.
		CarregarDll();

		InfoSistemaOperacional();
		// Must follow menu construction, because it removes index 3 from the menu and hands the
		// menu to the TrayIcon.
		AdicionarTrayIcon();//adiciona o icone no systeay
		menu.setVisible(false); 

		timer = new Timer();
		timerInicializaIcti = new Timer();
		timerPararIcti = new Timer();
		timerIctiRodando = new Timer();

		// The first poll runs after 4 s. Each run schedules the next one on the same Timer, so
		// polling continues for the life of the application.
		timerIctiRodando.schedule(new AtualizarValorIctiRodando(),4000);//começar a vefiricar se o ICTI está rodando

		// Loaded before RemindTask fires, so the alert switches are set before the first
		// connection attempt.
		carregarInformacoes();
	
		// iniciar runs once, 1 s later on the Timer's thread. The task then cancels the Timer that
		// timer holds at that moment.
		timer.schedule(new RemindTask(), 1000);
	}
	private static native boolean IsRunning();
	private static native void ProcessUnlock();
	private static native boolean ProcessLock();
	private static native void ProcessUnlockManager();
	private static native boolean ProcessLockManager();       

	class IniciarControleIcone extends TimerTask
	{
		public void run()
		{
			// DesabilitarAcessoaTudo stores a new Timer in timer, so the cancel on the next line
			// acts on that new Timer and its scheduled task.
			TrayStartApp tray = TrayStartApp.getInstance();
			tray.DesabilitarAcessoaTudo();
			timer.cancel();//se o icti iniciou denovo agora é bom destruir o timer
			tray.AlterarIconeConexaoFora();//mudar o icone p/ fora do ar
		}
	}
	class ReiniciarICTI extends TimerTask
	{
		public void run()
		{
			TrayStartApp tray = TrayStartApp.getInstance();
			tray.DesabilitarAcessoaTudo();
			// A one-shot task: it cancels its own Timer, and the next restart creates a fresh one.
			timerReiniciaIcti.cancel();//se o icti iniciou denovo agora é bom destruir o timer
			tray.IniciaICTI();//inicia o ICTI novamente
		}
	}

	class RemindTask extends TimerTask
	{
		public void run( ) 
		{
			iniciar();
			timer.cancel();
		}
	}

	/**
	 * Runs every 3 s while IctiRodando is 1 and the socket is open, resending IOCTRL_END each
	 * time. It stops when the process is reported stopped, when the socket is missing or closed,
	 * or when a send returns null (in that case it also closes the socket). For example, a
	 * non-null reply at 3 s schedules another run at 6 s.
	 */
	class DesligarIcti extends TimerTask
	{
		public void run() 
		{
			if(getIctiRodando() ==1)
			{
				if(sock == null || sock.isClosed()==true || sock.isConnected()==false)
				{
					System.out.println("Icti Rodando, porém sem conexão socket com o Manager");
					timerPararIcti.cancel();
				}
				else
				{	
					System.out.println("Mandando desligar o ICTI pelo timer");
					RspIoCtrl Resposta = EnviaIoCtrl(false, Globais.IOCTRL_END, Addr.ADDR_ICTI_MANAGER,(short)0,null);
					if(Resposta == null)
					{
						FinalizarConexaoSocket();
						timerPararIcti.cancel();
						return;
					}
					else
					{
						timerPararIcti.schedule(new DesligarIcti(),3000);
					}
				}
			}
			else
			{
				System.out.println("Timer para desligar o ICTI cancelado");
				timerPararIcti.cancel();
			}
		}
	}
	class InicializacaoICTI extends TimerTask
	{
		public void run() 
		{
			// Tries the handshake first. It launches the process only when IctiRodando is not 1
			// (IctiDesktop.exe on Windows 98, otherwise a NET START service command). It then
			// tries once more right after exec returns and closes the splash.
			newTray.AlterarIconeConectando();
			TentarConexao();
			if(IctiRodando != 1)
			{
				if (System.getProperties().get("os.name").equals("Windows 98") == true) 
				{
					try 
					{
						Runtime.getRuntime().exec("IctiDesktop.exe");
					}
					catch(IOException e)
					{
						e.printStackTrace();
					}
				}
				else
				{
					try 
					{
						Runtime.getRuntime().exec("NET START \"ICTI Pelretra");
					} 
					catch (IOException e) 
					{
						e.printStackTrace();
					}
				}
			}
			TentarConexao();
			System.out.println("finalizando Splash\n");
			FinalSplash.getInstance().close();
		}
	}
	class VoltarSistemaAoNormal extends TimerTask
	{
		public void run() 
		{
			System.out.println("Iniciando volta normal do sistema");
			AlterarIconeConexaoFora();
			timer.cancel();
		}
	}
	class IniciarIcti extends TimerTask
	{
		public void run() 
		{
		}
	}
	class FinalizarIctiNovamente extends TimerTask
	{
		public void run() 
		{
			System.out.println("Enviando finalização do ICTI pelo TIMER");
			EnviaIoCtrl(false, Globais.IOCTRL_END, Addr.ADDR_ICTI_MANAGER,(short)0,null);
			timer.cancel();
		}
	}
	/**
	 * When go() returns true, the icon shows connecting and the poll finishes the handshake.
	 * Otherwise the icon shows down and InicializacaoICTI runs 100 ms later (both OS branches use
	 * the same delay). Either way, Iniciar ICTI is restored at index 3.
	 */
	public void iniciar()
	{
		System.out.println("ICTI RODANDO: " + getIctiRodando());
		if(go())
		{
			newTray.AlterarIconeConectando();
			System.out.println("finalizando Splash 2\n");
			Splash.getInstance().finish();
		}
		else
		{
			newTray.AlterarIconeConexaoFora();
			String so = IdentificarSo();
			if(so.equals("Windows 98"))
			{
				timerInicializaIcti.schedule(new InicializacaoICTI(),100);
			}
			else
			{
				timerInicializaIcti.schedule(new InicializacaoICTI(), 100);
			}
		}
		menu.add(menuItemIniciarIcti,3); 
		menu.updateUI();
		System.out.println("Finalizando Splash 3\n");
		Splash.getInstance().finish();
	}

	/**
	 * The lazy check is not synchronized, so the first call is expected from a single thread.
	 * Timer tasks call this method only after construction has finished.
	 */
	public static TrayStartApp getInstance() 
	{
		if(UnicaInstancia == null)
		{
			UnicaInstancia = new TrayStartApp();
		}
		return UnicaInstancia; 
	}

	public Point getIconPosition() 
	{
		return ti.getLocationOnScreen();
	}
	/**
	 * Null until AdicionarTrayIcon runs, so getIconPosition and displayMessage depend on
	 * construction being complete.
	 */
	public TrayIcon ti;
	/**
	 * Opens the main window when two presses come less than 200 ms apart. For presses at 1000 and
	 * 1100 ms, conta goes 0, 1 and the window opens.
	 */
	class DoubleClickListener implements ActionListener 
	{
		int conta=0;
		long when;

		public void actionPerformed(ActionEvent e) {
			if ("PressAction".equals(e.getActionCommand())) 
			{
				if (e.getWhen() - when < 200) 
				{
					conta++;
				}
				// Each press is compared only with the press just before it. Because when starts
				// at 0, the first press never counts. Presses at 1000, 1100 and 1150 ms open the
				// window at 1100 and again at 1150.
				when = e.getWhen();
				if(conta >= 1)
				{
					conta=0;
					Main frame = Main.getInstance();
					frame.setDefaultCloseOperation( JFrame.HIDE_ON_CLOSE);
					frame.setVisible(true);
				}
			}
		}
	}
	public void AdicionarTrayIcon()
	{
		System.out.println("Adicionando menu ao systray ");
		
		ImageIcon icon = null;
		String So= IdentificarSo();
		// A missing os.name is treated as an empty string, which takes the non-Windows 98 branch.
		// Both branches load the same image.
		if(So == null)
			So = "";
		if(So.equals("Windows 98"))
		{
			icon = new ImageIcon(this.getClass().getResource("icti98_conectando.gif"));
		}
		else
		{
			icon = new ImageIcon(this.getClass().getResource("icti98_conectando.gif"));
		}
		menu.remove(3);

		ti = new TrayIcon(icon, "ICTI Manager",menu);

		// Tray items stay disabled until a state method decides which ones apply.
		DesabilitarTodosItensMenu();
		SetObjectTrayIcon(ti);
		ti.addActionListener(new DoubleClickListener());
		ti.addBalloonActionListener(clickListener);
	}
	class BalloonClickListener implements ActionListener
	{
		/**
		 * Null until displayMessage is first called. With a null link, a balloon click is ignored.
		 */
		String link=null;
		public void actionPerformed(ActionEvent e) 
		{
			if(link!=null)
			{
				openBrowser(link);
			}
		}
		
		private void setLink(String link)
		{
			this.link = link;
		}
	}
	/**
	 * Connected state: the management items in both menus are enabled, stop and restart are
	 * allowed, and start is disabled. The ti assignment reads back the same field, so the icon
	 * change applies to the icon installed by AdicionarTrayIcon.
	 */
	public void AlterarIconeConexaoOK()
	{	
			ti.setToolTip("ICTI Manager - Conectado");
			ImageIcon icon;
			String So= IdentificarSo();
			if(So.equals("Windows 98"))
			{
				icon = new ImageIcon(this.getClass().getResource("icti98_conectado.gif"));
			}
			else
			{
				icon = new ImageIcon(this.getClass().getResource("icti98_conectado.gif"));
			}
			ti= GetObjectTrayIcon();
			ti.setIcon(icon);
			
			ti.setToolTip("ICTI Manager - Conectado");
			Main frame = Main.getInstance();
			
			frame.menuItemAlterarSenha.setEnabled(true);
			frame.menuItemAppManager.setEnabled(true);
			frame.menuItemConexao.setEnabled(true);
			frame.menuItemStartIcti.setEnabled(false);
		
			frame.menuItemStopIcti.setEnabled(true);
			frame.menuItemPararIctiAndCloseApp.setEnabled(true);
			
			menuItemReiniciarIcti.setEnabled(true);
			menuItemIniciarIcti.setEnabled(false);
			menuItemPararIcti.setEnabled(true);
			menuItemPararIctiAndCloseAplicacao.setEnabled(true);	
	}

	
	/**
	 * Transitional state: every control in both menus is disabled. One second later
	 * VoltarSistemaAoNormal switches to the down state, unless something cancels timer first.
	 */
	public void DesabilitarAcessoaTudo()
	{
		newTray.setToolTipText(ResourceBundle.getBundle("bundles/system-messages").getString("MensagensToolTip.ParancoServico"));
		newTray.AlterarIconeConectando();
		
		Main frame = Main.getInstance();
		
		frame.menuItemStartIcti.setEnabled(false);
		frame.menuItemAlterarSenha.setEnabled(false);
		frame.menuItemAppManager.setEnabled(false);
		frame.menuItemConexao.setEnabled(false);
		frame.menuItemStartIcti.setEnabled(false);
	
		frame.menuItemStopIcti.setEnabled(false);
		frame.menuItemPararIctiAndCloseApp.setEnabled(false);
				
		menuItemReiniciarIcti.setEnabled(false);
		menuItemIniciarIcti.setEnabled(false);
		menuItemPararIcti.setEnabled(false);
		menuItemPararIctiAndCloseAplicacao.setEnabled(false);	
		timer = new Timer();
		timer.schedule(new VoltarSistemaAoNormal(), 1000);
	}
	/**
	 * Down state: only the start items are enabled. Only the menus and the login flag change here;
	 * the icon is left as it is.
	 */
	public void AlterarIconeConexaoFora()
	{	
		Main frame = Main.getInstance();
		frame.menuItemAlterarSenha.setEnabled(false);
		frame.menuItemAppManager.setEnabled(false);
		frame.menuItemConexao.setEnabled(false);
		frame.menuItemStartIcti.setEnabled(true);
	
		frame.menuItemStopIcti.setEnabled(false);
		frame.menuItemPararIctiAndCloseApp.setEnabled(false);
		
		menuItemIniciarIcti.setEnabled(true);
		menuItemReiniciarIcti.setEnabled(false);
		menuItemPararIcti.setEnabled(false);
		menuItemPararIctiAndCloseAplicacao.setEnabled(false);	
		
		managerLogadoOk=0;
	}
	/**
	 * Touches only the four tray items; the main window's menu is left unchanged.
	 */
	public void DesabilitarTodosItensMenu()
	{
		menuItemIniciarIcti.setEnabled(false);
		menuItemReiniciarIcti.setEnabled(false);
		menuItemPararIcti.setEnabled(false);
		menuItemPararIctiAndCloseAplicacao.setEnabled(false);
	}
	/**
	 * Half state: stop and stop-and-exit are enabled, start and restart are not. In the main
	 * window, the password and application-manager items keep their current enablement.
	 */
	public void AlterarIconeConexaoQuaseFora()
	{	
		ImageIcon icon;
		String So= IdentificarSo();
		if(So.equals("Windows 98"))
		{
			icon = new ImageIcon(this.getClass().getResource("icti98_metade_verm_verde.gif"));
		}
		else
		{
			icon = new ImageIcon(this.getClass().getResource("icti98_metade_verm_verde.gif"));
		}
		ti= GetObjectTrayIcon();
		ti.setIcon(icon);
		menuItemIniciarIcti.setEnabled(false);
		menuItemReiniciarIcti.setEnabled(false);
		menuItemPararIcti.setEnabled(true);
		menuItemPararIctiAndCloseAplicacao.setEnabled(true);
		
		Main frame = Main.getInstance();
		
		frame.menuItemConexao.setEnabled(true);
		frame.menuItemStartIcti.setEnabled(false);
	
		frame.menuItemStopIcti.setEnabled(true);
		frame.menuItemPararIctiAndCloseApp.setEnabled(true);
	}
	public void update(int i , int j)
	{

	}
	public void SetObjectTrayIcon(TrayIcon ti)
	{
		this.ti = ti;
	}
	public TrayIcon GetObjectTrayIcon()
	{
		return ti;
	}
	/**
	 * Launches the process and then attempts the handshake. It returns true only when the
	 * IOCTRL_CONNECT reply is IOCTRL_OK. Every other path, including a missing socket and any
	 * exception, prints a message and returns false.
	 */
	public boolean IniciaICTI()
	{
		System.out.println("Vamos iniciar o ICTI");
		newTray.setToolTipText("Aguarde, Iniciando processo do ICTI");
		
		IctiDesligando = 0;

		newTray.AlterarIconeConectando();

		try 
		{
			String So = IdentificarSo();
		
			if(So.equals("Windows 98"))
			{
				 Runtime.getRuntime().exec("IctiDesktop.exe");  
			}
			else
			{
				Runtime.getRuntime().exec("NET START \"ICTI Pelretra");
			}	
		} 
		catch (IOException e1) 
		{
			e1.printStackTrace();
		}
		try
		{
				// With no open socket, go() is tried at most twice. The second result is ignored,
				// and the method still returns false, leaving the login to the poll.
				if(sock == null || sock.isClosed()==true || sock.isConnected()==false)
				{
					if(go())
						System.out.println("ok");
					else
					{
						go();

					}
				}
				else
				{
					// The handshake goes to the fixed address 10100 with no payload. An
					// IOCTRL_UNKNOW reply while not logged in drops the socket and retries through
					// TentarConexao, but still returns false.
					RspIoCtrl Resposta = EnviaIoCtrl(true, Globais.IOCTRL_CONNECT, (short)10100,(short)0,null);
				    if(Resposta != null)
				    {
				    	switch (Resposta.Status)
				    	{
				    		case Globais.IOCTRL_OK:
				    			System.out.println("Primeiro tipo de Conexão efetuada com sucesso");
				    			managerLogadoOk=1;
				    			newTray.AlterarIconeConexaoOk();
				    			return true;
				    			
				    		case Globais.IOCTRL_UNKNOW:
				    			System.out.println("Comando Inválido");
				    			if(managerLogadoOk != 1)
				    			{
				    				FinalizarConexaoSocket();
				    				TentarConexao();
				    			}
				    			newTray.AlterarIconeConexaoFora();
				    			return false;

				    		case Globais.IOCTRL_ERROR:
				    			System.out.println("Senha Inválida");
				    			managerLogadoOk=0;
				    			newTray.AlterarIconeConexaoFora();
				    			return false;

				    		default:
				    			break;
				    	}
				    }
				    else
		    		{
				    	System.out.println("Não foi possível encontrar o servidor, primeira conexão ao Iniciar o ICTI");
		    			newTray.AlterarIconeConexaoFora();
				    }
				}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		System.out.println("retornei false");
		return false;
	}
	/**
	 * The reply to the end message is ignored. Confirming the shutdown is left to the DesligarIcti
	 * monitor, which starts 3 s later.
	 */
	public boolean PararICTI()
	{
		
		System.out.println("Enviando finalização para o ICTI");
		EnviaIoCtrl(false, Globais.IOCTRL_END, Addr.ADDR_ICTI_MANAGER,(short)0,null);
		
		newTray.setToolTipText("Aguarde, parando ICTI");	
		newTray.AlterarIconeConectando();
		managerLogadoOk =0;
		IctiDesligando = 1;	
		// A fresh Timer is needed because DesligarIcti cancels timerPararIcti when it finishes,
		// and scheduling on a cancelled Timer throws IllegalStateException.
		timerPararIcti = new Timer();//vamos ativar o timer paar ficar monitorando o close
		timerPararIcti.schedule(new DesligarIcti(),3000);
		
    	return true;
	}
	void keyPressed(KeyEvent ke) 
	{
		System.out.println("tecla pressionada");
	}
	/**
	 * A null or empty password returns false without sending anything. Otherwise it sends
	 * "IctiManager," plus the password, with Size equal to the login's character count: for "abc",
	 * the login is "IctiManager,abc" and Size is 15. Only an IOCTRL_OK reply returns true.
	 */
	public boolean LoginSistema(String password)
	{
		boolean retorno = false;
		  if(password == null)
		        {
		        return false;
		        }
		        if("".equals(password))
		        {
		        return false;
		        }

		        String Login = "IctiManager,";
		        Login += password;

		        short[] Buffer = Funcoes.MontarLogin(Login);
				int Size = Login.length();
				RspIoCtrl  Resposta = EnviaIoCtrl(true, Globais.IOCTRL_LOGIN, Addr.ADDR_ICTI_MANAGER,(short)Size,Buffer);
				if(Resposta != null)
    		{
			    	switch (Resposta.Status)
			    	{
			    		case Globais.IOCTRL_OK:
			    			System.out.println("Login aceito");
			    			retorno = true;
			    			break;
			    		case Globais.IOCTRL_UNKNOW:
			    			System.out.println("Comando Inválido");
			    			if(managerLogadoOk != 1)
			    			{
			    				FinalizarConexaoSocket();
			    				TentarConexao();
			    			}
			    			retorno = false;
			    			break;

			    		case Globais.IOCTRL_ERROR:
			    			System.out.println("Senha Inválida");
			    			JOptionPane.showMessageDialog(null, "Senha Inválida, por favor tente novamente", "ICTI Manager - Pelretra", JOptionPane.ERROR_MESSAGE);
			    			retorno = false;
			    			break;
			    		default:
			    			break;
			    	}
			    	
			    }
		        else
		    	{
		        	// A null reply means no answer arrived. The user sees a generic error dialog
		        	// and the method returns false.
		        	JOptionPane.showMessageDialog(null, "Erro ao gravar dados", "ICTI Manager - Pelretra", JOptionPane.ERROR_MESSAGE);
		        	System.out.println("Erro ao efetuar login no sistema, servidor não encontrado");
		    		retorno = false;
		    	}
		return retorno;

	}
	public void InfoSistemaOperacional()
	{
	}
	/**
	 * Any failure to install the Windows look and feel is swallowed, and the current look and feel
	 * stays in place.
	 */
	public void TrocarLookAndFeel()
	{
		UIManager.getLookAndFeel();
		try {
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		} catch (InstantiationException e1) {
		}catch (ClassNotFoundException e1) {
		} catch (UnsupportedLookAndFeelException e1) {
		} catch (IllegalAccessException e1) {
		}
	}
	/**
	 * Returns null if os.name is not set. Only AdicionarTrayIcon guards against that; the other
	 * callers call equals directly on the result.
	 */
	public String IdentificarSo()
	{
		return (String)System.getProperties().get("os.name");
	}
	public void displayMessage(String owner, String message, String link)
	{
		System.out.println("Cheguei para mostrar janela do windows");
		// The 0 passed as the third argument selects the message type of the jdic TrayIcon
		// balloon. The link is stored after the balloon is shown.
		ti.displayMessage(owner, message , 0);
    	clickListener.setLink(link);
	}
	public static void CarregarDll()
	{
		System.loadLibrary("IctiProcessMonitor");
	}
	/**
	 * Performs the handshake without launching anything. With no open socket it only calls go()
	 * and returns false, so callers retry (InicializacaoICTI calls it twice). A null reply closes
	 * the socket, reopens it with go() and shows the down state.
	 */
	public boolean TentarConexao()
	{
		newTray.setToolTipText("Aguarde, Iniciando processo do ICTI");
		
		newTray.AlterarIconeConectando();

		

		try
		{
				if(sock == null || sock.isClosed() ==true || sock.isConnected()==false)
				{
						go();
						return false;
				}
				else
				{
					RspIoCtrl Resposta = EnviaIoCtrl(true, Globais.IOCTRL_CONNECT, (short)10100,(short)0,null);
				    if(Resposta !=null)
				    {
				    	switch (Resposta.Status)
				    	{
				    		case Globais.IOCTRL_OK:
				    			System.out.println("Primeiro tipo de Conexão efetuada com sucesso");
				    			managerLogadoOk=1;
				    			return true;

				    		case Globais.IOCTRL_UNKNOW:
				    			System.out.println("Comando Inválido");
				    			if(managerLogadoOk != 1)
				    			{
				    				FinalizarConexaoSocket();
				    				// The nested call repeats the handshake on a new connection.
				    				// Its result is ignored, and this call returns false.
				    				TentarConexao();
				    			}
				    			return false;

				    		case Globais.IOCTRL_ERROR:
				    			System.out.println("Senha Inválida");
				    			managerLogadoOk=0;
				    			newTray.AlterarIconeConexaoFora();
				    			return false;

				    		default:
				    			break;
				    	}
				    }
				    else
		    		{
				    	System.out.println("Não foi possível encontrar o servidor, primeira conexão ao Iniciar o ICTI");
				    	FinalizarConexaoSocket();
				    	go();
		    			newTray.AlterarIconeConexaoFora();
				    }
				}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return false;
	
	}
	public int getIctiRodando()
	{
		return IctiRodando;
	}
	public void setIctiRodando(int ictiRodando) 
	{
		IctiRodando = ictiRodando;
	}
	/**
	 * For example, with IctiRodando 1, managerLogadoOk 0 and IctiDesligando 0, it reconnects. With
	 * IctiDesligando 1, it waits. With IctiRodando not 1, it shows the down state and clears
	 * IctiDesligando.
	 */
	class AtualizarValorIctiRodando extends TimerTask
	{
		public void run() 
		{
			System.out.println("Manager logado: " + managerLogadoOk);
			if(getIctiRodando() ==1)
			{
				System.out.println("Icti Rodando - TrayStartApp");
				System.out.println("ManagerLogado - TrayStartApp"+managerLogadoOk);
				System.out.println("ICTIDesligando - TrayStartApp"+IctiDesligando);
				
				if(managerLogadoOk != 1 && IctiDesligando == 0)
				{
					System.out.println("Manager sem conexao com o Icti");
					newTray.setToolTipText("Aguarde, Iniciando processo do ICTI");
					newTray.AlterarIconeConectando();
					
					if(sock == null || sock.isClosed() == true || sock.isConnected() == false)
					{
						go();
						TentarConexao();
					}
					else
					{
						TentarConexao();
					}
				}
			}
			else
			{
				System.out.println("Icti Parado - TrayStartApp");
				newTray.AlterarIconeConexaoFora();
				IctiDesligando =0;
			}
			// Rescheduling happens only at the end of run, so an exception escaping earlier ends
			// the Timer's thread and stops polling.
			timerIctiRodando.schedule(new AtualizarValorIctiRodando(),4000);
		}
	}
	/**
	 * A stored value of 1 turns an alert on, and any other value turns it off. An IOException,
	 * including a missing file, writes the defaults and uses them for this run.
	 */
	public void carregarInformacoes() 
	{
	ObjectInputStream objetos = null;
        try 
        {
            // The path is relative to the working directory, so the file read here depends on
            // where the application is started.
            objetos = new ObjectInputStream(new FileInputStream("Alertas.ser"));
            ConfigurarAlertasSerializable informacoes = (ConfigurarAlertasSerializable) objetos.readObject();
            objetos.close();
            if(informacoes.getVisualizarErrosConexao() == 1)
            	errosConexao = true;
            else
            	errosConexao = false;
            
            if(informacoes.getVisualizarPerdaConexaoCentral() == 1)
            	errosConexaoCentral = true;
            else
            	errosConexaoCentral = false;
            
            if(informacoes.getVisualizarPerdaConexaoIcti() ==1)
            	errosConexaoIcti = true;
            else
            	errosConexaoIcti = false;
        
        } 
        catch (IOException ex) 
        {
            Logger.getLogger(ConfigurarAlertas.class.getName()).log(Level.SEVERE, null, ex);
            gravarInformacoesPadrao();
            // Only errosConexao is set here. The other two flags keep their current values, which
            // are false in a new instance and match the defaults just written.
            errosConexao = true;
        } 
        catch (ClassNotFoundException ex) 
        {
            // On ClassNotFoundException all three flags keep their current values, and the file is
            // not rewritten.
            Logger.getLogger(ConfigurarAlertas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
	/**
	 * Overwrites Alertas.ser with connection-error alerts on and central and ICTI loss alerts off.
	 * A write failure is only printed, and the caller keeps its in-memory values.
	 */
	public void gravarInformacoesPadrao() 
	{
		ConfigurarAlertasSerializable alertas = new ConfigurarAlertasSerializable(); 
		alertas.setVisualizarErrosConexao(true);
		alertas.setVisualizarPerdaConexaoCentral(false);
		alertas.setVisualizarPerdaConexaoIcti(false);
		try 
		{
			ObjectOutputStream objetos = new ObjectOutputStream(new FileOutputStream("Alertas.ser"));
			objetos.writeObject(alertas);
			objetos.close();
			System.out.println("Dados gravados com sucesso - arquivo não estava criado");
		} 
		catch (IOException ex) 
		{
			System.out.println("erro ao gravar informações - arquivo não estava criado");
			ex.printStackTrace();
		}
		alertas = null;
	}
 }
