/*
 * Runs the application's system-tray icon and keeps the icon, its popup menu and many controls of
 * the main configuration window in step with the connection state that other classes report. One
 * lazily created instance builds the icon and menu once. After that, the AlterarIcone methods
 * switch the image, tooltip and enabled items between disconnected, connecting, connected and
 * partly connected states. On a connected state a timer task reads model, version and revision
 * from the device, and getProgramadorCompativel maps them to a programmer release, then searches
 * several Windows program folders for it and for a browser. localizaAbreProgramador later reads
 * those main-window labels back to stop older services and launch the programmer, so it relies on
 * that lookup having run first.
 */
package com.br.pelretra.systray;

import com.br.pelretra.bios.Addr;
import com.br.pelretra.bios.Conexao;
import com.br.pelretra.bios.Funcoes;
import com.br.pelretra.bios.Globais;
import com.br.pelretra.config.gui.MainFrame;
import com.br.pelretra.util.GetSystemInformation;

import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.IllegalFormatCodePointException;
import java.util.Iterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

/**
 * Holds the tray icon, the menu items that every state method toggles, and the timer for device
 * queries. Main-window widgets are reached through the mainFrame singleton and changed directly,
 * so this class and the window share those components' enabled flags and texts.
 */
public class SysTray {

    /**
     * Created in AdicionarSysTray. The tooltip, balloon and AlterarIcone methods all write to it,
     * so it has to exist before any of them runs.
     */
    public TrayIcon icon;
    Timer timerAtualizaSystray;
    Timer timerAtualizaSystray2;

    /**
     * Sole instance, created on the first getInstance call and kept for the life of the process.
     */
    private static SysTray UnicaInstancia;

    /**
     * Field initialisers run in order before the constructor body, so these singletons and the
     * menu items below are already set when AdicionarSysTray is called from the constructor.
     */
    GetSystemInformation systemInformation = GetSystemInformation.getInstance();
    MainFrame mainFrame = MainFrame.getInstance();

    /**
     * Each label is looked up in the system-messages bundle once, while the instance is being
     * built. A missing key makes ResourceBundle throw MissingResourceException, and then the
     * instance is never created.
     */
    MenuItem InfoSistema = new MenuItem(ResourceBundle.getBundle("bundles/system-messages").getString("MensagensSistema.InformacoesDoSistema"));
    MenuItem Abrir = new MenuItem(ResourceBundle.getBundle("bundles/system-messages").getString("MensagensTray.Abrir"));

    /**
     * The start, stop, and stop-and-exit items are enabled and disabled by each state method, so
     * that only the actions fitting the current state can be picked from the tray.
     */
    MenuItem IniciarIcti = new MenuItem(ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.IniciarICTI"));
    MenuItem PararIcti = new MenuItem(ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.PararIcti"));
    MenuItem SaireParar = new MenuItem(ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.SaireParar"));
    MenuItem exit = new MenuItem(ResourceBundle.getBundle("bundles/system-messages").getString("MensagensGerais.Sair"));

    /**
     * Private so that callers go through getInstance. Building the object also puts the icon in
     * the tray at once.
     */
    private SysTray() {

        AdicionarSysTray();

    }

    /**
     * Builds the instance on the first call, which also adds the icon to the tray, and returns
     * that same object on every later call.
     */
    public static SysTray getInstance() {
        if (UnicaInstancia == null) {
            UnicaInstancia = new SysTray();
        }
        return UnicaInstancia;
    }

    /**
     * Replaces the hover text of the tray icon. It needs icon to have been created by
     * AdicionarSysTray.
     */
    public void setToolTipText(String toolTip) {
        icon.setToolTip(toolTip);
    }

    /**
     * Shows a balloon on the tray icon. tipoBalao indexes a four-element array, so a value outside
     * 0 to 3 throws ArrayIndexOutOfBoundsException. For example, 1 shows an ERROR balloon.
     */
    public void showMensagemBalao(String mensagemTitulo, String mensagemCorpo, int tipoBalao) {
        // tipoBalao counts as the JDIC tray does: 0 info, 1 error, 2 warning, 3 none.
        icon.displayMessage(mensagemTitulo, mensagemCorpo, new TrayIcon.MessageType[] {TrayIcon.MessageType.INFO, TrayIcon.MessageType.ERROR, TrayIcon.MessageType.WARNING, TrayIcon.MessageType.NONE}[tipoBalao]);
    }

    /**
     * Sets the startup menu state, then, when the platform supports a tray, creates the icon with
     * the startup tooltip and the popup menu and adds it to the tray. Last, it attaches an action
     * to the icon itself that brings up and centres the main window. It is called once, from the
     * constructor.
     */
    public void AdicionarSysTray() {
        SystemTray tray = SystemTray.getSystemTray();

        // Loaded by file name from the working directory, not from the class path, so the image
        // file must sit next to where the process is started.
        Image image = Toolkit.getDefaultToolkit().getImage("ICTI_animado_16x16.gif");

        // Initial state: starting is disabled in both the tray and the main window, stopping is
        // allowed, and stop-and-exit waits for a connected state to enable it.
        IniciarIcti.setEnabled(false);
        mainFrame.jMenuItemIniciarIcti.setEnabled(false);
        PararIcti.setEnabled(true);
        SaireParar.setEnabled(false);

        // Without tray support no icon is built, and only a console message is printed.
        if (verificarCompatibilidadeSO()) {
            try {
                // createPopupMenu attaches listeners to the shared item fields. It must therefore
                // run only once, because a second call would add another listener to each item and
                // every action would then run twice.
                icon = new TrayIcon(image, ResourceBundle.getBundle("bundles/system-messages").getString("MensagensToolTip.IniciandoSistema"), createPopupMenu());
                try {
                    // An AWTException here is only logged. The icon object still exists, so later
                    // state methods keep updating it even though it is not shown in the tray.
                    tray.add(icon);
                } catch (java.awt.AWTException e) {
                    System.err.println("Problema ao adicionar o TrayIcon.");
                }
                // Lets the tray scale the small images to whatever icon size it uses.
                icon.setImageAutoSize(true);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            System.out.println("Sistema Operacional n\u00ef\u00bf\u00bdo suporta SystemTray");
        }
        // Unlike the Abrir menu item, this action also centres the window. DISPOSE_ON_CLOSE makes
        // closing the window dispose it rather than exit.
        icon.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                mainFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                mainFrame.setVisible(true);
                mainFrame.centralizarJanela();
            }
        });
    }

    /**
     * True when the AWT SystemTray is available on this platform. AdicionarSysTray uses it to
     * decide whether to build the icon at all.
     */
    public boolean verificarCompatibilidadeSO() {
        return SystemTray.isSupported();
    }

    //==========================================================================
    // GET IMAGES
    //==========================================================================
    @SuppressWarnings("empty-statement")
    public Image getImage() throws HeadlessException {
        // The Image getters read files by name from the working directory through the default
        // toolkit, which may hand back the same cached image for a name it has already loaded.
        return Toolkit.getDefaultToolkit().getImage("ICTI_animado_16x16.gif");
    }

    @SuppressWarnings("empty-statement")
    public Image getImageConexaoFora() throws HeadlessException {
        // Image used for the disconnected state by AlterarIconeConexaoFora.
        return Toolkit.getDefaultToolkit().getImage("ICTI_vermelho_16x16px.png");
    }

    @SuppressWarnings("empty-statement")
    public Icon getImageConexaoForaIcon() throws HeadlessException {
        // The Icon variants load from the class path rather than the working directory. The name
        // has no leading slash, so it resolves inside this class's package. These icons feed the
        // status button in the main window.
        return new ImageIcon(getClass().getResource("ICTI_vermelho_16x16px.png"));
    }

    @SuppressWarnings("empty-statement")
    public Image getImageConexaoOk() throws HeadlessException {
        // Image used by AlterarIconeConexaoOk and by AlterarIconeConexaoComErro when the error is
        // resolved.
        return Toolkit.getDefaultToolkit().getImage("ICTI_verde_16x16px.png");
    }

    @SuppressWarnings("empty-statement")
    public Image getImageErroDados() throws HeadlessException {
        // Image shown by AlterarIconeConexaoComErro while the error is not resolved.
        return Toolkit.getDefaultToolkit().getImage("ICTI_falha_animado_16x16px.gif");
    }

    @SuppressWarnings("empty-statement")
    public Icon getImageConexaoOkIcon() throws HeadlessException {
        // Status-button icon set by AlterarIconeConexaoOk.
        return new ImageIcon(getClass().getResource("ICTI_verde_16x16px.png"));
    }

    @SuppressWarnings("empty-statement")
    public Image getImageConexaoMeioTermo() throws HeadlessException {
        // Image used for the partly connected state by AlterarIconeConexaoQuaseFora.
        return Toolkit.getDefaultToolkit().getImage("ICTI_verm_verd_16x16px.png");
    }

    @SuppressWarnings("empty-statement")
    public Icon getImageConexaoMeioTermoIcon() throws HeadlessException {
        // Status-button icon for the partly connected state.
        return new ImageIcon(getClass().getResource("ICTI_verm_verd_16x16px.png"));
    }

    @SuppressWarnings("empty-statement")
    public Image getImageTentativaConexao() throws HeadlessException {
        // Returns the same file as getImage, the one shown at startup and while connecting.
        return Toolkit.getDefaultToolkit().getImage("ICTI_animado_16x16.gif");
    }
    //==========================================================================

    private PopupMenu createPopupMenu() throws HeadlessException {

        // Builds the tray popup from the shared item fields. The enable flags changed later by the
        // state methods act on these same objects, so the open menu always shows the current
        // state.
        PopupMenu menu = new PopupMenu();

        // Shows the main window without recentring it, unlike the icon's own action.
        Abrir.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                mainFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                mainFrame.setVisible(true);
            }
        });

        // Shows the text from GetSystemInformation in a message dialog with an icon taken from
        // /images on the class path. With a null parent, JOptionPane centres the dialog on the
        // screen.
        InfoSistema.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                JOptionPane.showMessageDialog(null, systemInformation.getInformacoesSistema(), ResourceBundle.getBundle("bundles/system-messages").getString("MensagensGerais.InformacoesDoSistema"),
                        JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("/images/ICTI_32x32px.png")));
            }
        });

        //Iniciar ICTI
        IniciarIcti.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // This listener changes no enable flags itself. The tray items only change when a
                // state method runs afterwards.
                TrayStartApp.getInstance().IniciaICTI();
                System.out.println("Bot\u00ef\u00bf\u00bdo iniciar ICTI ativado");

            }
        });

        //Parar ICTI
        PararIcti.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The boolean returned by PararICTI is ignored here, whereas the stop-and-exit
                // item depends on it.
                TrayStartApp.getInstance().PararICTI();
                System.out.println("Bot\u00ef\u00bf\u00bdo parar ICTI ativado");

            }
        });

	//Sair e parar
        SaireParar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Asks for confirmation first. The process exits only on YES and only when
                // PararICTI returns true, otherwise the application keeps running with the tray
                // icon in place.
                int i = JOptionPane.showConfirmDialog(null, ResourceBundle.getBundle("bundles/system-messages").getString("MensagensGerais.FecharIctiManager"),
                            ResourceBundle.getBundle("bundles/system-messages").getString("MensagensGerais.IctiAtencao"), JOptionPane.YES_NO_OPTION);
                    if (i==JOptionPane.YES_OPTION){
                        if (TrayStartApp.getInstance().PararICTI())
                            System.exit(0);
                    }

            }
        });

        //Sair
        exit.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Ends the JVM at once without calling PararICTI, which is what sets this item
                // apart from stop-and-exit.
                System.exit(0);

            }
        });

        // The order of these additions is the order of the menu: open, system information, start,
        // stop, stop and exit, exit.
        menu.add(Abrir);
        menu.add(InfoSistema);
        menu.add(IniciarIcti);
        menu.add(PararIcti);
        menu.add(SaireParar);

        menu.add(exit);

        return menu;
    }

    /**
     * Disconnected state: only starting is enabled, in the tray and the main window alike.
     * Configuration, registration, the connection view and stop-and-exit are disabled, and the
     * status button shows the disconnected icon.
     */
    public void AlterarIconeConexaoFora() {
        icon.setToolTip(ResourceBundle.getBundle("bundles/system-messages").getString("MensagensToolTip.ManagerDesconectado"));
        icon.setImage(getImageConexaoFora());
        IniciarIcti.setEnabled(true);
        PararIcti.setEnabled(false);
        SaireParar.setEnabled(false);

        mainFrame.jButtonStatusIcti.setIcon(getImageConexaoForaIcon());
        mainFrame.jMenuItemPararIcti.setEnabled(false);
        mainFrame.jMenuItemIniciarIcti.setEnabled(true);
        mainFrame.jMenuItemSairePararIcti.setEnabled(false);
        mainFrame.jMenuItemConfiguracoesGerais.setEnabled(false);
        mainFrame.jButtonConfigurarConexao.setEnabled(false);
        mainFrame.jButtonRegistrarSoftwares.setEnabled(false);
        mainFrame.jButtonVisualizarConexoes.setEnabled(false);
        mainFrame.jMenuItemRegistrarSoftwares.setEnabled(false);
        // With false the device and programmer fields are only cleared; no timer is cancelled or
        // scheduled.
        mostraCompatEquipProgramador(false);
        

    }
    
    /**
     * Connecting state: every tray item is disabled, and in the main window only stop-and-exit
     * stays enabled. The tooltip, status button and device fields keep whatever the previous state
     * left.
     */
    public void AlterarIconeConectando(){
        icon.setImage(Toolkit.getDefaultToolkit().getImage("ICTI_animado_16x16.gif"));
        IniciarIcti.setEnabled(false);
        PararIcti.setEnabled(false);
        SaireParar.setEnabled(false);

        mainFrame.jMenuItemPararIcti.setEnabled(false);
        mainFrame.jMenuItemIniciarIcti.setEnabled(false);
        mainFrame.jMenuItemConfiguracoesGerais.setEnabled(false);
        mainFrame.jMenuItemRegistrarSoftwares.setEnabled(false);
        mainFrame.jMenuItemSairePararIcti.setEnabled(true);
        mainFrame.jButtonConfigurarConexao.setEnabled(false);
        mainFrame.jButtonRegistrarSoftwares.setEnabled(false);
        mainFrame.jButtonVisualizarConexoes.setEnabled(false);
        
    }

    /**
     * Sets one image and then, in the same call, the one from trocarIconeNovamente, so the image
     * left on the icon is the latter.
     */
    public void trocarIcone() {
        icon.setImage(Toolkit.getDefaultToolkit().getImage("ICTI_verde_16x16px.png"));
        this.trocarIconeNovamente();
    }

    public void trocarIconeNovamente() {
        icon.setImage(Toolkit.getDefaultToolkit().getImage("ICTI_vermelho_16x16px.png"));
    }

    /**
     * TimerTask wrappers that let these image changes be scheduled on a java.util.Timer. run then
     * executes on the timer's own thread.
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
     * Only the image changes: the connected image when the error is resolved, the error image
     * otherwise. The tooltip and every enable flag stay as they were.
     */
    public void AlterarIconeConexaoComErro(boolean Resolvido) {
        if (Resolvido) {
            icon.setImage(getImageConexaoOk());
        } else {
            icon.setImage(getImageErroDados());
        }

    }

    /**
     * Connected state: start is disabled, stop and stop-and-exit are enabled, configuration and
     * registration are opened, and the status button turns to the connected icon.
     * mostraCompatEquipProgramador(true) then schedules the device query that fills the programmer
     * fields.
     */
    public void AlterarIconeConexaoOk() {
        icon.setToolTip(ResourceBundle.getBundle("bundles/system-messages").getString("MensagensToolTip.ManagerConectado"));
        icon.setImage(getImageConexaoOk());
        IniciarIcti.setEnabled(false);
        PararIcti.setEnabled(true);
        SaireParar.setEnabled(true);

        mainFrame.jButtonStatusIcti.setIcon(getImageConexaoOkIcon());
        mainFrame.jMenuItemPararIcti.setEnabled(true);
        mainFrame.jMenuItemIniciarIcti.setEnabled(false);
        mainFrame.jMenuItemConfiguracoesGerais.setEnabled(true);
        mainFrame.jMenuItemRegistrarSoftwares.setEnabled(true);        
        mainFrame.jMenuItemSairePararIcti.setEnabled(true);
        mainFrame.jButtonConfigurarConexao.setEnabled(true);
        mainFrame.jButtonRegistrarSoftwares.setEnabled(true);
        // The connection-view button is disabled in all four states set by this class.
        mainFrame.jButtonVisualizarConexoes.setEnabled(false);
        mostraCompatEquipProgramador(true);
        
        // Clears the warning that AlterarIconeConexaoQuaseFora puts in this label.
        mainFrame.lblAlertaImpacta40.setText("");
        

    }
    
    /**
     * Updates the two serial-port labels from two text files in the working directory, one holding
     * a connection-state string and the other a USB adapter name. The comparisons are exact, so
     * file content with a trailing newline or space does not match the expected words.
     */
    public void AlterarEstadoConexaoUsb(boolean ServerSerialEnabled)
    {
        String usbAdapter = "";
        String connectionState = "";

        FileInputStream in;
        // A missing or unreadable file prints the stack trace and leaves the string empty, which
        // later counts as no adapter or no loopback.
        try {

            in = new FileInputStream("SerialResponseToSabme.txt");

            StringBuilder conteudo = new StringBuilder();
            // Each byte becomes one char, so only single-byte text is read as written.
            for (int caractere; (caractere = in.read()) != -1;) {
                conteudo.append((char) caractere);

            }

            connectionState = conteudo.toString();

            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }


        try {

            in = new FileInputStream("usbSerialName.txt");

            StringBuilder conteudo = new StringBuilder();

            for (int caractere; (caractere = in.read()) != -1;) {
                conteudo.append((char) caractere);

            }
            usbAdapter = conteudo.toString();

            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // With serial enabled there are three cases. An empty adapter name means a normal serial
        // port. INVALID_COM selects the invalid-port label and leaves the status label as it was.
        // Any other name is shown as a USB adapter.
        if(ServerSerialEnabled)
        {
          
            if(usbAdapter.isEmpty())
            {
                mainFrame.lblUsbSerialType.setText(ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.lblPortaSerial_normal"));            
                
                String message = "";
                // Example: no adapter name and a state file holding the loopback string show the
                // normal label with only the loopback text as status. Any other state leaves the
                // status empty.
                if(connectionState.equals("SABME LOOPBACK"))
                    message=ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.lblPortaSerial_usb_loopback");
                
                mainFrame.lblUsbSerialNameStatus.setText(message);
            }
            else
            {
                if(usbAdapter.equals("INVALID_COM"))
                    mainFrame.lblUsbSerialType.setText(ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.lblPortaSerial_invalid"));
                else
                {
                    String message = ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.lblPortaSerial_usb");
                   
                   mainFrame.lblUsbSerialType.setText(message);
                   
                   // Example: an adapter name COM5 with the loopback state gives status COM5, then
                   // " - ", then the loopback text.
                   message = usbAdapter;
                   
                   if(connectionState.equals("SABME LOOPBACK"))
                        message+=" - "+ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.lblPortaSerial_usb_loopback");
                                           
                   mainFrame.lblUsbSerialNameStatus.setText(message);
                }   
            }
        }
        else
        {
            // Serial disabled always shows the Ethernet label and an empty status. The files above
            // are still read, but their contents are not used here.
            mainFrame.lblUsbSerialType.setText(ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.lblPorta_ethernet_normal"));
            mainFrame.lblUsbSerialNameStatus.setText("");
            
        }
      
    
    }
    
    
    /**
     * Partly connected state: start, stop, stop-and-exit and configuration behave as in the
     * connected state. Registration stays disabled, the device fields are cleared without a query,
     * and a warning text goes into the alert label.
     */
    public void AlterarIconeConexaoQuaseFora() {
        icon.setToolTip(ResourceBundle.getBundle("bundles/system-messages").getString("MensagensToolTip.ConectadoSemConexaoPabx"));
        icon.setImage(getImageConexaoMeioTermo());
        IniciarIcti.setEnabled(false);
        PararIcti.setEnabled(true);
        SaireParar.setEnabled(true);

        mainFrame.jButtonStatusIcti.setIcon(getImageConexaoMeioTermoIcon());
        mainFrame.jMenuItemPararIcti.setEnabled(true);
        mainFrame.jMenuItemIniciarIcti.setEnabled(false);
        mainFrame.jMenuItemConfiguracoesGerais.setEnabled(true);
        mainFrame.jMenuItemRegistrarSoftwares.setEnabled(false);        
        mainFrame.jMenuItemSairePararIcti.setEnabled(true);
        mainFrame.jButtonConfigurarConexao.setEnabled(true);
        mainFrame.jButtonRegistrarSoftwares.setEnabled(false);
        mainFrame.jButtonVisualizarConexoes.setEnabled(false);
        mostraCompatEquipProgramador(false);
        mainFrame.lblAlertaImpacta40.setText(ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.lblAlertaImpacta40"));
        
        }
    
    /**
     * Timer of the latest device query. It stays null until the first call with true and is
     * replaced on every such call.
     */
    public Timer timer;
    /**
     * Resets every device, programmer and browser field in the main window to empty or hidden.
     * Then, only when connected, it schedules getModeloVersaoEquipamento 100 ms later on a fresh
     * timer, so the device query runs off the calling thread. A null argument fails when it is
     * unboxed.
     */
    public void mostraCompatEquipProgramador(Boolean estadoConexao){
        mainFrame.varResultExecProgramador.setText("");
        mainFrame.varModeloEquipamento.setText("");
        mainFrame.varVersaoEquipamento.setText("");
        mainFrame.varVersaoProgramador.setText("");
        mainFrame.lblLocalizacaoDoProgramador.setVisible(false);
        mainFrame.varLocalizacaoProgramador.setText("");
        mainFrame.varVersaoProgWeb.setText("");
        mainFrame.btnExecutarProgramador.setVisible(false);
        mainFrame.btnExecutarProgramador.setEnabled(false);
        mainFrame.lblVersaoNavegador.setVisible(false);
        mainFrame.varVersaoNavegador.setText("");
        mainFrame.lblLocalizacaoNavegador.setVisible(false);
        mainFrame.varLocalizacaoNavegador.setText("");
        mainFrame.varResultExecProgramador.setText("");
        mainFrame.varResultVerFF.setText("");
        if(estadoConexao){
            // Each query gets a fresh Timer; the previous one, done or superseded, is ended here
            // so that its thread does not stay behind.
            if (timer != null) timer.cancel();
            timer= new Timer();
            timer.schedule(new getModeloVersaoEquipamento(), 100);  
        }
    }
    
    /**
     * Reads model, version and revision from the device through TrayStartApp.PedeProgramacao and
     * builds a full version such as 3.26.05. It then checks that version against a table of upper
     * revision limits and either hands model and version to getProgramadorCompativel or shows the
     * outdated message. A null reply at any step leaves that part empty.
     */
    class getModeloVersaoEquipamento extends TimerTask {

        public void run() {
                
                String modeloEquip = "";
                String versaoEquip = "";
		String revisao="";
                String revisaoFormatada = "";
                // The model name is taken from the response bytes starting at index 82. It ends at
                // a zero byte or after 18 characters, because j stays below tamNomeSistema - 1.
                int tamNomeSistema = 19;
                int i = 0;
                int j = 0;
                Conexao.RspPrograma Resposta;
                 
                //Modelo do Equipamento----------------------
                Resposta = TrayStartApp.getInstance().PedeProgramacao(Addr.ADDR_PARAM_SISTEMA, Globais.BLQ_PARAM_SISTEMA);
                if (Resposta != null){
                    byte BufferByte[] = Funcoes.shortToByteArray(Resposta.Buffer);

                    if (BufferByte.length < 1) {
                        System.out.println("BUFFER MENOR QUE 1");
                    }

                    // String.format with %c throws IllegalFormatCodePointException for a byte that
                    // is not a valid code point, which includes any negative byte. The catch keeps
                    // the characters gathered so far as the model.
                    try {
                        // Example: bytes spelling a name and then a 0 give just that name. A name
                        // without a zero byte is cut to its first 18 characters.
                        for (i = 82; j < tamNomeSistema - 1 && BufferByte[i] != 0; i++, j++) {
                            modeloEquip = modeloEquip + String.format("%c", BufferByte[i]);

                        }
                    } catch (IllegalFormatCodePointException ex) {
                        ex.printStackTrace();
                    }
                }

                //========================================GW 180/108
                if ("ImPacta Cel".equals(modeloEquip)) {
                    // This replacement name is the one getProgramadorCompativel matches in its
                    // separate first branch.
                    modeloEquip = "GW 180/108";

                }

                //Versao do Equipamento --------------------------------------------
                Resposta = TrayStartApp.getInstance().PedeProgramacao(Addr.ADDR_MEMORIA, Globais.BLQ_MEM_VERSAO);
                if (Resposta != null) {
                    // Major and minor come from the first two buffer elements; for example 3 and
                    // 26 give 3.26.
                    versaoEquip = Resposta.Buffer[0] + "." + Resposta.Buffer[1];
                }

                //Completa com zero a esquerda o segundo campo da versao
                String parts[] = versaoEquip.split("\\.");
                // Pads the minor to two digits: 3 and 9 give 3.9, which becomes 3.09. An empty
                // version splits into a single part and is left as it is.
                if (parts.length > 1 && parts[1].length() == 1) {
                    versaoEquip = parts[0] + ".0" + parts[1];
                }
                Resposta = TrayStartApp.getInstance().PedeProgramacao(Addr.ADDR_MEMORIA, Globais.BLQ_MEM_VERSAO_2);
                if (Resposta!= null) {
                    // The revision is the first element of a second memory block, taken as text;
                    // for example 5 gives "5".
                    revisao = Resposta.Buffer[0]+"";
                }
                // Without a version or a revision no programmer can be matched: only the model is
                // shown, and the version fields stay empty.
                if (parts.length < 2 || revisao.isEmpty()) {
                    mainFrame.varModeloEquipamento.setText(modeloEquip);
                    return;
                }
                //====================================================================================================
                //Atualiza tela de configuração--------------
                mainFrame.varModeloEquipamento.setText(modeloEquip);
                // Shows a waiting text in the version field until the full version is set a few
                // lines below.
                mainFrame.varVersaoEquipamento.setText(ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.msgAguardaConsultaETH"));
                
                // For this one model, an extra IoCtrl query decides whether the model label gains
                // a suffix. Only result 1 changes it, so 0, and 2 for no connection, keep the
                // plain name.
                if("ImPacta 220".equals(modeloEquip)){
                    int tipoCpu = cpuEthernet();
                    if(tipoCpu==1){
                        mainFrame.varModeloEquipamento.setText(modeloEquip+" com Ethernet");
                    }
                }
                
                // Pads the revision to two digits: 5 gives .05 and 12 gives .12, so 3.26 with
                // revision 5 becomes 3.26.05.
                if (revisao.length() == 1) {
                    revisaoFormatada = ".0" + revisao;
                } else {
                    revisaoFormatada = "."+revisao;
                }
                versaoEquip = versaoEquip + revisaoFormatada;
                mainFrame.varVersaoEquipamento.setText(versaoEquip);
                // Compatibility gate: the major must be at most 3, and then each listed minor has
                // a maximum revision. For example, 3.20.15 passes because 15 is at most 15, while
                // 3.20.16, or any minor not in the list, shows the outdated message in dark red
                // instead of looking up a programmer.
                if ((Integer.parseInt(parts[0]) <= 3) ) {
                    if (Integer.parseInt(parts[1]) == 16 && Integer.parseInt(revisao) <= 32 ||
                            Integer.parseInt(parts[1]) == 18 && Integer.parseInt(revisao) <= 18 ||
                            Integer.parseInt(parts[1]) == 20 && Integer.parseInt(revisao) <= 15 ||
                            Integer.parseInt(parts[1]) == 22 && Integer.parseInt(revisao) <= 11 ||
                            Integer.parseInt(parts[1]) == 24 && Integer.parseInt(revisao) <= 25 ||

                            Integer.parseInt(parts[1]) == 26 && Integer.parseInt(revisao) <= 99 ||
                            Integer.parseInt(parts[1]) == 90 && Integer.parseInt(revisao) <= 17 ||
                            Integer.parseInt(parts[1]) == 90 && Integer.parseInt(revisao) <= 18 ||
                            Integer.parseInt(parts[1]) == 90 && Integer.parseInt(revisao) <= 99) {
                        getProgramadorCompativel(modeloEquip, versaoEquip);
                    } else {
                        mainFrame.varVersaoProgramador.setForeground(new java.awt.Color(205, 51, 51)); //205,51,51 = VERMELHO ESCURO
                        mainFrame.varVersaoProgramador.setText(ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.ICTIDesatualizado"));
                    }
                } else {
                    // A major above 3 also shows the outdated message without any programmer
                    // lookup.
                    mainFrame.varVersaoProgramador.setForeground(new java.awt.Color(205, 51, 51)); //205,51,51 = VERMELHO ESCURO
                    mainFrame.varVersaoProgramador.setText(ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.ICTIDesatualizado"));
                }

        }
    }
    
    /**
     * Thin wrapper over File.exists, used by verificaDiretorioWin.
     */
    public boolean existeDiretorio(File dir) {
        return dir.exists();

    }

    /**
     * Returns the first existing program-files root from a fixed list of English, Portuguese and
     * Spanish Windows folder names, checked in order, or null when none exists. Callers use null
     * to show the not-located message instead of a path.
     */
    public String verificaDiretorioWin() {

        //----------------------------------------------------------------
        //Versões em Ingles - pasta raiz = Program Files
        String dirProg1Str = "C:\\Program Files (x86)";
        String dirProg2Str = "C:\\Program Files\\";

        //Versões em Portugues - pasta raiz = Arquivos de Progamas
        String dirProg3Str = "C:\\Arquivos de Programas\\";
        String dirProg4Str = "C:\\Programas\\";

        //Versões Espanhol - pasta raiz = Archivos de Programa
        String dirProg5Str = "C:\\Archivos de Programa (x86)\\";
        String dirProg6Str = "C:\\Archivos de Programa\\";
        //----------------------------------------------------------------

        File dirProg1 = new File(dirProg1Str);
        File dirProg2 = new File(dirProg2Str);
        File dirProg3 = new File(dirProg3Str);
        File dirProg4 = new File(dirProg4Str);
        File dirProg5 = new File(dirProg5Str);
        File dirProg6 = new File(dirProg6Str);

        // Order matters: the x86 folder is checked first, so on a system that has both Program
        // Files folders the x86 one is returned.
        if (this.existeDiretorio(dirProg1)) {
            return dirProg1Str;
        } else if (this.existeDiretorio(dirProg2)) {
            return dirProg2Str;
        } else if (this.existeDiretorio(dirProg3)) {
            return dirProg3Str;
        } else if (this.existeDiretorio(dirProg4)) {
            return dirProg4Str;
        } else if (this.existeDiretorio(dirProg5)) {
            return dirProg5Str;
        } else if (this.existeDiretorio(dirProg6)) {
            return dirProg6Str;
        } else {
            return null;
        }

    }

    /**
     * Maps model and full version to a programmer name, a web-programmer version and an install
     * path relative to a program-files root. It then looks for that path and for a matching
     * browser and fills the main-window fields. A pair with no entry keeps programador at "-",
     * which shows the update-device message in dark red.
     */
    public void getProgramadorCompativel(String modeloEquip, String versaoEquip) {
        // "-" marks no match. A non-empty versao marks a web programmer, which
        // localizaAbreProgramador launches in a different way from a PC programmer. habilitaProg
        // set to false keeps the run button disabled even when the program is found.
        String programador = "-";
        String caminhoProg = "";
        String versao = "";
        Boolean habilitaProg = true;
        // The renamed model has one entry: any version starting with 3.2 gets fixed programmer and
        // version texts with an empty relative path. For example 3.26.05 matches and 3.18.01 does
        // not.
        if ("GW 180/108".equals(modeloEquip)) {
            if (versaoEquip.startsWith("3.2")) {
                programador = "Programador Web 1.6.0 para GW 180 ou Programador Web 1.6.2 para GW 108 3G";
                versao = "1.6.0 para GW 180 ou 1.6.2 para GW 108 3G";
                caminhoProg = "";
            }
        } else {
	    //========================Teste de validade - verifica se versão encontrada no config.properties
            boolean hasPabxInConfigFile = false;
            // An entry in config.properties takes precedence over the built-in table. For version
            // 3.26.05 the key is pabxprogrammer_3.26.05, and its value becomes the web-programmer
            // version for the listed models.
            String pabxVersion = "pabxprogrammer_" + versaoEquip;
            String programmerVersion = "";
            try {
                Properties defaultProps = new Properties();                
                // A missing or unreadable file is silently ignored, and the built-in table below
                // is used instead.
                FileInputStream in = new FileInputStream("config.properties");
                defaultProps.load(in);
                in.close();
                 
                // Scans the keys for an exact match and stops at the first one found.
                Iterator iterator = defaultProps.stringPropertyNames().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    if (key.equals(pabxVersion)) {
                        programmerVersion = defaultProps.getProperty(pabxVersion);
                        hasPabxInConfigFile = true;
                        break;
                    }
                }
            } catch (IOException ex) {
            }          
            //=====================================================================================
            if(hasPabxInConfigFile)  //Teste de validade - verifica se versão encontrada no config.properties
            {                                                                              
                // Models outside this list get no programmer even when the key exists, so
                // programador stays "-".
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 68I".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web " + programmerVersion;
                    versao = programmerVersion;
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            }
            else if ("3.24.03".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 68I".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 2.0.30";
                    versao = "2.0.30";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.26.00".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 68I".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 2.0.36";
                    versao = "2.0.36";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.26.11".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 68I".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 2.0.38";
                    versao = "2.0.38";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.26.13".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 68I".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 2.0.40";
                    versao = "2.0.40";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.26.16".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 68I".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 2.0.46";
                    versao = "2.0.46";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.26.18".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 68I".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 2.0.48";
                    versao = "2.0.48";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.26.19".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 68I".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 2.0.48";
                    versao = "2.0.48";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.26.15".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 68I".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 2.0.42";
                    versao = "2.0.42";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.22.11".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 68I".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 2.0.28";
                    versao = "2.0.28";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.90.17".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 68I".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 2.0.21";
                    versao = "2.0.21";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.90.18".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 68I".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 2.0.43";
                    versao = "2.0.43";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.90.19".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 68I".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 2.0.47";
                    versao = "2.0.47";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.90.20".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 68I".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 2.0.53";
                    versao = "2.0.53";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.90.21".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 68I".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 2.0.57";
                    versao = "2.0.57";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.90.22".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 68I".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 2.0.61";
                    versao = "2.0.61";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.90.23".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 68I".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 2.0.63";
                    versao = "2.0.63";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.26.24".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 68I".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 2.0.64";
                    versao = "2.0.64";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.26.23".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 68I".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 2.0.60";
                    versao = "2.0.60";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.26.22".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 68I".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 2.0.56";
                    versao = "2.0.56";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.22.01".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 68I".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 2.0.26";
                    versao = "2.0.26";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.20.15".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 68I".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 2.0.20";
                    versao = "2.0.20";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.20.14".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 68I".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 2.0.20";
                    versao = "2.0.20";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.20.12".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 68I".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 2.0.16";
                    versao = "2.0.16";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.20.11".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 68I".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 2.0.14";
                    versao = "2.0.14";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.20.09".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 68I".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 2.0.12";
                    versao = "2.0.12";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.20.06".equals(versaoEquip) || "3.20.08".equals(versaoEquip)) {
                // A versão 3.20.08 é tratada como a versão 3.20.06
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 68I".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 2.0.06";
                    versao = "2.0.06";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.20.03".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 68I".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 2.0.04";
                    versao = "2.0.04";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            }
            else if ("3.20.02".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 68I".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 2.0.01";
                    versao = "2.0.01";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.18.18".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 68I".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 1.4.14";
                    versao = "1.4.14";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.18.13".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip)
                        || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip) || "ImPacta 220".equals(modeloEquip)
                        || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 1.4.6";
                    versao = "1.4.6";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                } else if ("ImPacta 68I".equals(modeloEquip)) {
                    programador = "Programador Web 1.4.10";
                    versao = "1.4.10";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.18.09".equals(versaoEquip)) {
                if ("ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip) || "ImPacta 220".equals(modeloEquip)
                        || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 1.4.6";
                    versao = "1.4.6";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.18.01".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip)) {
                    programador = "Programador Web 1.4.0";
                    versao = "1.4.0";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.18.00".equals(versaoEquip)) {
                if ("ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip) || "ImPacta 300".equals(modeloEquip)) {
                    programador = "Programador Web 1.4.0";
                    versao = "1.4.0";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.16.32".equals(versaoEquip)) {
                if ("ImPacta 68".equals(modeloEquip)) {
                    programador = "Programador Web 1.2.6";
                    versao = "1.2.6";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.16.23".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 40".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip)
                        || "ImPacta 140".equals(modeloEquip) || "ImPacta 220".equals(modeloEquip)) {
                    programador = "Programador Web 1.2.6";
                    versao = "1.2.6";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.16.19".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip)) {
                    programador = "Programador Web 1.2.6";
                    versao = "1.2.6";
                    caminhoProg = "Pelretra\\Impacta\\Programador WEB\\" + versao;
                }
            } else if ("3.10.18".equals(versaoEquip)) {
                if ("ImPacta 68".equals(modeloEquip)) {
                    // From here on the entries are PC programmers: versao stays empty and
                    // caminhoProg names an executable, which localizaAbreProgramador starts
                    // directly from its folder.
                    programador = "Programador PC 3.10.07";
                    caminhoProg = "Pelretra\\Impacta\\Programador\\3.10.07\\Brasil\\programador.exe";
                }
            } else if ("3.10.12".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip)) {
                    programador = "Programador PC 3.10.10";
                    caminhoProg = "Pelretra\\Impacta\\Programador\\3.10.10\\Brasil\\programador.exe";
                }
            } else if ("3.10.08".equals(versaoEquip)) {
                if ("ImPacta 68".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip)) {
                    programador = "Programador PC 3.10.07";
                    caminhoProg = "Pelretra\\Impacta\\Programador\\3.10.07\\Brasil\\programador.exe";
                }
            } else if ("3.08.40".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip)) {
                    programador = "Programador PC 3.08.73";
                    caminhoProg = "Pelretra\\Impacta\\Programador\\3.08.73\\Brasil\\programador.exe";
                }
            }
            else if ("3.08.30".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip)) {
                    programador = "Programador PC 3.08.61";
                    caminhoProg = "Pelretra\\Impacta\\ProImpacta\\Brasil\\impacta.exe";
                    // For these older PC programmers the run button stays disabled; only the name
                    // and location are shown.
                    habilitaProg = false;
                }
            }
            else if ("3.08.23".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip)) {
                    programador = "Programador PC 3.08.59";
                    caminhoProg = "Pelretra\\Impacta\\ProImpacta\\Brasil\\impacta.exe";
                    habilitaProg = false;
                }
            }
            else if ("3.08.02".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip)) {
                    programador = "Programador PC 3.08.19";
                    caminhoProg = "Pelretra\\Impacta\\ProImpacta\\Brasil\\Impacta.exe";
                    habilitaProg = false;
                }
            }
            else if ("3.06.28".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip)) {
                    programador = "Programador PC 3.06.11";
                    caminhoProg = "Pelretra\\Impacta\\ProImpacta\\Brasil\\Impacta.exe";
                    habilitaProg = false;
                }
            }
            else if ("3.04.36".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 94".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip)) {
                    programador = "Programador PC 3.05.54";
                    caminhoProg = "Pelretra\\Impacta\\ProImpacta\\Brasil\\Impacta.exe";
                    habilitaProg = false;
                }
            } else if ("2.06.20".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip) || "ImPacta 140".equals(modeloEquip)
                        || "ImPacta 220".equals(modeloEquip)) {
                    programador = "Programador PC 3.00.57";
                    caminhoProg = "Pelretra\\Impacta\\ProImpacta\\Impacta.exe";
                    habilitaProg = false;
                }
            } else if ("2.06.17".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip)) {
                    programador = "Programador PC 3.00.46";
                    caminhoProg = "Pelretra\\Impacta\\ProImpacta\\Impacta.exe";
                    habilitaProg = false;
                }
            } else if ("2.02.28".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip)) {
                    programador = "Programador PC 3.00.46";
                    caminhoProg = "Pelretra\\Impacta\\ProImpacta\\Impacta.exe";
                    habilitaProg = false;
                }
            } else if ("2.00.08".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip)) {
                    programador = "Programador PC 2.00.34";
                    caminhoProg = "Pelretra\\Impacta\\ProImpacta\\Impacta.exe";
                    habilitaProg = false;
                }
            } else if ("1.86".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip)) {
                    programador = "Programador PC 1.80.013";
                    caminhoProg = "Pelretra\\Impacta\\ProImpacta\\Impacta.exe";
                    habilitaProg = false;
                }
            } else if ("1.23".equals(versaoEquip) || "1.21".equals(versaoEquip) || "1.18".equals(versaoEquip)) {
                if ("ImPacta 16".equals(modeloEquip) || "ImPacta 68".equals(modeloEquip)) {
                    programador = "Programador PC 1.01";
                    caminhoProg = "Pelretra\\Impacta\\ProImpacta\\Impacta.exe";
                    habilitaProg = false;
                }
            }
        }
        // When a programmer was found, its name and version are shown in dark green and the
        // location label is made visible before the path search starts.
        if (!"-".equals(programador)) {
            //Procura o diretório e caso encontre habilita o executar programador
            mainFrame.varVersaoProgramador.setForeground(new java.awt.Color(34,139,34)); //34,139,34 = VERDE ESCURO
            mainFrame.varVersaoProgramador.setText(programador);
            mainFrame.varVersaoProgWeb.setText(versao);
            boolean existeDirProg = false;
            mainFrame.lblLocalizacaoDoProgramador.setVisible(true);
            // Each candidate is a root with the relative path appended. For example, the Program
            // Files root plus the web-programmer folder and version 2.0.48 gives that version's
            // install folder.
            String dirProg1Str = "C:\\Program Files (x86)\\" + caminhoProg;
            String dirProg2Str = "C:\\Program Files\\" + caminhoProg;
            String dirProg3Str = "C:\\Arquivos de Programas\\" + caminhoProg;
            String dirProg4Str = "C:\\Programas\\" + caminhoProg;
            String dirProg5Str = "C:\\Archivos de Programa (x86)\\" + caminhoProg;
            String dirProg6Str = "C:\\Archivos de Programa\\" + caminhoProg;
            // Candidates are checked only when some root exists. The first existing full path wins
            // and sets existeDirProg.
            if (this.verificaDiretorioWin() != null) { //Verifica se existe um diretório raiz Windows
                File dirProg1 = new File(dirProg1Str);
                File dirProg2 = new File(dirProg2Str);
                File dirProg3 = new File(dirProg3Str);
                File dirProg4 = new File(dirProg4Str);
                File dirProg5 = new File(dirProg5Str);
                File dirProg6 = new File(dirProg6Str);
                if (dirProg1.exists()) {
                    caminhoProg = dirProg1Str;
                    existeDirProg = true;
                } else if (dirProg2.exists()) {
                    caminhoProg = dirProg2Str;
                    existeDirProg = true;
                } else if (dirProg3.exists()) {
                    caminhoProg = dirProg3Str;
                    existeDirProg = true;
                } else if (dirProg4.exists()) {
                    caminhoProg = dirProg4Str;
                    existeDirProg = true;
                } else if (dirProg5.exists()) {
                    caminhoProg = dirProg5Str;
                    existeDirProg = true;
                } else if (dirProg6.exists()) {
                    caminhoProg = dirProg6Str;
                    existeDirProg = true;
                } else {
                    // No candidate exists, so the path under the Portuguese root is still
                    // displayed, later coloured dark red, so the field is never blank.
                    caminhoProg = dirProg3Str;
                }
            } else { // diretório raiz não encontrado
                mainFrame.varLocalizacaoProgramador.setForeground(new java.awt.Color(205, 51, 51));
                // Without any root, the location field shows a bundle message instead of a path.
                caminhoProg = ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.dirProgramasNaoLocalizado");
            }
            mainFrame.varLocalizacaoProgramador.setText(caminhoProg);
            // The run button is enabled only when the path exists and habilitaProg allows it.
            // mostraCompatEquipProgramador had disabled it before the query.
            if (existeDirProg) { //Diretório do programador encontrado               
                mainFrame.varLocalizacaoProgramador.setForeground(new java.awt.Color(34,139,34));

                if(habilitaProg){
                    mainFrame.btnExecutarProgramador.setEnabled(true);
                }
            } else {
                mainFrame.varLocalizacaoProgramador.setForeground(new java.awt.Color(205, 51, 51));

            }
            // The browser checks apply only to web programmers, that is, when versao is not empty.
            if (!"".equals(versao)) {
                mainFrame.lblVersaoNavegador.setVisible(true);
                mainFrame.varVersaoNavegador.setVisible(true);
                mainFrame.varVersaoNavegador.setForeground(new java.awt.Color(34,139,34));
                mainFrame.lblLocalizacaoNavegador.setVisible(true);
                mainFrame.varLocalizacaoNavegador.setVisible(true);
                String camNav1 = "";
                String camNav2 = "";
                String camNav3 = "";
                String camNav4 = "";
                String camNav5 = "";
                String camNav6 = "";                
                // Web versions 1.4.16, 2.0.x and 1.6.x use the browser folder ending in 40, and
                // all others use the one ending in 28. For example 2.0.48 picks 40 and 1.4.6 picks
                // 28.
                if ("1.4.16".equals(versao) || versao.startsWith("2.0.") || versao.startsWith("1.6.")) {
                    mainFrame.varVersaoNavegador.setText("Mozilla Firefox 24 a 40");
                    camNav1 = "C:\\Program Files (x86)\\Mozilla Firefox40\\firefox.exe";
                    camNav2 = "C:\\Program Files\\Mozilla Firefox40\\firefox.exe";
                    camNav3 = "C:\\Arquivos de Programas\\Mozilla Firefox40\\firefox.exe";
                    camNav4 = "C:\\Programas\\Mozilla Firefox40\\firefox.exe";
                    camNav5 = "C:\\Archivos de Programa (x86)\\Mozilla Firefox40\\firefox.exe";
                    camNav6 = "C:\\Archivos de Programa\\Mozilla Firefox40\\firefox.exe";
                    
                } else {
                    mainFrame.varVersaoNavegador.setText("Mozilla Firefox 28");
                    camNav1 = "C:\\Program Files (x86)\\Mozilla Firefox28\\firefox.exe";
                    camNav2 = "C:\\Program Files\\Mozilla Firefox28\\firefox.exe";
                    camNav3 = "C:\\Arquivos de Programas\\Mozilla Firefox28\\firefox.exe";
                    camNav4 = "C:\\Programas\\Mozilla Firefox28\\firefox.exe";
                    camNav5 = "C:\\Archivos de Programa (x86)\\Mozilla Firefox28\\firefox.exe";
                    camNav6 = "C:\\Archivos de Programa\\Mozilla Firefox28\\firefox.exe";

                }
                String caminhoNav = "";
                boolean existeDirNav = false;
                // Same ordered search over the six roots as for the programmer. When no file
                // exists, the first candidate is displayed and coloured dark red.
                if (this.verificaDiretorioWin() != null) { //Verifica se existe um diretório raiz Windows
                    File dirNav1 = new File(camNav1);
                    File dirNav2 = new File(camNav2);
                    File dirNav3 = new File(camNav3);
                    File dirNav4 = new File(camNav4);
                    File dirNav5 = new File(camNav5);
                    File dirNav6 = new File(camNav6);
                    if (dirNav1.exists()) {
                        caminhoNav = camNav1;
                        existeDirNav = true;
                    } else if (dirNav2.exists()) {
                        caminhoNav = camNav2;
                        existeDirNav = true;
                    } else if (dirNav3.exists()) {
                        caminhoNav = camNav3;
                        existeDirNav = true;
                    } else if (dirNav4.exists()) {
                        caminhoNav = camNav4;
                        existeDirNav = true;
                    } else if (dirNav5.exists()) {
                        caminhoNav = camNav5;
                        existeDirNav = true;
                    } else if (dirNav6.exists()) {
                        caminhoNav = camNav6;
                        existeDirNav = true;
                    } else {
                        caminhoNav = camNav1;
                    }

                } else { // diretório não encontrado
                    caminhoNav = ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.dirProgramasNaoLocalizado");
                }
                mainFrame.varLocalizacaoNavegador.setText(caminhoNav);
                if (existeDirNav) { //Diretório do navegador encontrado 
                    
                        mainFrame.varLocalizacaoNavegador.setForeground(new java.awt.Color(34,139,34));
                        String nomeVerFF = "";
                        /*procurado a versão do firefox*/
                        String comando = "cmd /c ";
                        // Builds a cmd /c command that runs the browser with -v and pipes the
                        // output through more, then tokenises it on whitespace for exec. The
                        // output lines are joined with no separator between them.
                        String comandoVerFF = "\"" + caminhoNav +"\" -v | more";
                        comando = comando + comandoVerFF;
                        String[] execN = comando.split("\\s+");
                        String resultado = "";
                        try {
                            Process p = Runtime.getRuntime().exec(execN);
                            // waitFor comes before reading the output. An I/O error or an
                            // interruption leaves resultado empty, which then counts as a
                            // mismatch.
                            p.waitFor();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));

                            String line;
                            while ((line = reader.readLine()) != null) {
                                resultado += line;
                            }

                        } catch (IOException ex) {

                        } catch (InterruptedException ex) {

                        }
                        // The expected text depends on which folder was found. The output must
                        // equal it exactly, so even a trailing space counts as a mismatch.
                        if(caminhoNav.contains("Firefox40")){
                            nomeVerFF = "Mozilla Firefox 40.0";
                        }else if(caminhoNav.contains("Firefox28")){
                            nomeVerFF = "Mozilla Firefox 28.0";
                        }
                        System.out.println(resultado);
                        // A mismatch writes the output plus a bundle message into varResultVerFF
                        // and turns the location red. localizaAbreProgramador opens the browser
                        // only while that field is empty.
                        if (!nomeVerFF.equals(resultado)) {
                            mainFrame.varResultVerFF.setText(resultado+" "+ ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.varResultVerFF"));
                            mainFrame.varLocalizacaoNavegador.setForeground(new java.awt.Color(205, 51, 51));
                        }
                } else { //Se não encontrou o navegador incluir uma tarja vermelha
                    mainFrame.varLocalizacaoNavegador.setForeground(new java.awt.Color(205, 51, 51));
                    
                }
                
            }
            // The run button becomes visible for any found programmer, but it stays disabled
            // unless it was enabled above.
            mainFrame.btnExecutarProgramador.setVisible(true);
            mainFrame.varResultExecProgramador.setText(ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.msgAguardaExecProg"));
        } else {
            mainFrame.varVersaoProgramador.setForeground(new java.awt.Color(205, 51, 51));
            mainFrame.varVersaoProgramador.setText(ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.msgAtualizarEquip"));
        }

    }

    /**
     * Launches the programmer chosen by getProgramadorCompativel, reading the location and web
     * version back from the main-window labels, so it must run after that lookup. A web programmer
     * (non-empty version) goes through four steps: stopping older services, starting the tray
     * program, reading its port and opening the browser. A PC programmer is started directly in
     * its own folder.
     */
    public void localizaAbreProgramador() {
        String comando = "cmd /c ";
        String caminho = mainFrame.varLocalizacaoProgramador.getText();
        mainFrame.varLocalizacaoNavegador.getText();
        String versao = mainFrame.varVersaoProgWeb.getText();
        String diretorio = "";
        String executavel = "";
        String portaProgWeb = "";
        File dir = new File(caminho);
        if (dir.exists()) { //Verifica se encontrou o diretório do programador. Se sim continua. Se não, aponta erro ao lado do botao executar.
            // The location exists, so its colour is reset to green even if the earlier search had
            // marked it red.
            mainFrame.varLocalizacaoProgramador.setForeground(new java.awt.Color(34,139,34));
            if (!"".equals(versao)) {
                try {
                    // Force-ends any running copy of the tray program before a new one is started.
                    Runtime.getRuntime().exec("taskkill /f /im progWebTray.exe");
                } catch (IOException ex) {
                    Logger.getLogger(SysTray.class.getName()).log(Level.SEVERE, null, ex);
                }
                //Finaliza o serviço
                String[] version = {"1.2.6", "1.4.0", "1.4.6", "1.6.0", "1.4.10", "1.4.14", "1.4.16", "2.0.01", "2.0.04", "2.0.06",
                    "2.0.12", "2.0.14", "2.0.16", "2.0.20", "2.0.21"};
                // Issues a service stop for each listed older web-programmer version. exec does
                // not wait for these commands, and the five-second pause below gives them time
                // before the tray program starts.
                for (int i = 0; i < version.length; i++) {
                    try {
                        Runtime.getRuntime().exec("net stop ProgramadorWEB-Impacta_" + version[i]);
                    } catch (IOException ex) {
                        Logger.getLogger(SysTray.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                //Aguarda antes de iniciar o ProgWebTray
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                }
                //============================================================================================

                String raizProgWeb = "Arquivos de Programas";
                // The root is derived from the found location. Longer names are checked before
                // shorter ones, because Program Files is contained in Program Files (x86) and
                // Programas in Arquivos de Programas; swapping them would pick the wrong root.
                // With no match the Portuguese root is used.
                if (caminho.contains("Program Files (x86)")) {
                    raizProgWeb = "Program Files (x86)";
                } else if (caminho.contains("Program Files")) {
                    raizProgWeb = "Program Files";
                } else if (caminho.contains("Arquivos de Programas")) {
                    raizProgWeb = "Arquivos de Programas";
                } else if (caminho.contains("Programas")) {
                    raizProgWeb = "Programas";
                } else if (caminho.contains("Archivos de Programa (x86)")) {
                    raizProgWeb = "Archivos de Programa (x86)";
                } else if (caminho.contains("Archivos de Programa")) {
                    raizProgWeb = "Archivos de Programa";
                }
                // Example: a location under Program Files with version 2.0.48 gives cmd /c, the
                // quoted tray-program path under that root, then 2.0.48. The line is tokenised on
                // whitespace before exec.
                comando = comando + "\"C:\\" + raizProgWeb + "\\Pelretra\\Impacta\\Programador WEB\\ProgWebTray.exe\" " + mainFrame.varVersaoProgWeb.getText();
                String[] execProgWeb = comando.split("\\s+");
                try {
                    Runtime.getRuntime().exec(execProgWeb);
                } catch (IOException ex) {
                    mainFrame.varResultExecProgramador.setText(ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.msgExecProg"));
                }
                //Aguardando para conseguir acessar a porta            
                try {
                    // Waits ten seconds so the tray program can start its web server before the
                    // port is read.
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                }
                String camPorta = ""; //raiz
                // Reads the first line of the web server's custom config in the version folder and
                // keeps the second field after splitting on "=". For example, port=8080 gives
                // :8080. A read failure leaves the port empty and shows a message.
                camPorta = "C:\\" + raizProgWeb + "\\Pelretra\\Impacta\\Programador WEB\\" + versao + "\\LightTPD\\conf\\lighttpd.conf-custom"; //caminho programador
                FileReader arq;
                try {
                    arq = new FileReader(camPorta);

                    BufferedReader lerArq = new BufferedReader(arq);
                    String s = lerArq.readLine();
                    String[] campo = s.split("="); //Obtendo a porta do lighttpd
                    portaProgWeb = ":" + campo[1];
                    arq.close();
                } catch (IOException e) {
                    mainFrame.varResultExecProgramador.setText(ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.msgPortaProg"));
                }
                // Same root detection, repeated for the browser path.
                String raizFF = "Arquivos de Programas";
                if (caminho.contains("Program Files (x86)")) {
                    raizFF = "Program Files (x86)";
                } else if (caminho.contains("Program Files")) {
                    raizFF = "Program Files";
                } else if (caminho.contains("Arquivos de Programas")) {
                    raizFF = "Arquivos de Programas";
                } else if (caminho.contains("Programas")) {
                    raizFF = "Programas";
                } else if (caminho.contains("Archivos de Programa (x86)")) {
                    raizFF = "Archivos de Programa (x86)";
                } else if (caminho.contains("Archivos de Programa")) {
                    raizFF = "Archivos de Programa";
                }
                if ("".equals(mainFrame.varResultVerFF.getText())) {
                    String dirFF = "";
                    comando = "cmd /c ";
                    if (!"1.4.16".equals(versao) && !versao.startsWith("2.0.") && !versao.startsWith("1.6.")) {
                        dirFF = "\"C:\\" + raizFF + "\\Mozilla Firefox28\\firefox.exe\" -no-remote -p firefox28 127.0.0.1" + portaProgWeb;
                    } else {
                        dirFF = "\"C:\\" + raizFF + "\\Mozilla Firefox40\\firefox.exe\" -no-remote -p firefox40 127.0.0.1" + portaProgWeb;
                    }
                    comando = comando + dirFF;
                    String[] execFirefox = comando.split("\\s+");
                    try {
                        Runtime.getRuntime().exec(execFirefox);
                    } catch (IOException ex) {
                        mainFrame.varResultExecProgramador.setText(ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.msgExecNav"));
                    }
                }

            } else {
                // PC programmer: the location is split on backslashes, and every part except the
                // last forms the working directory. For example, C:\A\B\app.exe gives C:\A\B\, and
                // the executable is started with that folder as its current directory.
                String[] partesCaminho = caminho.split("\\\\");

                for (int i = 0; i < partesCaminho.length; i++) {
                    if (i != partesCaminho.length - 1) {
                        diretorio = diretorio + partesCaminho[i] + "\\";
                    } else {
                        executavel = partesCaminho[i];
                    }
                }
                File workingdirectory = new File(diretorio);
                String[] args = {caminho};
                try {
                    Runtime.getRuntime().exec(args, null, workingdirectory);
                } catch (IOException ex) {
                    mainFrame.varResultExecProgramador.setText(ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.msgExecProg"));
                }
            }

        }else { //Programador não encontrado no diretório
                // The location does not exist, so an error message is shown and both the result
                // and location fields turn dark red.
                mainFrame.varResultExecProgramador.setForeground(new java.awt.Color(205, 51, 51));
                mainFrame.varResultExecProgramador.setText(ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.msgDirNaoEncontrado"));
                mainFrame.varLocalizacaoProgramador.setForeground(new java.awt.Color(205, 51, 51));                
        }

    }
    
    /**
     * Sends the CPU IoCtrl query with no payload and maps the reply. It returns 1 when the first
     * element is 1, 0 for any other value, and 2 when there is no reply or the reply is empty. The
     * query task only acts on 1.
     */
    public int cpuEthernet() {
        int Size = 0;
        short[] Buffer = null;
        short CodFun = Globais.IOCTRL_CPU_UNIFICADA;
        short IdAplic = Addr.ADDR_MEMORIA;

        Conexao.RspIoCtrl Resposta = TrayStartApp.getInstance().EnviaIoCtrl(true, CodFun, IdAplic, (short) Size, Buffer);

        if ((Resposta != null) && (Resposta.Size > 0)) {
            if (Resposta.Buffer[0] == 1) {
                return 1;
            } else {
                return 0;
            }
        }
        return 2; //Sem conexão
        
    }

}
