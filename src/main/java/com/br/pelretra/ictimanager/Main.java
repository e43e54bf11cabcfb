/*
 * Builds the program's single main window: main schedules createAndShowGUI on the event dispatch
 * thread, which gets the one Main through getInstance and shows it. The window's content is a
 * JDesktopPane that paints a classpath image and hosts internal frames, and every menu item
 * reports to actionPerformed, which picks the action by command string. Start and stop requests go
 * to the TrayStartApp singleton; a stop also schedules RemindTask ten seconds later on a Timer
 * thread to disable access and change the tray icon.
 */
package com.br.pelretra.ictimanager;

import com.br.pelretra.config.gui.ConfigurarConexao;
import com.br.pelretra.systray.TrayStartApp;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;


    public class Main extends JFrame implements ActionListener{

	public JMenuItem menuItemStopIcti = new JMenuItem("Parar ICTI");
	public JMenuItem menuItemStartIcti = new JMenuItem("Iniciar ICTI");
	public JMenuItem menuItemPararIctiAndCloseApp = new JMenuItem("Sair e parar ICTI");
	/**
	 * Shares its label with menuItemConfiguracoesGerais; the two are told apart only by their
	 * action commands.
	 */
	public JMenuItem menuItemConexao      = new JMenuItem("Configurações Gerais");
	public JMenuItem menuItemAlterarSenha = new JMenuItem("Alterar senha");
	public JMenuItem menuItemAppManager   = new JMenuItem("Gerenciar Aplicações");
	public JMenuItem menuItemInformacoesSistema = new JMenuItem("Informações do Sistema");
	public JMenuItem menuItemConfiguracoesGerais = new JMenuItem("Configurações Gerais");

	/**
	 * Static and set by the constructor, so the static createFrameConexao needs getInstance to
	 * have run first or desktop is still null.
	 */
	public static JDesktopPane desktop;

	public static int ControlaDialogo = 0;


	private static Main unicaInstancia;
	/**
	 * Private, so the only instance comes from getInstance.
	 */
	private Main() {
		super("ICTI Manager");
		setResizable(false);
		int inset   = 260;
		Toolkit.getDefaultToolkit().getScreenSize();
		// Places the window 260 pixels from the screen's left and top edges with a fixed 800 by
		// 460 size.
		this.setBounds(inset,inset,800,460);

	    desktop = new JDesktopPane() {
            Image im = new ImageIcon(getClass().getResource("/images/ICTI.jpg")).getImage();
            // Draws the image at its natural size from the top-left corner each time the pane
            // paints.
            public void paintComponent(Graphics g) {
                    g.drawImage(im, 0, 0, this);
            }
        };

        setContentPane(desktop);
		setJMenuBar(createMenuBar());

        // Dragged internal frames move as an outline and are repainted once at the drop point.
        desktop.setDragMode(JDesktopPane.OUTLINE_DRAG_MODE);

		desktop.setBackground(new Color(128,128,128));
		desktop.setSize(609,400);
	}

	protected JMenuBar createMenuBar() {
		// The bar shows Aplicação, Configurações and Sobre, in that order.
		JMenuBar menuBar = new JMenuBar();

	    JMenu menu_Aplicacao = new JMenu("Aplicação");
	    menu_Aplicacao.setMnemonic(KeyEvent.VK_A);
	    menuBar.add(menu_Aplicacao);

	    JMenu menu_Configuracoes = new JMenu("Configurações");
	    menu_Configuracoes.setMnemonic(KeyEvent.VK_C);
	    menuBar.add(menu_Configuracoes);

	    JMenu menu_Monitorar = new JMenu("Monitorar");
	    menu_Monitorar.setMnemonic(KeyEvent.VK_M);


	    JMenu menu_Registar = new JMenu("Registrar");
	    menu_Registar.setMnemonic(KeyEvent.VK_R);

	    JMenu menu_Ajuda = new JMenu("Ajuda");
	    menu_Ajuda.setMnemonic(KeyEvent.VK_J);

	    JMenu menu_Sobre = new JMenu("Sobre");
	    menu_Sobre.setMnemonic(KeyEvent.VK_S);
	    menuBar.add(menu_Sobre);


	    menuItemConexao.setMnemonic(KeyEvent.VK_C);
	    menuItemConexao.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,ActionEvent.ALT_MASK));
	    // Each action command set here must equal a string compared in actionPerformed, or the
	    // item does nothing when chosen.
	    menuItemConexao.setActionCommand("Conexao");
	    menuItemConexao.addActionListener(this);
	    menuItemConexao.setToolTipText("Conexao");
	    menu_Configuracoes.add(menuItemConexao);

	    menuItemAlterarSenha.setMnemonic(KeyEvent.VK_S);
	    menuItemAlterarSenha.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,ActionEvent.ALT_MASK));
	    menuItemAlterarSenha.setActionCommand("Alterar Senha");
	    menuItemAlterarSenha.addActionListener(this);
	    // Loaded from a file-system path rather than the classpath, and the same Icon object is
	    // shared by several items.
	    Icon icon = new ImageIcon("/src/com/br/pelretra/images/imagem.jpg");
	    menuItemAlterarSenha.setToolTipText("Alterar Senha");
	    menuItemAlterarSenha.setIcon(icon);

	    menuItemAppManager.setMnemonic(KeyEvent.VK_G);
	    menuItemAppManager.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G,ActionEvent.ALT_MASK));
	    menuItemAppManager.setActionCommand("Gerenciar Aplicações");
	    menuItemAppManager.addActionListener(this);
	    menuItemAppManager.setToolTipText("Gerenciar Aplicações");
	    menuItemAppManager.setIcon(icon);


        menuItemStartIcti.setMnemonic(KeyEvent.VK_I);
        menuItemStartIcti.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I,ActionEvent.ALT_MASK));
        menuItemStartIcti.setActionCommand("Iniciar ICTI");
        menuItemStartIcti.addActionListener(this);
        menuItemStartIcti.setToolTipText("Iniciar ICTI");
        menuItemStartIcti.setIcon(icon);
        menu_Aplicacao.add(menuItemStartIcti);

	    menuItemStopIcti.setMnemonic(KeyEvent.VK_P);
	    menuItemStopIcti.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,ActionEvent.ALT_MASK));
	    menuItemStopIcti.setActionCommand("Parar ICTI");
	    menuItemStopIcti.addActionListener(this);
	    menuItemStopIcti.setToolTipText("Parar ICTI");
	    menuItemStopIcti.setIcon(icon);
	    menu_Aplicacao.add(menuItemStopIcti);

	    menuItemPararIctiAndCloseApp.setMnemonic(KeyEvent.VK_S);
	    menuItemPararIctiAndCloseApp.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,ActionEvent.ALT_MASK));
	    menuItemPararIctiAndCloseApp.setActionCommand("SaireParar");
	    menuItemPararIctiAndCloseApp.addActionListener(this);
	    menuItemPararIctiAndCloseApp.setToolTipText("SaireParar");
	    menu_Aplicacao.add(menuItemPararIctiAndCloseApp);


	    menuItemInformacoesSistema.setMnemonic(KeyEvent.VK_I);
	    menuItemInformacoesSistema.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,ActionEvent.ALT_MASK));
	    menuItemInformacoesSistema.setActionCommand("Inf_Sistema");
	    menuItemInformacoesSistema.addActionListener(this);
	    menuItemInformacoesSistema.setToolTipText("Informações do Sistema");
	    menuItemInformacoesSistema.setIcon(icon);
	    menu_Sobre.add(menuItemInformacoesSistema);


	    menuItemConfiguracoesGerais.setMnemonic(KeyEvent.VK_G);
	    menuItemConfiguracoesGerais.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G,ActionEvent.ALT_MASK));
	    menuItemConfiguracoesGerais.setActionCommand("Config_Gerais");
	    menuItemConfiguracoesGerais.addActionListener(this);
	    menuItemConfiguracoesGerais.setToolTipText("Configurações Gerais");
	    menuItemConfiguracoesGerais.setIcon(icon);
	    menu_Configuracoes.add(menuItemConfiguracoesGerais);
	    // Stays in the Configurações menu but is not shown.
	    menuItemConfiguracoesGerais.setVisible(false);

	    return menuBar;
	}



	private static void createAndShowGUI() {
        Main frame = Main.getInstance();
        // Closing the window exits the JVM directly, without the PararICTI call and confirmation
        // that the SaireParar item makes.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setVisible(true);
	}



    /**
     * The first call builds the frame and later calls return that same one; no locking is done,
     * and the shown caller runs on the event dispatch thread.
     */
    public static Main getInstance()
    {
        if( unicaInstancia==null )
        {
            unicaInstancia = new Main();
        }

         return unicaInstancia;
     }


	/**
	 * Compares the command against each known string in turn; a command matching none does
	 * nothing.
	 */
	public void actionPerformed(ActionEvent e){
		if ("Conexao".equals(e.getActionCommand())) {
 	    	createFrameConexao();
		}else if ("Alterar Senha".equals(e.getActionCommand())) {
			createFrameAlterarSenha();
		}else if ("Gerenciar Aplicações".equals(e.getActionCommand())) {
 	    	createFrameHabilitarAplicacoes();
 	    }else if("Parar ICTI".equals(e.getActionCommand())) {
 	    	// Stops ICTI at once, then runs RemindTask after 10000 milliseconds, that is ten
 	    	// seconds, on the new Timer's own thread rather than the event dispatch thread.
 	    	TrayStartApp.getInstance().PararICTI();
 	    	// Each click creates a new Timer, and so a new background thread, and overwrites this
 	    	// field.
 	    	timer = new Timer();
 	    	timer.schedule(new RemindTask(), 10000);
 	    }else if ("Iniciar ICTI".equals(e.getActionCommand())) {
 	    	TrayStartApp tray = TrayStartApp.getInstance();
 	    	// The os.name value must equal "Windows 98" exactly; any other name, including other
 	    	// Windows versions such as "Windows XP", goes to IniciaICTI.
 	    	if(System.getProperties().get("os.name").equals("Windows 98")){
 	    		tray.TentarConexao();
 	    	}else{
 	    			tray.IniciaICTI();
 	    	}
		}else if ("Inf_Sistema".equals(e.getActionCommand())){
			MostrarInformacoesSistema();
		}else if ("Config_Gerais".equals(e.getActionCommand())){
			  createFrameConfiguracoesGerais();
		}else if ("SaireParar".equals(e.getActionCommand())){

		    TrayStartApp tray = TrayStartApp.getInstance();
			Object mensagem = "Ao finalizar o Manager através desta opção, o ICTI também será desligado\ne TODAS as aplicações conectadas serão desconectadas\nVocê realmente deseja fazer isso?";
			int i = JOptionPane.showConfirmDialog(null,mensagem,"IctiManager - ATENÇÃO!",JOptionPane.YES_NO_OPTION);

			// Only Yes stops ICTI and ends the JVM; No, or closing the dialog, leaves everything
			// running.
			if(i== JOptionPane.YES_OPTION){
				 tray.PararICTI();
				 System.exit(0);
			}

		}
	}

	/**
	 * Holds the Timer from the latest stop request; it stays null until the first one.
	 */
	Timer timer;

	public void createFrameConfiguracoesGerais(){
	}

	/**
	 * Runs once, ten seconds after a stop request, on the Timer's thread.
	 */
	class RemindTask extends TimerTask {
		// The timer this task was scheduled on; a later click replaces Main's field.
		Timer timer = Main.this.timer;
        public void run() {
        	TrayStartApp tray = TrayStartApp.getInstance();
        	tray.DesabilitarAcessoaTudo();
            // Cancelling from inside the running task lets this run finish and makes it the
            // timer's last, so its thread ends after the icon change.
            timer.cancel();
            tray.AlterarIconeConexaoFora();
        }
    }

	/**
	 * Adds the single ConfigurarConexao frame to the desktop only while DialogoAberto is 0, then
	 * sets it to 1, so repeated clicks do not add it again; this method never sets it back to 0.
	 */
	public static void createFrameConexao(){
		ConfigurarConexao frame = ConfigurarConexao.getInstance();
		if (ConfigurarConexao.DialogoAberto == 0) {
			desktop.add(frame);
			frame.setVisible(true);
			ConfigurarConexao.DialogoAberto = 1;
		}
	}

	public void createFrameValidarSenha(){
	}

	public boolean createFrameEspera(){
		return false;
	}

	public void apagarFrameEspera(){
	}

	protected void createFrameHabilitarAplicacoes(){
	}

	protected void createFrameAlterarSenha(){
	}


    public static void main(String[] args) {
        // Builds and shows the window on the event dispatch thread, as Swing requires for
        // component work.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                createAndShowGUI();
            }
        });
    }


    public void MostrarInformacoesSistema()
	{
		// Reads values from the JVM's system properties each time the dialog is opened.
		String Sistema 			 	= System.getProperties().get("os.name").toString();
		String UsuarioComputador = System.getProperties().get("user.name").toString();
		String VersaoSo			 = System.getProperties().get("os.version").toString();
		String VersaoVm			 = System.getProperties().get("java.vm.version").toString();
		String NomeVm		 	 = System.getProperties().get("java.runtime.name").toString();
		String VersaoIctiManager = "";
		String DesenvolvedorVm	 = System.getProperties().get("java.vm.vendor").toString();

	// With a null parent the dialog is centred on the screen and blocks until it is dismissed.
	JOptionPane.showMessageDialog(null,"   ----  Informações sobre o Sistema ----\n"
												  						                         + "Sistema Operacional: " + Sistema
												  	         					                 + "\n"
																		                         + "Usuário: " + UsuarioComputador
																		                         + "\n" + "Versão SO: " + VersaoSo
																			                     + "\n"
																		                         + "Desenvolvedor VM: " + DesenvolvedorVm
																		                         + "\n"
																		                         + "Versão VM: " + VersaoVm
																		                         + "\n"
																		                         + "Nome VM: " + NomeVm
																		                         + "\n"
																		                         + "Versão IctiManager: " + VersaoIctiManager
																		                         + "\n"

																		                         ,"ICTI Manager - Informações do sistema", JOptionPane.INFORMATION_MESSAGE);
	}
}
