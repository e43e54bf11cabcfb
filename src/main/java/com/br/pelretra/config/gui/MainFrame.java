/*
 * Builds the application's main window, a JDesktopPane holding a top toolbar, an information panel
 * and a menu bar, and opens internal frames for connection, alerts, language, product registration
 * and packet tests inside that pane. The constructor's order matters: initComponents creates and
 * packs every widget, configurarIconeIdioma swaps the language flag from Alertas.ser, hidden
 * features are switched off, the window is centred from its packed size, a test-build watermark
 * may be layered in, and bundle texts and emptied value labels replace the initComponents
 * placeholders. Other classes reach the window through getInstance, then fill its public labels
 * and call setEnderecoIp. Menu and toolbar handlers forward either to an abrirDialogo method,
 * which adds a singleton internal frame to the static desktop pane guarded by that frame's open
 * flag, or to TrayStartApp and SysTray to start or stop the service or open the programmer.
 */
package com.br.pelretra.config.gui;

import com.br.pelretra.serializable.ConfigurarAlertasSerializable;
import com.br.pelretra.systray.SysTray;
import com.br.pelretra.systray.TrayStartApp;
import com.br.pelretra.util.GetSystemInformation;

import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Swing top-level window whose content pane holds one JDesktopPane; the constructor is private, so
 * code outside this class goes through getInstance, while main inside it builds an instance
 * directly.
 */
public class MainFrame extends javax.swing.JFrame {

    /**
     * Filled lazily by getInstance; because it is public and static, whatever is stored here is
     * what every later getInstance call returns.
     */
    public static MainFrame unicaInstancia;
    public static RegistrarProdutos frame;
    /**
     * Plain string property read and written only through its getter and setter in this class; it
     * stays null until setVersaoIctiService is called.
     */
    public String versaoIctiService;

    public String getVersaoIctiService() {
        return versaoIctiService;
    }

    public void setVersaoIctiService(String versaoIctiService) {
        this.versaoIctiService = versaoIctiService;
    }

    /**
     * Shared GetSystemInformation instance taken once when the frame is built; the toolbar
     * information button reads from it, while the information menu item builds a fresh
     * GetSystemInformation on each click.
     */
    GetSystemInformation systemInformation = GetSystemInformation.getInstance();
    /**
     * Creates new form MainFrame
     */
    private MainFrame() {

        //Alteração de ícone
        setIconImage(new ImageIcon(this.getClass().getResource("/images/ICTI_32x32px.png")).getImage());

        // initComponents must run first: every widget touched below is created there, including
        // jDesktopPane1 used by verifyAndChangeTestMode, and its final pack() gives the frame the
        // size that centralizarJanela reads.
        initComponents();
        // Runs after initComponents because it replaces the Portuguese flag icon that
        // initComponents placed on jButtonConfigurarIdioma; when Alertas.ser cannot be read, that
        // default icon stays.
        configurarIconeIdioma();
        jMenuItemConfigurarAplicacoes.setVisible(false);//a opcao de configuracao de aplicacoes fica invisível
        // The monitoring item is hidden here and also disabled in initComponents, so
        // jMenuItemMonitorarActionPerformed cannot be reached; its parent menu stays visible and
        // enabled because it also carries the packet-test item jMenuItem1.
        jMenuItemMonitorar.setVisible(false);
        jMenuMonitorarAplicativos.setEnabled(true);
        jButtonVisualizarConexoes.setVisible(false);
        jMenuMonitorarAplicativos.setVisible(true);
        jButtonVisualizarConexoes.setEnabled(false);
        //os itens relacionados ao menu ajuda estao desativados
        jMenuAjuda.setVisible(false);
        jButtonAjuda.setVisible(false);
        //ocultando as linhas separatorias
        jSeparator1.setVisible(false);
        jSeparator2.setVisible(false);
        jSeparator3.setVisible(false);

        //centralização da janela
        centralizarJanela();

        // Called after pack() and after centring, so jDesktopPane1 already has its laid-out width
        // and height when the watermark label is sized to it.
        verifyAndChangeTestMode();
        // These bundle lookups overwrite the hard-coded Portuguese texts from initComponents, so
        // the captions follow the bundle for the JVM's default locale; each key must exist in
        // bundles/system-messages, or getString throws MissingResourceException and the
        // constructor fails.
        lblVersaoDoProgramadorAUtilizar.setText(ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.VersaoDoProgramadorAUtilizar"));
        lblVersaoDoEquipamento.setText(ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.VersaoDoEquipamento"));
        lblModeloDoEquipamento.setText(ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.ModeloDoEquipamento"));
        lblLocalizacaoDoProgramador.setText(ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.LocalizacaoDoProgramador"));
        btnExecutarProgramador.setText(ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.btnExecutarProgramador"));
        lblVersaoNavegador.setText(ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.lblVersaoNavegador"));
        lblLocalizacaoNavegador.setText(ResourceBundle.getBundle("bundles/system-messages").getString("MainFrame.lblLocalizacaoDoNavegador"));
        // Cleared to an empty string instead of the "-" placeholder, so the alert line shows
        // nothing until other code writes a message into this public label.
        lblAlertaImpacta40.setText("");
        //ativando e desativando visivel
        btnExecutarProgramador.setVisible(false);
        // The browser-version row, both location captions and the execute button start hidden;
        // since these fields are public, outside code has to call setVisible(true) on them,
        // because writing text alone leaves them invisible.
        varVersaoNavegador.setVisible(false);
        lblVersaoNavegador.setVisible(false);
        lblLocalizacaoDoProgramador.setVisible(false);
        lblLocalizacaoNavegador.setVisible(false);
        
        //limpando variaveis de retorno
        varModeloEquipamento.setText("");
        // Each value label loses its "-" placeholder here, so the panel opens blank; an empty
        // label means no value has been supplied yet.
        varVersaoEquipamento.setText("");
        varVersaoProgramador.setText("");
        varLocalizacaoProgramador.setText("");
        varVersaoProgWeb.setText("");
        varVersaoNavegador.setText("");
        varLocalizacaoNavegador.setText("");
        varResultExecProgramador.setText("");
        varResultVerFF.setText("");
        
        // varVersaoProgWeb is emptied and also hidden; in the layout it sits on the
        // programmer-location row, to the right of varLocalizacaoProgramador.
        varVersaoProgWeb.setVisible(false);
        
        // The USB serial row at the top of jPanel2 is emptied as well, so no value field in the
        // information panel shows text when the window first appears.
        lblUsbSerialType.setText("");
        lblUsbSerialNameStatus.setText("");
    }

    /**
     * Verifica se a versao da aplicação é teste, caso seja exibe uma marca
     * d'agua indicando a versão de teste para o usuário
     */
    private void verifyAndChangeTestMode() {

        // Reads the test flag from the shared GetSystemInformation singleton; in a normal build
        // nothing is added, and only the pane's background colour shows behind the panels.
        if (GetSystemInformation.getInstance().isTestVersion()) {

            JLabel l = new JLabel(new ImageIcon(this.getClass().getResource("/images/Teste.jpg")));
            // The label is sized once to the pane's size at this moment and never resized
            // afterwards, so if the window is enlarged, the area beyond these bounds has no
            // watermark.
            l.setBounds(0, 0, jDesktopPane1.getWidth(), jDesktopPane1.getHeight());
            // JDesktopPane is a layered pane in which lower layer numbers paint behind higher
            // ones; Integer.MIN_VALUE puts the watermark beneath the panels and internal frames,
            // which sit on the default layer 0, and the non-opaque toolbar panel lets it show
            // through.
            jDesktopPane1.add(l, new Integer(Integer.MIN_VALUE));
        }
    }

    /**
     * Clamps each window dimension to the screen size before halving the leftover space, so a
     * window larger than the screen is pinned at 0 instead of getting a negative offset. Example:
     * a 1920x1080 screen and a 900x600 window give location (510, 240), and a window 2000 pixels
     * wide is treated as 1920 wide and gets x = 0. setSize is never called, so only the location
     * changes.
     */
    public void centralizarJanela() { // centraliza a janela em relação ao monitor utilizado
        Dimension tela = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension janela = this.getSize();
        if (janela.width > tela.width) {
            janela.width = tela.width;
        }
        if (janela.height > tela.height) {
            janela.height = tela.height;
        }
        // Integer division drops the half pixel when the difference is odd, e.g. (1366 - 895) / 2
        // = 235.
        this.setLocation((tela.width - janela.width) / 2, (tela.height - janela.height) / 2);
    }

    /**
     * Reads the saved language code and picks the matching flag icon for jButtonConfigurarIdioma;
     * it only reads the file and never writes it, and because it is public it can be called again
     * to refresh the icon from the file's current contents.
     */
    public void configurarIconeIdioma() {
        // Declared outside the try so the finally block can close it; it stays null when opening
        // the file fails.
        ObjectInputStream objetos = null;

        // Alertas.ser is a relative path, so it resolves against the process's working directory;
        // a missing file raises FileNotFoundException, which the IOException branch below logs.
        try {
            //abrindo arquivos de serialização do configuracao do idioma
            objetos = new ObjectInputStream(new FileInputStream("Alertas.ser"));
            // The first object in the stream is cast to ConfigurarAlertasSerializable; if the
            // stream names a class that cannot be loaded, execution goes to the
            // ClassNotFoundException branch.
            ConfigurarAlertasSerializable informacoes = (ConfigurarAlertasSerializable) objetos.readObject();

            // Codes 1 to 4 select the Portuguese, Spanish, French and English flags, and any other
            // value matches no branch, so the icon from initComponents stays. Example: a stored 3
            // prints "Frances configurado" and loads btidiom_fr.png.
            if (informacoes.getIdiomaConfigurado() == 1) {//portugues
                System.out.println("Portugues configurado");
                jButtonConfigurarIdioma.setIcon(getImagePortuguesIcon());// seta icone de portugues
            } else if (informacoes.getIdiomaConfigurado() == 2) {//espanhol
                System.out.println("Espanhol configurado");
                jButtonConfigurarIdioma.setIcon(getImageEspanholIcon());// seta icone
            } else if (informacoes.getIdiomaConfigurado() == 3) {// frances
                System.out.println("Frances configurado");
                jButtonConfigurarIdioma.setIcon(getImageFrenchIcon());// seta icone
            } else if (informacoes.getIdiomaConfigurado() == 4) {// ingles
                System.out.println("Ingles configurado");
                jButtonConfigurarIdioma.setIcon(getImageEnglishIcon());// seta icone
            }

        } catch (IOException ex) {
            // Both kinds of failure are logged at SEVERE under the ConfigurarAlertas logger name
            // and then absorbed, so a bad or absent settings file never stops the window from
            // being built.
            Logger.getLogger(ConfigurarAlertas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(ConfigurarAlertas.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Closing the object stream also closes the FileInputStream beneath it; an exception
            // thrown while closing is ignored.
            try {
                if (objetos != null) {
                    objetos.close();
                }
            } catch (IOException ex) {
            }
        }

    }

    /**
     * Each flag getter builds a new ImageIcon from a classpath resource under /images on every
     * call; the four getters differ only in the file name.
     */
    public Icon getImagePortuguesIcon() throws HeadlessException {
        return new ImageIcon(this.getClass().getResource("/images/btidiom_pt.png"));
    }

    public Icon getImageEspanholIcon() throws HeadlessException {
        return new ImageIcon(this.getClass().getResource("/images/btidiom_es.png"));
    }

    public Icon getImageFrenchIcon() throws HeadlessException {
        return new ImageIcon(this.getClass().getResource("/images/btidiom_fr.png"));
    }

    public Icon getImageEnglishIcon() throws HeadlessException {
        return new ImageIcon(this.getClass().getResource("/images/btidiom_en.png"));
    }

    /**
     * The first call builds the whole frame, which includes creating every widget, reading
     * Alertas.ser and packing; later calls return that same object.
     */
    public static MainFrame getInstance() {

        if (unicaInstancia == null) {
            unicaInstancia = new MainFrame();
        }
        return unicaInstancia;
    }

    /**
     * Creates every widget, wires each listener to a private handler, lays out the two panels with
     * GroupLayout, places them on the desktop pane by absolute bounds, installs the menu bar and
     * finally packs the frame.
     */
    private void initComponents() {

        jDesktopPane1 = new javax.swing.JDesktopPane();
        jPanel1 = new javax.swing.JPanel();
        jButton10 = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JSeparator();
        jSeparator2 = new javax.swing.JSeparator();
        jSeparator3 = new javax.swing.JSeparator();
        jButtonConfigurarConexao = new javax.swing.JButton();
        jButtonRegistrarSoftwares = new javax.swing.JButton();
        jButtonConfigurarIdioma = new javax.swing.JButton();
        jButtonInformacoesSistema = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        jLabelEnderecoIp = new javax.swing.JLabel();
        jButtonStatusIcti = new javax.swing.JButton();
        jButtonVisualizarConexoes = new javax.swing.JButton();
        jButtonAjuda = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        lblModeloDoEquipamento = new javax.swing.JLabel();
        lblVersaoDoEquipamento = new javax.swing.JLabel();
        lblVersaoDoProgramadorAUtilizar = new javax.swing.JLabel();
        varModeloEquipamento = new javax.swing.JLabel();
        varVersaoEquipamento = new javax.swing.JLabel();
        varVersaoProgramador = new javax.swing.JLabel();
        lblLocalizacaoDoProgramador = new javax.swing.JLabel();
        varLocalizacaoProgramador = new javax.swing.JLabel();
        btnExecutarProgramador = new javax.swing.JButton();
        varResultExecProgramador = new javax.swing.JLabel();
        varVersaoProgWeb = new javax.swing.JLabel();
        lblVersaoNavegador = new javax.swing.JLabel();
        varVersaoNavegador = new javax.swing.JLabel();
        lblLocalizacaoNavegador = new javax.swing.JLabel();
        varLocalizacaoNavegador = new javax.swing.JLabel();
        varResultVerFF = new javax.swing.JLabel();
        lblAlertaImpacta40 = new javax.swing.JLabel();
        lblUsbSerialType = new javax.swing.JLabel();
        lblUsbSerialNameStatus = new javax.swing.JLabel();
        jMenuBar1 = new javax.swing.JMenuBar();
        jMenuArquivo = new javax.swing.JMenu();
        jMenuItemIniciarIcti = new javax.swing.JMenuItem();
        jMenuItemPararIcti = new javax.swing.JMenuItem();
        jMenuItemSairePararIcti = new javax.swing.JMenuItem();
        jMenuItemFecharIctiManager = new javax.swing.JMenuItem();
        jMenuConfiguracoes = new javax.swing.JMenu();
        jMenuItemConfiguracoesGerais = new javax.swing.JMenuItem();
        jMenuItemConfigurarAplicacoes = new javax.swing.JMenuItem();
        jMenuItemConfigurarAlertas = new javax.swing.JMenuItem();
        jMenuItemConfigurarIdioma = new javax.swing.JMenuItem();
        jMenuMonitorarAplicativos = new javax.swing.JMenu();
        jMenuItemMonitorar = new javax.swing.JMenuItem();
        jMenuItem1 = new javax.swing.JMenuItem();
        jMenuRegistrar = new javax.swing.JMenu();
        jMenuItemRegistrarSoftwares = new javax.swing.JMenuItem();
        jMenuAjuda = new javax.swing.JMenu();
        jMenuItemAjuda = new javax.swing.JMenuItem();
        jMenuSobre = new javax.swing.JMenu();
        jMenuItemInfoSistema = new javax.swing.JMenuItem();

        // Closing the window ends the JVM directly, without the PararICTI call that the
        // exit-and-stop menu item makes first.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // getBundle without a locale argument loads the bundle for the JVM's default locale; this
        // variable supplies the frame title and, after the reload below, every tooltip and menu
        // text.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("bundles/system-messages"); // NOI18N
        setTitle(bundle.getString("ICTIMANAGER.title")); // NOI18N
        setBackground(new java.awt.Color(202, 226, 197));

        jDesktopPane1.setBackground(new java.awt.Color(202, 226, 197));
        jDesktopPane1.setForeground(new java.awt.Color(188, 201, 153));
        // The desktop pane neither takes nor requests focus, so keyboard focus goes to the buttons
        // and internal frames placed on it.
        jDesktopPane1.setFocusable(false);
        jDesktopPane1.setRequestFocusEnabled(false);

        jPanel1.setBackground(new java.awt.Color(192, 212, 237));
        jPanel1.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        jPanel1.setForeground(new java.awt.Color(192, 212, 237));
        // Non-opaque, so the background colour set above is not painted and the desktop pane, or
        // the test watermark, shows through the toolbar.
        jPanel1.setOpaque(false);
        // This preferred size does not decide the panel's real size; on the desktop pane that
        // comes from the setBounds call made after the layout is built.
        jPanel1.setPreferredSize(new java.awt.Dimension(810, 65));

        jButton10.setBackground(new java.awt.Color(188, 201, 153));
        jButton10.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/icti.png"))); // NOI18N
        jButton10.setToolTipText("Parar ICTI");
        jButton10.setBorderPainted(false);
        jButton10.setContentAreaFilled(false);
        jButton10.setFocusPainted(false);
        // Each anonymous listener only forwards the event to a private handler, so changes in
        // behaviour belong in those handlers.
        jButton10.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton10ActionPerformed(evt);
            }
        });

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ICTI_32x32px.png"))); // NOI18N
        jButton1.setBorderPainted(false);
        jButton1.setContentAreaFilled(false);
        jButton1.setFocusPainted(false);
        jButton1.setFocusable(false);
        jButton1.setRequestFocusEnabled(false);

        jSeparator1.setOrientation(javax.swing.SwingConstants.VERTICAL);

        jSeparator2.setOrientation(javax.swing.SwingConstants.VERTICAL);

        jSeparator3.setOrientation(javax.swing.SwingConstants.VERTICAL);

        jButtonConfigurarConexao.setBackground(new java.awt.Color(202, 226, 197));
        jButtonConfigurarConexao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/configuracao.png"))); // NOI18N
        // Reloaded with the same base name and default locale, so the getString calls that follow
        // read the same keys as before.
        bundle = java.util.ResourceBundle.getBundle("bundles/system-messages"); // NOI18N
        jButtonConfigurarConexao.setToolTipText(bundle.getString("MainFrame.ConfigurarConexao")); // NOI18N
        jButtonConfigurarConexao.setBorderPainted(false);
        jButtonConfigurarConexao.setContentAreaFilled(false);
        jButtonConfigurarConexao.setFocusPainted(false);
        // These fixed 37x37 sizes are overridden inside jPanel1, because the GroupLayout below
        // passes explicit sizes to addComponent: the button gets 50 pixels of width and 44 of
        // height.
        jButtonConfigurarConexao.setMaximumSize(new java.awt.Dimension(37, 37));
        jButtonConfigurarConexao.setMinimumSize(new java.awt.Dimension(37, 37));
        jButtonConfigurarConexao.setPreferredSize(new java.awt.Dimension(37, 37));
        jButtonConfigurarConexao.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonConfigurarConexaoActionPerformed(evt);
            }
        });

        jButtonRegistrarSoftwares.setBackground(new java.awt.Color(202, 226, 197));
        jButtonRegistrarSoftwares.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/atualizacao.png"))); // NOI18N
        jButtonRegistrarSoftwares.setToolTipText(bundle.getString("MainFrame.RegistroProdutos")); // NOI18N
        jButtonRegistrarSoftwares.setBorderPainted(false);
        jButtonRegistrarSoftwares.setContentAreaFilled(false);
        jButtonRegistrarSoftwares.setFocusPainted(false);
        jButtonRegistrarSoftwares.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRegistrarSoftwaresActionPerformed(evt);
            }
        });

        // The Portuguese flag is only the starting icon; configurarIconeIdioma replaces it
        // according to the code stored in Alertas.ser.
        jButtonConfigurarIdioma.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/btidiom_pt.png"))); // NOI18N
        jButtonConfigurarIdioma.setToolTipText(bundle.getString("Botao.ConfigurarIdioma")); // NOI18N
        jButtonConfigurarIdioma.setBorderPainted(false);
        jButtonConfigurarIdioma.setContentAreaFilled(false);
        jButtonConfigurarIdioma.setFocusPainted(false);
        jButtonConfigurarIdioma.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonConfigurarIdiomaActionPerformed(evt);
            }
        });

        jButtonInformacoesSistema.setBackground(new java.awt.Color(202, 226, 197));
        jButtonInformacoesSistema.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/informacoes.png"))); // NOI18N
        jButtonInformacoesSistema.setToolTipText(bundle.getString("MainFrame.InformacoesSistema")); // NOI18N
        jButtonInformacoesSistema.setBorderPainted(false);
        jButtonInformacoesSistema.setContentAreaFilled(false);
        jButtonInformacoesSistema.setFocusable(false);
        jButtonInformacoesSistema.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonInformacoesSistemaActionPerformed(evt);
            }
        });

        // Unlike the tooltips, this caption is hard-coded, so it does not change with the locale's
        // bundle.
        jLabel2.setText("Status ICTI:");

        // Starts as the bare prefix; setEnderecoIp later writes the same prefix followed by the
        // address.
        jLabelEnderecoIp.setText("IP: ");

        jButtonStatusIcti.setBackground(new java.awt.Color(202, 226, 197));
        // Starts with the yellow status icon; nothing in this class changes it, but the field is
        // public, so other code can replace the icon.
        jButtonStatusIcti.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ICTI_amarelo_16x16px.png"))); // NOI18N
        jButtonStatusIcti.setToolTipText(bundle.getString("MainFrame.Status")); // NOI18N
        jButtonStatusIcti.setBorderPainted(false);
        jButtonStatusIcti.setContentAreaFilled(false);
        jButtonStatusIcti.setFocusPainted(false);
        jButtonStatusIcti.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonStatusIctiActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // From the left, the toolbar holds jButton10, jButton1, the first separator, the
        // connection, registration and language buttons, the second separator, the information
        // button, the third separator, and then a column with the status row above the IP label.
        // The fixed widths and gaps add up to roughly 800 pixels, close to the panel's 810-pixel
        // preferred width.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jButton10, javax.swing.GroupLayout.PREFERRED_SIZE, 147, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jButton1, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(31, 31, 31)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(31, 31, 31)
                .addComponent(jButtonConfigurarConexao, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(52, 52, 52)
                .addComponent(jButtonRegistrarSoftwares, javax.swing.GroupLayout.PREFERRED_SIZE, 49, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(30, 30, 30)
                .addComponent(jButtonConfigurarIdioma, javax.swing.GroupLayout.PREFERRED_SIZE, 66, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(48, 48, 48)
                .addComponent(jSeparator2, javax.swing.GroupLayout.PREFERRED_SIZE, 13, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonInformacoesSistema, javax.swing.GroupLayout.PREFERRED_SIZE, 52, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(29, 29, 29)
                .addComponent(jSeparator3, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(4, 4, 4)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jButtonStatusIcti, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(jLabelEnderecoIp, javax.swing.GroupLayout.PREFERRED_SIZE, 104, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(15, 15, 15))
        );
        // Vertically, most buttons share one row below a container gap; the separators get fixed
        // heights of 69 and 67 pixels, and in the last column the status caption and button sit
        // above the IP label.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jSeparator2)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jSeparator3, javax.swing.GroupLayout.PREFERRED_SIZE, 67, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 69, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addGap(4, 4, 4)
                                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                            .addComponent(jLabel2, javax.swing.GroupLayout.Alignment.TRAILING)
                                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                                .addComponent(jButtonStatusIcti)
                                                .addGap(2, 2, 2)))
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jLabelEnderecoIp))
                                    .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                        .addComponent(jButtonRegistrarSoftwares)
                                        .addComponent(jButtonConfigurarIdioma, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jButtonConfigurarConexao, javax.swing.GroupLayout.PREFERRED_SIZE, 44, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                        .addComponent(jButton1)
                                        .addComponent(jButton10, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addComponent(jButtonInformacoesSistema))))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // JDesktopPane has no layout manager, so every component added to it directly needs
        // explicit bounds; without setBounds it would keep a zero size and not appear.
        jDesktopPane1.add(jPanel1);
        // With y = -10 and a height of 70, the toolbar starts ten pixels above the pane's top
        // edge; only the strip from 0 to 60 is visible, and the top of its bevel border is
        // clipped.
        jPanel1.setBounds(0, -10, 900, 70);

        jButtonVisualizarConexoes.setBackground(new java.awt.Color(188, 201, 153));
        jButtonVisualizarConexoes.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/visualizar_big.png"))); // NOI18N
        jButtonVisualizarConexoes.setToolTipText("Visualizar Aplicações Conectadas");
        jButtonVisualizarConexoes.setBorderPainted(false);
        jButtonVisualizarConexoes.setContentAreaFilled(false);
        jButtonVisualizarConexoes.setFocusPainted(false);
        jButtonVisualizarConexoes.setMaximumSize(new java.awt.Dimension(37, 37));
        jButtonVisualizarConexoes.setMinimumSize(new java.awt.Dimension(37, 37));
        jButtonVisualizarConexoes.setPreferredSize(new java.awt.Dimension(37, 37));
        jButtonVisualizarConexoes.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonVisualizarConexoesActionPerformed(evt);
            }
        });
        jDesktopPane1.add(jButtonVisualizarConexoes);
        // Placed at (690, 70) in pane coordinates, just below the toolbar's visible strip; the
        // constructor hides and disables it.
        jButtonVisualizarConexoes.setBounds(690, 70, 50, 37);

        jButtonAjuda.setBackground(new java.awt.Color(202, 226, 197));
        jButtonAjuda.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ajuda.png"))); // NOI18N
        jButtonAjuda.setToolTipText("Ajuda do Sistema");
        jButtonAjuda.setBorderPainted(false);
        jButtonAjuda.setContentAreaFilled(false);
        jButtonAjuda.setFocusPainted(false);
        jButtonAjuda.setMaximumSize(new java.awt.Dimension(37, 37));
        jButtonAjuda.setMinimumSize(new java.awt.Dimension(37, 37));
        jButtonAjuda.setPreferredSize(new java.awt.Dimension(37, 37));
        jButtonAjuda.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAjudaActionPerformed(evt);
            }
        });
        jDesktopPane1.add(jButtonAjuda);
        jButtonAjuda.setBounds(730, 60, 50, 48);

        jPanel2.setBackground(new java.awt.Color(202, 226, 197));

        // The constructor replaces the caption texts of the model, version, programmer and browser
        // rows, and the execute button's text, with bundle strings, so these Portuguese strings
        // are overwritten before the window can be shown.
        lblModeloDoEquipamento.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14)); // NOI18N
        lblModeloDoEquipamento.setText("Modelo do equipamento:");

        lblVersaoDoEquipamento.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14)); // NOI18N
        lblVersaoDoEquipamento.setText("Versão do equipamento:");

        lblVersaoDoProgramadorAUtilizar.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14)); // NOI18N
        lblVersaoDoProgramadorAUtilizar.setText("Versão do Programador a utilizar:");

        // Value labels use bold 14-point Tahoma, except varVersaoProgramador at 12 points, while
        // their captions are plain; every "-" placeholder is cleared by the constructor.
        varModeloEquipamento.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14)); // NOI18N
        varModeloEquipamento.setText("-");

        varVersaoEquipamento.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14)); // NOI18N
        varVersaoEquipamento.setText("-");

        varVersaoProgramador.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12)); // NOI18N
        varVersaoProgramador.setText("-");

        lblLocalizacaoDoProgramador.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14)); // NOI18N
        lblLocalizacaoDoProgramador.setText("Localização do programador:");

        varLocalizacaoProgramador.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14)); // NOI18N
        varLocalizacaoProgramador.setText("-");

        btnExecutarProgramador.setText("Executar Programador");
        // Starts disabled and is also hidden by the constructor, so outside code must both show
        // and enable this public button before a click can reach SysTray.
        btnExecutarProgramador.setEnabled(false);
        btnExecutarProgramador.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExecutarProgramadorActionPerformed(evt);
            }
        });

        varResultExecProgramador.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12)); // NOI18N
        // Result and alert labels share a red foreground of (205, 51, 51), so any message written
        // into them stands out from the black value texts.
        varResultExecProgramador.setForeground(new java.awt.Color(205, 51, 51));
        varResultExecProgramador.setText("-");
        varResultExecProgramador.setToolTipText("");

        varVersaoProgWeb.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14)); // NOI18N
        varVersaoProgWeb.setText("-");
        varVersaoProgWeb.setToolTipText("");

        lblVersaoNavegador.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14)); // NOI18N
        lblVersaoNavegador.setText("Versão do navegador a utilizar:");

        varVersaoNavegador.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14)); // NOI18N
        varVersaoNavegador.setText("-");
        varVersaoNavegador.setToolTipText("");

        lblLocalizacaoNavegador.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14)); // NOI18N
        lblLocalizacaoNavegador.setText("Localização do navegador:");

        varLocalizacaoNavegador.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14)); // NOI18N
        varLocalizacaoNavegador.setText("-");

        varResultVerFF.setForeground(new java.awt.Color(205, 51, 51));
        varResultVerFF.setText("-");

        lblAlertaImpacta40.setForeground(new java.awt.Color(205, 51, 51));
        lblAlertaImpacta40.setText("-");

        lblUsbSerialType.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14)); // NOI18N
        lblUsbSerialType.setText("-");

        lblUsbSerialNameStatus.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14)); // NOI18N
        lblUsbSerialNameStatus.setText("-");

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Every row starts 20 pixels from the left edge; varVersaoNavegador is fixed at 600 pixels
        // and varResultVerFF at 860, so 20 + 860 + 20 exactly fills the 900-pixel panel, and
        // longer texts are cut off with an ellipsis.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                            .addComponent(lblLocalizacaoDoProgramador)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(varLocalizacaoProgramador)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(varVersaoProgWeb, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGroup(jPanel2Layout.createSequentialGroup()
                            .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(jPanel2Layout.createSequentialGroup()
                                    .addComponent(lblVersaoDoEquipamento)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(varVersaoEquipamento))
                                .addGroup(jPanel2Layout.createSequentialGroup()
                                    .addComponent(lblVersaoDoProgramadorAUtilizar)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(varVersaoProgramador))
                                .addComponent(btnExecutarProgramador)
                                .addGroup(jPanel2Layout.createSequentialGroup()
                                    .addComponent(lblLocalizacaoNavegador)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(varLocalizacaoNavegador))
                                .addGroup(jPanel2Layout.createSequentialGroup()
                                    .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                        .addComponent(lblUsbSerialType, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(lblModeloDoEquipamento, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(varModeloEquipamento)
                                        .addComponent(lblUsbSerialNameStatus, javax.swing.GroupLayout.Alignment.TRAILING))))
                            .addGap(70, 70, 70)))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(lblVersaoNavegador)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(varVersaoNavegador, javax.swing.GroupLayout.PREFERRED_SIZE, 600, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(varResultExecProgramador))
                    .addComponent(varResultVerFF, javax.swing.GroupLayout.PREFERRED_SIZE, 860, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblAlertaImpacta40))
                .addContainerGap(20, Short.MAX_VALUE))
        );
        // From the top, the rows are the USB serial type and status, the alert line, the equipment
        // model, the equipment version, the programmer version, the programmer location with the
        // web version, the browser version and location, the browser check result, the execute
        // button and the execution result, which absorbs any extra height.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblUsbSerialType)
                    .addComponent(lblUsbSerialNameStatus))
                .addGap(18, 18, 18)
                .addComponent(lblAlertaImpacta40)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblModeloDoEquipamento)
                    .addComponent(varModeloEquipamento))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblVersaoDoEquipamento)
                    .addComponent(varVersaoEquipamento))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblVersaoDoProgramadorAUtilizar)
                    .addComponent(varVersaoProgramador))
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(lblLocalizacaoDoProgramador)
                            .addComponent(varLocalizacaoProgramador))
                        .addGap(0, 6, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                        .addGap(11, 11, 11)
                        .addComponent(varVersaoProgWeb, javax.swing.GroupLayout.PREFERRED_SIZE, 17, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(5, 5, 5)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblVersaoNavegador)
                    .addComponent(varVersaoNavegador))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblLocalizacaoNavegador)
                    .addComponent(varLocalizacaoNavegador))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(varResultVerFF)
                .addGap(18, 18, 18)
                .addComponent(btnExecutarProgramador)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(varResultExecProgramador, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        lblUsbSerialType.getAccessibleContext().setAccessibleDescription("");

        jDesktopPane1.add(jPanel2);
        // The information panel occupies y = 110 to 390 on the pane, below the visible toolbar
        // strip (0 to 60) and the row of hidden buttons between 60 and 108.
        jPanel2.setBounds(0, 110, 900, 280);

        jMenuArquivo.setText(bundle.getString("MainFrame.aplicacao")); // NOI18N

        jMenuItemIniciarIcti.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_I, java.awt.event.InputEvent.ALT_MASK));
        jMenuItemIniciarIcti.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ICTI_verde_16x16px.png"))); // NOI18N
        jMenuItemIniciarIcti.setText(bundle.getString("MainFrame.IniciarICTI")); // NOI18N
        jMenuItemIniciarIcti.setToolTipText("Iniciar processo do ICTI");
        jMenuItemIniciarIcti.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemIniciarIctiActionPerformed(evt);
            }
        });
        jMenuArquivo.add(jMenuItemIniciarIcti);

        jMenuItemPararIcti.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_P, java.awt.event.InputEvent.ALT_MASK));
        jMenuItemPararIcti.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ICTI_vermelho_16x16px.png"))); // NOI18N
        jMenuItemPararIcti.setText(bundle.getString("MainFrame.PararIcti")); // NOI18N
        jMenuItemPararIcti.setToolTipText("Parar o processo do ICTI");
        jMenuItemPararIcti.setActionCommand("Item");
        jMenuItemPararIcti.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemPararIctiActionPerformed(evt);
            }
        });
        jMenuArquivo.add(jMenuItemPararIcti);

        jMenuItemSairePararIcti.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_S, java.awt.event.InputEvent.ALT_MASK));
        jMenuItemSairePararIcti.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/saida.png"))); // NOI18N
        jMenuItemSairePararIcti.setText(bundle.getString("MainFrame.SaireParar")); // NOI18N
        jMenuItemSairePararIcti.setToolTipText("Finalizar Sistema");
        jMenuItemSairePararIcti.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemSairePararIctiActionPerformed(evt);
            }
        });
        jMenuArquivo.add(jMenuItemSairePararIcti);

        jMenuItemFecharIctiManager.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F, java.awt.event.InputEvent.ALT_MASK));
        jMenuItemFecharIctiManager.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/fechar.png"))); // NOI18N
        jMenuItemFecharIctiManager.setText(bundle.getString("MainFrame.FecharIcti")); // NOI18N
        jMenuItemFecharIctiManager.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemFecharIctiManagerActionPerformed(evt);
            }
        });
        jMenuArquivo.add(jMenuItemFecharIctiManager);

        jMenuBar1.add(jMenuArquivo);

        jMenuConfiguracoes.setText(bundle.getString("MainFrame.Configuracoes")); // NOI18N

        jMenuItemConfiguracoesGerais.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_C, java.awt.event.InputEvent.ALT_MASK));
        jMenuItemConfiguracoesGerais.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/configuracao_16.png"))); // NOI18N
        jMenuItemConfiguracoesGerais.setText(bundle.getString("MainFrame.ConfigurarConexao")); // NOI18N
        jMenuItemConfiguracoesGerais.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemConfiguracoesGeraisActionPerformed(evt);
            }
        });
        jMenuConfiguracoes.add(jMenuItemConfiguracoesGerais);

        // Disabled here and hidden by the constructor, so its private handler runs only if both
        // states are changed inside this class.
        jMenuItemConfigurarAplicacoes.setText(bundle.getString("MainFrame.ConfigurarAplicacoes")); // NOI18N
        jMenuItemConfigurarAplicacoes.setEnabled(false);
        jMenuItemConfigurarAplicacoes.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemConfigurarAplicacoesActionPerformed(evt);
            }
        });
        jMenuConfiguracoes.add(jMenuItemConfigurarAplicacoes);

        jMenuItemConfigurarAlertas.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_A, java.awt.event.InputEvent.ALT_MASK));
        jMenuItemConfigurarAlertas.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/st_busy_wait.png"))); // NOI18N
        jMenuItemConfigurarAlertas.setText(bundle.getString("MainFrame.ConfigurarAlertas")); // NOI18N
        jMenuItemConfigurarAlertas.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemConfigurarAlertasActionPerformed(evt);
            }
        });
        jMenuConfiguracoes.add(jMenuItemConfigurarAlertas);

        jMenuItemConfigurarIdioma.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_L, java.awt.event.InputEvent.ALT_MASK));
        jMenuItemConfigurarIdioma.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/st_free.png"))); // NOI18N
        jMenuItemConfigurarIdioma.setText(bundle.getString("ConfigurarIdioma.titulo")); // NOI18N
        jMenuItemConfigurarIdioma.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemConfigurarIdiomaActionPerformed(evt);
            }
        });
        jMenuConfiguracoes.add(jMenuItemConfigurarIdioma);

        jMenuBar1.add(jMenuConfiguracoes);

        jMenuMonitorarAplicativos.setText(bundle.getString("MainFrame.Monitorar")); // NOI18N

        jMenuItemMonitorar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/visualizar_16.png"))); // NOI18N
        jMenuItemMonitorar.setText(bundle.getString("MainFrame.AplicacoesConectadas")); // NOI18N
        jMenuItemMonitorar.setEnabled(false);
        jMenuItemMonitorar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemMonitorarActionPerformed(evt);
            }
        });
        jMenuMonitorarAplicativos.add(jMenuItemMonitorar);

        jMenuItem1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/visualizar_16.png"))); // NOI18N
        // This item opens the packet-test frame through abrirDialogoTesteConexao, and its text
        // comes from that dialog's own title key.
        jMenuItem1.setText(bundle.getString("Dialogo.teste.title")); // NOI18N
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jMenuMonitorarAplicativos.add(jMenuItem1);

        jMenuBar1.add(jMenuMonitorarAplicativos);

        jMenuRegistrar.setText(bundle.getString("MainFrame.Registrar")); // NOI18N

        jMenuItemRegistrarSoftwares.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_R, java.awt.event.InputEvent.ALT_MASK));
        jMenuItemRegistrarSoftwares.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/atualizacao_16.png"))); // NOI18N
        jMenuItemRegistrarSoftwares.setText(bundle.getString("MainFrame.RegistroProdutos")); // NOI18N
        jMenuItemRegistrarSoftwares.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemRegistrarSoftwaresActionPerformed(evt);
            }
        });
        jMenuRegistrar.add(jMenuItemRegistrarSoftwares);

        jMenuBar1.add(jMenuRegistrar);

        jMenuAjuda.setText(bundle.getString("MainFrame.Ajuda")); // NOI18N

        jMenuItemAjuda.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ajuda_16.png"))); // NOI18N
        jMenuItemAjuda.setText(bundle.getString("MainFrame.Ajuda")); // NOI18N
        jMenuItemAjuda.setEnabled(false);
        jMenuAjuda.add(jMenuItemAjuda);

        jMenuBar1.add(jMenuAjuda);

        jMenuSobre.setText(bundle.getString("MainFrame.Sobre")); // NOI18N

        jMenuItemInfoSistema.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_O, java.awt.event.InputEvent.ALT_MASK));
        jMenuItemInfoSistema.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/informacoes_16.png"))); // NOI18N
        jMenuItemInfoSistema.setText(bundle.getString("MainFrame.InformacoesSistema")); // NOI18N
        jMenuItemInfoSistema.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemInfoSistemaActionPerformed(evt);
            }
        });
        jMenuSobre.add(jMenuItemInfoSistema);

        jMenuBar1.add(jMenuSobre);

        setJMenuBar(jMenuBar1);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The desktop pane is the content pane's only child and stretches in both directions; its
        // preferred size of 896 by 538 is what pack() uses for the content area.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jDesktopPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 896, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jDesktopPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE)
        );

        // pack() sizes the frame to that preferred content size plus the menu bar and window
        // decorations, and centralizarJanela centres the packed size afterwards.
        pack();
    }

    /**
     * The toolbar button and the Alt+R menu item both call abrirDialogoRegistrarSoftwares, so they
     * open the same singleton frame.
     */
    private void jButtonRegistrarSoftwaresActionPerformed(ActionEvent evt) {
        abrirDialogoRegistrarSoftwares();
    }

    private void jButtonAjudaActionPerformed(java.awt.event.ActionEvent evt) {

    }

    /**
     * Shows the text from the shared systemInformation field in a modal message box with the
     * 32-pixel application icon; the null parent places the box on the screen rather than over
     * this frame.
     */
    private void jButtonInformacoesSistemaActionPerformed(ActionEvent evt) {
        JOptionPane.showMessageDialog(null,
                systemInformation.getInformacoesSistema(),
                ResourceBundle.getBundle("bundles/system-messages").getString("MensagensGerais.InformacoesDoSistema"),
                JOptionPane.INFORMATION_MESSAGE,
                new ImageIcon(this.getClass().getResource("/images/ICTI_32x32px.png")));
    }

    /**
     * Same action as the Alt+C menu item; both go through abrirDialogoConfiguracoes.
     */
    private void jButtonConfigurarConexaoActionPerformed(java.awt.event.ActionEvent evt) {

        abrirDialogoConfiguracoes();

    }

    private void jButton10ActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void jButtonVisualizarConexoesActionPerformed(java.awt.event.ActionEvent evt) {

    }

    /**
     * Adds the ConfigurarAlertas singleton to the desktop pane only while its static dialogoAberto
     * flag is 0, then sets the flag to 1; later calls only log, so the frame is never added twice.
     * If other code resets the flag to 0, the next call adds and shows the frame again.
     */
    private void jMenuItemConfigurarAlertasActionPerformed(java.awt.event.ActionEvent evt) {

        ConfigurarAlertas frame = ConfigurarAlertas.getInstance();
        if (ConfigurarAlertas.dialogoAberto == 0) {

            jDesktopPane1.add(frame);
            frame.setVisible(true);
            ConfigurarAlertas.dialogoAberto = 1;

            System.out.println("Diálogo de alertas adicionado ao DesktopPanel");

        } else {

            // This branch only logs: it does not call setVisible or bring the existing frame
            // forward, even if that frame is currently hidden.
            ConfigurarAlertas.dialogoAberto = 1;
            System.out.println("Diálogo de alertas aberto");
        }
    }

    private void jMenuItemConfiguracoesGeraisActionPerformed(java.awt.event.ActionEvent evt) {

        abrirDialogoConfiguracoes();

    }

    /**
     * Public so other classes can open the connection settings; it follows the same flag guard as
     * the alert dialog, with ConfigurarConexao's flag spelled DialogoAberto.
     */
    public void abrirDialogoConfiguracoes() {

        ConfigurarConexao frame = ConfigurarConexao.getInstance();
        if (ConfigurarConexao.DialogoAberto == 0) {

            jDesktopPane1.add(frame);
            frame.setVisible(true);
            ConfigurarConexao.DialogoAberto = 1;

            System.out.println("Diálogo de configuração adicionado ao DesktopPanel");

        } else {

            ConfigurarConexao.DialogoAberto = 1;
            System.out.println("Diálogo de configuração aberto");
        }
    }

    /**
     * Unlike the guarded openers, this one has no open flag, so each call adds the
     * ConfigurarAplicacoes singleton to the pane again and shows it.
     */
    private void jMenuItemConfigurarAplicacoesActionPerformed(java.awt.event.ActionEvent evt) {

        ConfigurarAplicacoes frame = ConfigurarAplicacoes.getInstance();
        jDesktopPane1.add(frame);
        frame.setVisible(true);

    }

    /**
     * Builds a new GetSystemInformation on every click instead of using the systemInformation
     * field, then shows the same kind of message box as the toolbar information button.
     */
    private void jMenuItemInfoSistemaActionPerformed(java.awt.event.ActionEvent evt) {

        GetSystemInformation systemInformation = new GetSystemInformation();
        JOptionPane.showMessageDialog(null,
                systemInformation.getInformacoesSistema(),
                ResourceBundle.getBundle("bundles/system-messages").getString("MensagensGerais.InformacoesDoSistema"),
                JOptionPane.INFORMATION_MESSAGE,
                new ImageIcon(this.getClass().getResource("/images/ICTI_32x32px.png")));
    }

    /**
     * Like the applications opener, it has no open flag, so each call adds the Monitoracao
     * singleton to the pane and makes it visible.
     */
    private void jMenuItemMonitorarActionPerformed(java.awt.event.ActionEvent evt) {

        Monitoracao frame = Monitoracao.getInstance();
        jDesktopPane1.add(frame);
        frame.setVisible(true);

    }

    /**
     * Called by both registration triggers, it uses the add-once guard on
     * RegistrarProdutos.dialogoAberto; the local variable frame shadows the static field of the
     * same name, which this method leaves untouched.
     */
    public void abrirDialogoRegistrarSoftwares() {

        System.out.println("criando objeto da classe configuracoes");

        RegistrarProdutos frame = RegistrarProdutos.getInstance();
        if (RegistrarProdutos.dialogoAberto == 0) {

            jDesktopPane1.add(frame);
            frame.setVisible(true);
            RegistrarProdutos.dialogoAberto = 1;

            System.out.println("Diálogo de Registro adicionado ao JDesktop");

        } else {

            RegistrarProdutos.dialogoAberto = 1;
            System.out.println("Diálogo de Registro aberto");
        }
    }

    /**
     * Private, and reached only from the Alt+L menu item and the flag button; it uses the same
     * add-once guard on frmConfigurarIdioma.dialogoAberto.
     */
    private void abrirDialogoConfigurarIdioma() {

        System.out.println("criando objeto da classe configurar idioma");

        frmConfigurarIdioma frame = frmConfigurarIdioma.getInstance();
        if (frmConfigurarIdioma.dialogoAberto == 0) {

            jDesktopPane1.add(frame);
            frame.setVisible(true);
            frmConfigurarIdioma.dialogoAberto = 1;

            System.out.println("Diálogo de Configuração de idioma adicionado");

        } else {

            frmConfigurarIdioma.dialogoAberto = 1;
            System.out.println("Diálogo de Configuração de idioma aberto");

        }
    }

    /**
     * Reads and writes dialogoAberto through the instance rather than the class name, with the
     * same rule as the other guarded openers: add and show the frame while the flag is 0, then set
     * it to 1.
     */
    public void abrirDialogoTesteConexao() {

        System.out.println("criando objeto da classe teste conexao");
        frmTestePacotesCentral frame = frmTestePacotesCentral.getInstance();

        if (frame.dialogoAberto == 0) {

            jDesktopPane1.add(frame);
            frame.setVisible(true);
            frame.dialogoAberto = 1;

            System.out.println("Diálogo teste conexao adicionado");
        } else {

            frame.dialogoAberto = 1;
            System.out.println("Diálogo de teste conexao aberto");

        }
    }

    /**
     * Only forces creation of the frmTestePacotesCentral singleton without adding it to the pane,
     * so a later abrirDialogoTesteConexao shows that same, already-built instance.
     */
    public void abrirDialogoTesteConexaoOculto() {
        // cria o quadro sem mostra-lo, para que os contadores contem desde o inicio
        frmTestePacotesCentral.getInstance();

    }

    private void jMenuItemRegistrarSoftwaresActionPerformed(ActionEvent evt) {
        abrirDialogoRegistrarSoftwares();
    }

    /**
     * Starting is delegated entirely to the TrayStartApp singleton; no field or widget of this
     * frame changes here.
     */
    private void jMenuItemIniciarIctiActionPerformed(ActionEvent evt) {
        TrayStartApp.getInstance().IniciaICTI();
    }

    private void jMenuItemSairePararIctiActionPerformed(ActionEvent evt) {

        // Asks for confirmation; only YES continues, so NO, or closing the dialog (CLOSED_OPTION),
        // returns without doing anything.
        int i = JOptionPane.showConfirmDialog(null, ResourceBundle.getBundle("bundles/system-messages").getString("MensagensGerais.FecharIctiManager"), ResourceBundle.getBundle("bundles/system-messages").getString("MensagensGerais.IctiAtencao"), JOptionPane.YES_NO_OPTION);

        if (i == JOptionPane.YES_OPTION) {

            // Exits only when PararICTI reports true; if it returns false, the manager stays open
            // and this method shows no message.
            if (TrayStartApp.getInstance().PararICTI()) {
                System.exit(0);
            }

        }
    }

    private void jMenuItemPararIctiActionPerformed(ActionEvent evt) {

        // Unlike the exit-and-stop item, this ignores the boolean from PararICTI, and the window
        // stays open either way.
        TrayStartApp.getInstance().PararICTI();

    }

    private void jMenuItemFecharIctiManagerActionPerformed(ActionEvent evt) {
        // Ends the JVM immediately, without confirmation and without calling PararICTI, the same
        // as closing the window.
        System.exit(0);
    }

    private void jMenuItemConfigurarIdiomaActionPerformed(ActionEvent evt) {
        abrirDialogoConfigurarIdioma();
    }

    /**
     * The flag button and the Alt+L menu item open the same language frame through
     * abrirDialogoConfigurarIdioma.
     */
    private void jButtonConfigurarIdiomaActionPerformed(ActionEvent evt) {
        abrirDialogoConfigurarIdioma();
    }

    private void jMenuItem1ActionPerformed(ActionEvent evt) {
        abrirDialogoTesteConexao();
    }

    private void jButtonStatusIctiActionPerformed(ActionEvent evt) {

    }

    /**
     * Reached only after outside code shows and enables the button; finding and opening the
     * programmer is left to SysTray.
     */
    private void btnExecutarProgramadorActionPerformed(ActionEvent evt) {
        SysTray.getInstance().localizaAbreProgramador();
    }

    public static void main(String args[]) {

        // Builds the frame on the Swing event thread using new rather than getInstance, so
        // unicaInstancia stays null and a later getInstance call builds a second frame.
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                new MainFrame().setVisible(true);
            }
        });
    }

    /**
     * Replaces the whole label text on each call and keeps the "IP: " prefix; string concatenation
     * turns a null argument into "IP: null", and since the label is fixed at 104 pixels in the
     * toolbar layout, a long address is cut off with an ellipsis.
     */
    public void setEnderecoIp(String enderecoIp) {
        jLabelEnderecoIp.setText("IP: " + enderecoIp);
    }

    /**
     * Public widget fields let other classes write results into the window or show hidden
     * controls; the constructor has already cleared or hidden many of them.
     */
    public javax.swing.JButton btnExecutarProgramador;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton10;
    private javax.swing.JButton jButtonAjuda;
    public javax.swing.JButton jButtonConfigurarConexao;
    public javax.swing.JButton jButtonConfigurarIdioma;
    private javax.swing.JButton jButtonInformacoesSistema;
    public javax.swing.JButton jButtonRegistrarSoftwares;
    public javax.swing.JButton jButtonStatusIcti;
    public javax.swing.JButton jButtonVisualizarConexoes;
    /**
     * Static and package-visible: each MainFrame construction overwrites it, and every
     * abrirDialogo method adds its internal frame to whichever pane it holds at that moment.
     */
    static javax.swing.JDesktopPane jDesktopPane1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabelEnderecoIp;
    private javax.swing.JMenu jMenuAjuda;
    public javax.swing.JMenu jMenuArquivo;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenu jMenuConfiguracoes;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JMenuItem jMenuItemAjuda;
    public javax.swing.JMenuItem jMenuItemConfiguracoesGerais;
    private javax.swing.JMenuItem jMenuItemConfigurarAlertas;
    private javax.swing.JMenuItem jMenuItemConfigurarAplicacoes;
    private javax.swing.JMenuItem jMenuItemConfigurarIdioma;
    public javax.swing.JMenuItem jMenuItemFecharIctiManager;
    private javax.swing.JMenuItem jMenuItemInfoSistema;
    public javax.swing.JMenuItem jMenuItemIniciarIcti;
    private javax.swing.JMenuItem jMenuItemMonitorar;
    public javax.swing.JMenuItem jMenuItemPararIcti;
    public javax.swing.JMenuItem jMenuItemRegistrarSoftwares;
    public javax.swing.JMenuItem jMenuItemSairePararIcti;
    private javax.swing.JMenu jMenuMonitorarAplicativos;
    public javax.swing.JMenu jMenuRegistrar;
    private javax.swing.JMenu jMenuSobre;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JSeparator jSeparator3;
    public javax.swing.JLabel lblAlertaImpacta40;
    public javax.swing.JLabel lblLocalizacaoDoProgramador;
    public javax.swing.JLabel lblLocalizacaoNavegador;
    private javax.swing.JLabel lblModeloDoEquipamento;
    public javax.swing.JLabel lblUsbSerialNameStatus;
    public javax.swing.JLabel lblUsbSerialType;
    private javax.swing.JLabel lblVersaoDoEquipamento;
    private javax.swing.JLabel lblVersaoDoProgramadorAUtilizar;
    public javax.swing.JLabel lblVersaoNavegador;
    public javax.swing.JLabel varLocalizacaoNavegador;
    public javax.swing.JLabel varLocalizacaoProgramador;
    public javax.swing.JLabel varModeloEquipamento;
    public javax.swing.JLabel varResultExecProgramador;
    public javax.swing.JLabel varResultVerFF;
    public javax.swing.JLabel varVersaoEquipamento;
    public javax.swing.JLabel varVersaoNavegador;
    public javax.swing.JLabel varVersaoProgWeb;
    public javax.swing.JLabel varVersaoProgramador;

}
