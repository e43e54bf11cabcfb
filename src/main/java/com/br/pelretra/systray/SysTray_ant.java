/*
 * Keeps one tray icon with a pop-up menu and mirrors the connection state in that menu and in
 * MainFrame's menus and buttons. getInstance creates the single instance on first use, and its
 * constructor runs AdicionarSysTray to build the icon and menu; the menu items and MainFrame are
 * field-initialized before that body runs, so they already exist. The methods
 * AlterarIconeConexaoFora, AlterarIconeConectando, AlterarIconeConexaoOk and
 * AlterarIconeConexaoQuaseFora each set the icon image, sometimes the tooltip, and which start,
 * stop and exit actions are enabled. Menu actions open MainFrame, show system information, start
 * or stop the service through TrayStartApp, or exit the JVM.
 */
package com.br.pelretra.systray;

import com.br.pelretra.config.gui.MainFrame;
import com.br.pelretra.util.GetSystemInformation;

import java.awt.AWTException;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

public class SysTray_ant {

	// Atributos
	public TrayIcon icon;
	Timer timerAtualizaSystray, timerAtualizaSystray2;
        
        private static SysTray_ant UnicaInstancia;        
        
	/**
	 * Both singletons are fetched as fields, so MainFrame exists before AdicionarSysTray touches
	 * its menu items.
	 */
	GetSystemInformation systemInformation = GetSystemInformation.getInstance();
	MainFrame mainFrame = MainFrame.getInstance();	
	        
   // Creates items and menu style.
    MenuItem InfoSistema = new MenuItem("Info Sistema");
   /**
    * The items are fields so createPopupMenu and the state methods toggle the same objects the
    * tray menu shows.
    */
   MenuItem Abrir = new MenuItem("Abrir");
   MenuItem IniciarIcti = new MenuItem("Iniciar ICTI");
   MenuItem PararIcti = new MenuItem("Parar ICTI");
   MenuItem SaireParar = new MenuItem("Sair e Parar ICTI");
   MenuItem exit = new MenuItem("Sair");

	 


	//============== Métodos =====================
   private SysTray_ant(){
       AdicionarSysTray();
   }
   
   
   public static SysTray_ant getInstance(){        
        if (UnicaInstancia == null) {            
            UnicaInstancia = new SysTray_ant();
        } 
        return UnicaInstancia;
    }
    
    public void setToolTipText(String toolTip){
        // This and the other methods that call icon need tray support; without it icon stays null
        // and the call throws NullPointerException.
        icon.setToolTip(toolTip);        
    }
    
    /**
     * tipoBalao outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    public void showMensagemBalao(String mensagemTitulo, String mensagemCorpo, int tipoBalao){  
    	// tipoBalao counts as the JDIC tray does: 0 info, 1 error, 2 warning, 3 none.
    	icon.displayMessage(mensagemTitulo, mensagemCorpo, new TrayIcon.MessageType[] {TrayIcon.MessageType.INFO, TrayIcon.MessageType.ERROR, TrayIcon.MessageType.WARNING, TrayIcon.MessageType.NONE}[tipoBalao]);
    }
   
     /**
      * Each call creates a new TrayIcon and attaches the menu listeners again through
      * createPopupMenu, so a second call would make every menu click run its action twice.
      */
     public void AdicionarSysTray() {

        // Obtendo -> instancia das opções do SysTray
        final SystemTray tray = SystemTray.getSystemTray();

        // creates an image object.

        Image image = Toolkit.getDefaultToolkit().getImage("ICTI_animado_16x16.gif");

        // configura botões iniciais para quando o Manager é iniciado
        IniciarIcti.setEnabled(false);
        // Initial state: start disabled in the tray and in MainFrame, stop enabled, stop-and-exit
        // disabled until AlterarIconeConexaoOk or AlterarIconeConexaoQuaseFora enables it.
        mainFrame.jMenuItemIniciarIcti.setEnabled(false);        
        PararIcti.setEnabled(true);
        SaireParar.setEnabled(false);

        // verifica se SO tem suporte ao System Tray
        if (verificarCompatibilidadeSO()) {
            try {
                // Building the icon also builds the pop-up menu and attaches all its listeners.
                icon = new TrayIcon(image, "ICTI Manager - Iniciando Sistema", createPopupMenu());

                // If add fails, icon is still set, so the listener below is attached and later
                // state methods still update an icon that is not in the tray.
                try {
                    tray.add(icon);
                }

                catch (AWTException e) {
                    System.err.println("Problema ao adicionar o TrayIcon.");
                }
                icon.setImageAutoSize(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            System.out.println("Sistema Operacional não suporta SystemTray");
        }
        // sem suporte ao System Tray o icone nao e criado
        if (icon != null) {
            // The icon's action event opens and centres MainFrame; the Abrir menu item opens it
            // without centring.
            icon.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            // DISPOSE_ON_CLOSE makes closing the frame dispose it rather than end
                            // the program.
                            mainFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                            mainFrame.setVisible(true);
                            mainFrame.centralizarJanela();
                        }
                    });
        }
        
    }
        
     // Verifica se o SO tem suporte a System Tray
    public boolean verificarCompatibilidadeSO() {

        return SystemTray.isSupported();
    }
    
    /**
     * The Image getters load by file name through Toolkit, which reads from the working directory;
     * the Icon getters use getClass().getResource, which resolves a name without a leading slash
     * relative to this class's package.
     */
    public Image getImage() throws HeadlessException {
        return Toolkit.getDefaultToolkit().getImage("ICTI_animado_16x16.gif");
    }
    public Image getImageConexaoFora() throws HeadlessException {
        return Toolkit.getDefaultToolkit().getImage("ICTI_vermelho_16x16px.png");
    }
    public Icon getImageConexaoForaIcon() throws HeadlessException {
        return new ImageIcon(getClass().getResource("ICTI_vermelho_16x16px.png"));
    }
    public Image getImageConexaoOk() throws HeadlessException {
        return Toolkit.getDefaultToolkit().getImage("ICTI_verde_16x16px.png");
    }
    public Icon getImageConexaoOkIcon() throws HeadlessException {
        return new ImageIcon(getClass().getResource("ICTI_verde_16x16px.png"));
    }
    public Image getImageConexaoMeioTermo() throws HeadlessException {
        return Toolkit.getDefaultToolkit().getImage("ICTI_verm_verd_16x16px.png");
    }
    public Icon getImageConexaoMeioTermoIcon() throws HeadlessException {
        return new ImageIcon(getClass().getResource("ICTI_verm_verd_16x16px.png"));
    }
    public Image getImageTentativaConexao() throws HeadlessException {
        return Toolkit.getDefaultToolkit().getImage("ICTI_animado_16x16.gif");
    }
    
    private PopupMenu createPopupMenu() throws HeadlessException {

       PopupMenu menu = new PopupMenu();

        Abrir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mainFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                mainFrame.setVisible(true);

            }
        });
        InfoSistema.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // The icon path starts with a slash, so it resolves from the classpath root,
                // unlike the Icon getters above.
                JOptionPane.showMessageDialog(null, systemInformation.getInformacoesSistema(),
                        "Informações do Sistema - ICTI Manager",
                        JOptionPane.INFORMATION_MESSAGE,
                        new javax.swing.ImageIcon(getClass().getResource("/images/ICTI_32x32px.png")));
            }
        });
        IniciarIcti.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // This listener itself changes no enable state; that happens only when a state
                // method is called.
                TrayStartApp.getInstance().IniciaICTI();
                System.out.println("Botão iniciar ICTI ativado");
            }
        });

        PararIcti.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                TrayStartApp.getInstance().PararICTI();
                System.out.println("Botão parar ICTI ativado");
            }
        });

        SaireParar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Exits only if the user answers yes and PararICTI returns true; otherwise the
                // program keeps running.
                int i = JOptionPane.showConfirmDialog(null,
                        "Ao finalizar o Manager através desta opção, o ICTI também será desligado\ne TODAS as aplicações conectadas serão desconectadas\nVocê realmente deseja fazer isso?",
                        "IctiManager - ATENÇÃO!", JOptionPane.YES_NO_OPTION);

                if (i == JOptionPane.YES_OPTION) {
                    if (TrayStartApp.getInstance().PararICTI()) {
                        System.exit(0);
                    }
                }
            }
        });

        exit.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Exits at once without calling PararICTI.
                System.exit(0);
            }
        });

        //Add components to popup menu
        menu.add(Abrir);
        menu.add(InfoSistema);
        menu.add(IniciarIcti);
        menu.add(PararIcti);
        menu.add(SaireParar);
        menu.add(exit);

        return menu;
    }

    /**
     * Disconnected: only starting is offered, in the tray and in MainFrame, and the configuration,
     * registration and connection-view controls are disabled.
     */
    public void AlterarIconeConexaoFora() {
    	icon.setToolTip("ICTI Manager - Desconectado");
        icon.setImage(getImageConexaoFora());
        
        IniciarIcti.setEnabled(true);
        PararIcti.setEnabled(false);
        SaireParar.setEnabled(false);
        
        mainFrame.jButtonStatusIcti.setIcon(getImageConexaoForaIcon());
        
        // menu principal
        mainFrame.jMenuItemPararIcti.setEnabled(false);
        mainFrame.jMenuItemIniciarIcti.setEnabled(true);
        mainFrame.jMenuItemSairePararIcti.setEnabled(false);
        mainFrame.jMenuItemConfiguracoesGerais.setEnabled(false);
        mainFrame.jButtonConfigurarConexao.setEnabled(false);
        mainFrame.jButtonRegistrarSoftwares.setEnabled(false);
        mainFrame.jButtonVisualizarConexoes.setEnabled(false);
        mainFrame.jMenuRegistrar.setEnabled(false);
    }

    /**
     * Connecting: start and stop are disabled everywhere, and only MainFrame's stop-and-exit item
     * stays enabled while the tray's is off; the tooltip and the status button keep their previous
     * values.
     */
    public void AlterarIconeConectando() {

    	icon.setImage(Toolkit.getDefaultToolkit().getImage("ICTI_animado_16x16.gif"));
        
        IniciarIcti.setEnabled(false);
        PararIcti.setEnabled(false);
        SaireParar.setEnabled(false);
        
        // menu principal
        mainFrame.jMenuItemPararIcti.setEnabled(false);
        mainFrame.jMenuItemIniciarIcti.setEnabled(false);
        mainFrame.jMenuItemConfiguracoesGerais.setEnabled(false);
        mainFrame.jMenuRegistrar.setEnabled(false);
        mainFrame.jMenuItemSairePararIcti.setEnabled(true);
        mainFrame.jButtonConfigurarConexao.setEnabled(false);
        mainFrame.jButtonRegistrarSoftwares.setEnabled(false);
        mainFrame.jButtonVisualizarConexoes.setEnabled(false);
    }

    /**
     * Sets the green image and then at once the red one through trocarIconeNovamente, so the icon
     * ends red after each call.
     */
    public void trocarIcone() {
    	
    	
    	icon.setToolTip("trocando icone do systray - gambiarra");
        icon.setImage(Toolkit.getDefaultToolkit().getImage("ICTI_verde_16x16px.png"));
        
        trocarIconeNovamente();
    }
    
    public void trocarIconeNovamente() {
    	icon.setToolTip("trocando icone do systray - gambiarra");
        icon.setImage(Toolkit.getDefaultToolkit().getImage("ICTI_vermelho_16x16px.png"));
    }

    /**
     * Timer task wrappers: when run by a Timer, each calls the matching image switch.
     */
    class trocarIcone extends TimerTask {

        public void run() {
            trocarIcone();
        }
    }
    
    class trocarIcone2 extends TimerTask {

        public void run() {
            trocarIconeNovamente();
        }
    }
    
    /**
     * Connected: starting is disabled; stopping, stop-and-exit and every MainFrame control except
     * start are enabled.
     */
    public void AlterarIconeConexaoOk() {
    	icon.setToolTip("ICTI Manager - Conectado");
        icon.setImage(getImageConexaoOk());
        
        IniciarIcti.setEnabled(false);
        PararIcti.setEnabled(true);
        SaireParar.setEnabled(true);
        
        mainFrame.jButtonStatusIcti.setIcon(getImageConexaoOkIcon());
        
        // menu principal
        mainFrame.jMenuItemPararIcti.setEnabled(true);
        mainFrame.jMenuItemIniciarIcti.setEnabled(false);
        mainFrame.jMenuItemConfiguracoesGerais.setEnabled(true);
        mainFrame.jMenuRegistrar.setEnabled(true);
        mainFrame.jMenuItemSairePararIcti.setEnabled(true);
        mainFrame.jButtonConfigurarConexao.setEnabled(true);
        mainFrame.jButtonRegistrarSoftwares.setEnabled(true);
        mainFrame.jButtonVisualizarConexoes.setEnabled(true);
    }

    /**
     * Connected without a PABX link: same enable states as AlterarIconeConexaoOk, with the mixed
     * image and its own tooltip.
     */
    public void AlterarIconeConexaoQuaseFora() {
    	icon.setToolTip("ICTI Manager conectado, porém sem conexão com o PABX");
        icon.setImage(getImageConexaoMeioTermo());
        
        IniciarIcti.setEnabled(false);
        PararIcti.setEnabled(true);
        SaireParar.setEnabled(true);
        
        mainFrame.jButtonStatusIcti.setIcon(getImageConexaoMeioTermoIcon());
        
        // menu principal
        mainFrame.jMenuItemPararIcti.setEnabled(true);
        mainFrame.jMenuItemIniciarIcti.setEnabled(false);
        mainFrame.jMenuItemConfiguracoesGerais.setEnabled(true);
        mainFrame.jMenuRegistrar.setEnabled(true);
        mainFrame.jMenuItemSairePararIcti.setEnabled(true);
        mainFrame.jButtonConfigurarConexao.setEnabled(true);
        mainFrame.jButtonRegistrarSoftwares.setEnabled(true);
        mainFrame.jButtonVisualizarConexoes.setEnabled(true);
    }
}
