/*
 * Shows and edits how the program reaches the device: a serial port with its trace flag, a network
 * address and port with their own trace flag, and which of the two links is the active server. The
 * single frame comes from getInstance, whose constructor lays out the controls and then calls
 * load; load asks the tray object for each configuration block on the serial and network addresses
 * and fills the controls from the replies. save packs the controls back into short arrays and
 * sends each block in turn. close removes the frame and clears the shared instance, so the next
 * getInstance reads the device again. The port list lives in a static combo box that static
 * methods refill from a semicolon-separated string.
 */
package com.br.pelretra.config.gui;

import com.br.pelretra.bios.Addr;
import com.br.pelretra.bios.Conexao;
import com.br.pelretra.bios.Funcoes;
import com.br.pelretra.bios.Globais;
import com.br.pelretra.systray.TrayStartApp;
import com.br.pelretra.util.GetSystemInformation;

import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.TimerTask;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

import org.jvnet.flamingo.common.ProgressGlassPane;

public class ConfigurarConexao extends javax.swing.JInternalFrame {

    /**
     * Held until close sets it back to null; getInstance builds a new frame whenever it is null.
     */
    public static ConfigurarConexao unicaInstancia;
    /**
     * Only reset to 0, by close; nothing in this class sets another value.
     */
    public static int DialogoAberto = 0;
    /**
     * Created anew by each abrirTeladeEspera call; fecharTeladeEspera needs that call to have
     * happened first.
     */
    private ProgressGlassPane glassPane;
    
    
    public static StringTokenizer portasComDisponiveis; //Nome de todas as portas com disponiveis
    /**
     * Semicolon-separated port names stored by setPortasComDisponiveis and split by
     * atualizarPortasCom; while it is empty the combo keeps its current items.
     */
    public static String portasDisponiveis = "";

    /** Creates new form ConfigurarConexao */
    private ConfigurarConexao() {
        // initComponents must run before load, because load and atualizarPortasCom write into the
        // controls it creates, including the static combo box.
        initComponents();
        setLocation(80, 100);
        System.out.println("construtor do objeto configuração");
        this.setFrameIcon(new ImageIcon(getClass().getResource("/images/ICTI_16x16px.png")));
        this.load();
    }

    /**
     * Fills every control from the device, one block request at a time. A null reply leaves that
     * control at its default: trace off, empty port, empty address, port 0. The port list is
     * refreshed first so the stored port can be matched against it.
     */
    public void load() {
        this.atualizarPortasCom();
        TrayStartApp Tray = TrayStartApp.getInstance();
        System.out.println("antes de ler programacao do ICTI");
        int Trace = 0;
        String Porta = "";
        int Velocidade = 0;
        // Only word 0 of the trace block is read: zero means unchecked, any other value means
        // checked.
        Conexao.RspPrograma Resposta = Tray.PedeProgramacao(Addr.ADDR_232, Globais.BLQ_TRACE_PABX);

        if (Resposta != null) {
            Trace = Resposta.Buffer[0];
        }
        if (Trace == 0) {
            jCheckBoxLogIcti.setSelected(false);
        } else {
            jCheckBoxLogIcti.setSelected(true);
        }

        Resposta = Tray.PedeProgramacao(Addr.ADDR_232, Globais.BLQ_SERIAL_CONFIG);
        if (Resposta != null) {
            // The serial block holds the speed in words 0 and 1 (as save writes it) and the port
            // name from word 2 on, so the first two words are skipped; for a reply with Size 6 the
            // name comes from Buffer[2] to Buffer[5].
            short[] BuPorta = new short[Resposta.Size - 2];

            for (int i = 0; i < (Resposta.Size - 2); i++) {
                BuPorta[i] = Resposta.Buffer[i + 2];
            }

            Porta = Funcoes.ConverteShortEmString(BuPorta);
            System.out.println("Porta:> " + Porta);
        }

        Funcoes.ConvIntEmString(Velocidade);

        // A non-editable JComboBox ignores setSelectedItem for a value that is not in its list, so
        // editing is switched on briefly to show the device's port even when it was not among the
        // detected ones.
        jComboBoxPortaCom.setEditable(true);
        jComboBoxPortaCom.setSelectedItem(Porta);
        jComboBoxPortaCom.setEditable(false);


        Trace = 0;
        Resposta = Tray.PedeProgramacao(Addr.ADDR_ETH, Globais.BLQ_TRACE_PABX);

        if (Resposta != null) {
            Trace = Resposta.Buffer[0];
        }
        if (Trace == 0) {
            jCheckBoxLogIctiRede.setSelected(false);
        } else {
            jCheckBoxLogIctiRede.setSelected(true);
        }

        String RedeEnderecoIp = "";
        int RedePorta = 0;
        Resposta = Tray.PedeProgramacao(Addr.ADDR_ETH, Globais.BLQ_ETH_CONFIG);
        if (Resposta != null) {
            // The network block keeps the TCP port in word 0 and the address text from word 1 on,
            // so one word is skipped before the text.
            short[] BuIp = new short[Resposta.Size - 1];

            for (int i = 0; i < Resposta.Size - 1; i++) {
                BuIp[i] = Resposta.Buffer[i + 1];
            }
            RedeEnderecoIp = Funcoes.ConverteShortEmString(BuIp);
            // Masking reads word 0 as unsigned 16 bits, so a port above 32767 that save stored as
            // a negative short reads back as its positive value, e.g. -15536 becomes 50000.
            RedePorta += (Resposta.Buffer[0] & 0xFFFF);
        }
        jTextFieldEnderecoIp.setText(RedeEnderecoIp);
        jTextFieldRedePorta.setText(String.valueOf(RedePorta));


        boolean ServerSerialEnabled = false;
        boolean ServerRedeEnabled = false;

        // Each link has its own server-enabled block; a nonzero word 0 means enabled.
        Resposta = Tray.PedeProgramacao(Addr.ADDR_ETH, Globais.BLQ_SERVER_ENABLED);
        if (Resposta != null) {
            if (Resposta.Buffer[0] == 0) {
                ServerRedeEnabled = false;
            } else {
                ServerRedeEnabled = true;
            }
        }

        Resposta = Tray.PedeProgramacao(Addr.ADDR_232, Globais.BLQ_SERVER_ENABLED);
        if (Resposta != null) {
            if (Resposta.Buffer[0] == 0) {
                ServerSerialEnabled = false;
            } else {
                ServerSerialEnabled = true;
            }
        }

        // Both radio buttons share one group, so exactly one must end up selected: if the device
        // reports both links enabled the serial one wins, and if it reports neither the serial one
        // is chosen as the default.
        if (ServerSerialEnabled && ServerRedeEnabled) {
            ServerRedeEnabled = false;
        }

        if (!ServerSerialEnabled && !ServerRedeEnabled) {
            ServerSerialEnabled = true;
        }
        jRadioButtonSerial.setSelected(ServerSerialEnabled);
        jRadioButtonRede.setSelected(ServerRedeEnabled);
    }

    /**
     * Builds all six blocks from the controls before logging in. It returns false only when the
     * port field is not an integer; otherwise it closes the frame and returns true, whether or not
     * the login and the writes succeeded.
     */
    public boolean save() {
        short[] TraceSerial = new short[1];
        TrayStartApp Tray = TrayStartApp.getInstance();
        short[] BuffePortaVelo = new short[11];
        short[] ServerSerialEnabled = new short[1];
        int VeloInt = 57600;
        if (jRadioButtonSerial.isSelected()) {
            ServerSerialEnabled[0] = 0x01;
        } else {
            ServerSerialEnabled[0] = 0x00;
        }
        // The fixed speed 57600 (0xE100) is split into a low word, held as the short -7936, and a
        // high word of 57600 >> 16 = 0.
        BuffePortaVelo[0] = (short) (VeloInt & 0xFFFF);
        BuffePortaVelo[1] = (short) (VeloInt >> 16);


        String Porta = (String) jComboBoxPortaCom.getSelectedItem();
        short[] BuffPorta = Funcoes.ConverteStringEmShort(Porta);

        // The converted port name must fit in the nine words after the two speed words, or this
        // loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < BuffPorta.length; i++) {

            BuffePortaVelo[i + 2] = BuffPorta[i];
        }

        short[] TraceRede = new short[1];
        short[] ServerRedeEnabled = new short[1];
        short[] BufferRedePortaIp = new short[17];
        if (jRadioButtonRede.isSelected()) {
            ServerRedeEnabled[0] = 0x01;
        } else {
            ServerRedeEnabled[0] = 0x00;
        }


        String RedePorta = jTextFieldRedePorta.getText();
        String RedeEnderecoIp = jTextFieldEnderecoIp.getText();

        try {
            // A blank or non-numeric port shows the error message and stops before anything is
            // sent. Numbers are masked to 16 bits, so 70000 would be stored as 4464.
            BufferRedePortaIp[0] = (short) (Integer.parseInt(RedePorta) & 0xFFFF);
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(null,
                    ResourceBundle.getBundle("bundles/system-messages").getString("MensagensGerais.ErroaoGravarDados"), "ICTI Manager - Pelretra", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        short[] BufferRedeIp = Funcoes.ConverteStringEmShort(RedeEnderecoIp);
        // The address occupies words 1 to 16, so its converted form must be at most 16 words long.
        for (int i = 0; i < BufferRedeIp.length; i++) {
            BufferRedePortaIp[i + 1] = BufferRedeIp[i];
        }


        // Nothing is written unless this login, with the password set as senha.login in
        // config.properties, succeeds. Otherwise the frame just closes.
        if (Tray.LoginSistema(new GetSystemInformation().senhaLoginIcti)) {
            // The checkbox states become the one-word trace blocks, one for each link.
            if (jCheckBoxLogIcti.isSelected()) {
                TraceSerial[0] = 0x01;
            } else {
                TraceSerial[0] = 0x00;
            }

            if (jCheckBoxLogIctiRede.isSelected()) {
                TraceRede[0] = 0x01;
            } else {
                TraceRede[0] = 0x00;
            }

            // Writes are chained with &&, so the first failed send stops the rest; blocks already
            // sent stay written and only the error message is shown. Each length argument matches
            // its array: 1 for the flags, 11 for the serial block, 17 for the network block.
            if (Tray.EnviaPrograma(Addr.ADDR_232, Globais.BLQ_TRACE_PABX, (short) 0x0001, TraceSerial)
                    && Tray.EnviaPrograma(Addr.ADDR_232, Globais.BLQ_SERIAL_CONFIG, (short) 0x000B, BuffePortaVelo)
                    && Tray.EnviaPrograma(Addr.ADDR_ETH, Globais.BLQ_TRACE_PABX, (short) 0x0001, TraceRede)
                    && Tray.EnviaPrograma(Addr.ADDR_ETH, Globais.BLQ_ETH_CONFIG, (short) BufferRedePortaIp.length, BufferRedePortaIp)
                    && Tray.EnviaPrograma(Addr.ADDR_232, Globais.BLQ_SERVER_ENABLED, (short) 0x0001, ServerSerialEnabled)
                    && Tray.EnviaPrograma(Addr.ADDR_ETH, Globais.BLQ_SERVER_ENABLED, (short) 0x0001, ServerRedeEnabled)) {
                JOptionPane.showMessageDialog(null,
                        ResourceBundle.getBundle("bundles/system-messages").getString("MensagensGerais.DadosGravadosComSucesso"), "ICTI Manager - Pelretra",
                        JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("/images/ICTI_32x32px.png")));
                this.close();
            } else {
                JOptionPane.showMessageDialog(null,
                        ResourceBundle.getBundle("bundles/system-messages").getString("MensagensGerais.ErroaoGravarDados"), "ICTI Manager - Pelretra", JOptionPane.ERROR_MESSAGE);
            }
        }
        // Reached after a failed login as well as after the writes, so every path past the port
        // check ends with the frame closed.
        this.close();
        return true;

    }

    /**
     * Called by save, by the cancel button and by the window's close box. Removing the frame from
     * the main desktop pane and clearing unicaInstancia lets the next getInstance call build a
     * fresh frame, whose constructor reads the device again.
     */
    public void close() {
        MainFrame.getInstance().jDesktopPane1.remove(this);
        MainFrame.getInstance().jDesktopPane1.updateUI();
        this.dispose();
        DialogoAberto = 0;
        this.unicaInstancia = null;
    }

    /**
     * Static because it writes to the static combo box; it needs a frame to have been built first,
     * since the combo is created in initComponents. index is the insert position in the list.
     */
    public static void adicionarPortasSeriais(String porta, int index) {

        jComboBoxPortaCom.insertItemAt(porta, index);
         jComboBoxPortaCom.updateUI();
    }

    /**
     * Implementa o padrão de projeto Singleton.
     */
    public static ConfigurarConexao getInstance() {
        // The first call, or the first call after close, runs the constructor, which also reads
        // the device.
        if (unicaInstancia == null) {
            unicaInstancia = new ConfigurarConexao();
        }
        return unicaInstancia;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        buttonGroup1 = new javax.swing.ButtonGroup();
        jButton1 = new javax.swing.JButton();
        jButtonCancelar = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        jRadioButtonSerial = new javax.swing.JRadioButton();
        jLabel1 = new javax.swing.JLabel();
        jComboBoxPortaCom = new javax.swing.JComboBox();
        jCheckBoxLogIcti = new javax.swing.JCheckBox();
        jPanel2 = new javax.swing.JPanel();
        jRadioButtonRede = new javax.swing.JRadioButton();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jTextFieldEnderecoIp = new javax.swing.JTextField();
        jCheckBoxLogIctiRede = new javax.swing.JCheckBox();
        jTextFieldRedePorta = new javax.swing.JTextField();

        setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        setClosable(true);
        setIconifiable(true);
        setTitle(ResourceBundle.getBundle("bundles/system-messages").getString("DialogoConfigurarConexao.titulo"));
        // Only the closing event is handled; it routes the window's close box through close so the
        // shared instance is cleared.
        addInternalFrameListener(new javax.swing.event.InternalFrameListener() {
            public void internalFrameOpened(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
                formInternalFrameClosing(evt);
            }
            public void internalFrameClosed(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameIconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameDeiconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameActivated(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameDeactivated(javax.swing.event.InternalFrameEvent evt) {
            }
        });

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ok.png")));
        jButton1.setText(ResourceBundle.getBundle("bundles/system-messages").getString("ConfigurarConexao.salvar"));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButtonCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cancelar.png")));
        jButtonCancelar.setText(ResourceBundle.getBundle("bundles/system-messages").getString("ConfigurarConexao.cancelar"));
        jButtonCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCancelarActionPerformed(evt);
            }
        });

        ResourceBundle bundle = ResourceBundle.getBundle("bundles/system-messages");
        jLabel5.setText(bundle.getString("ConfigurarConexao.ConexaoIcti"));

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        // Both radio buttons join buttonGroup1, which keeps only one selected; serial starts
        // selected until load applies the device state.
        buttonGroup1.add(jRadioButtonSerial);
        jRadioButtonSerial.setSelected(true);
        jRadioButtonSerial.setText("Serial");
        jRadioButtonSerial.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jRadioButtonSerial.setMargin(new java.awt.Insets(0, 0, 0, 0));

        jLabel1.setText(bundle.getString("DialogoConfiguraco.Porta"));

        // Any key pressed in the combo turns editing off, so the user can only pick from the list.
        jComboBoxPortaCom.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jComboBoxPortaComKeyPressed(evt);
            }
        });

        jCheckBoxLogIcti.setText(bundle.getString("ConfigurarConexao.GravarLog"));
        jCheckBoxLogIcti.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBoxLogIcti.setMargin(new java.awt.Insets(0, 0, 0, 0));

        // Serial panel: radio button, label, then a column holding the port combo (fixed at 102
        // pixels wide) above the trace checkbox.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jRadioButtonSerial)
                .addGap(37, 37, 37)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jCheckBoxLogIcti)
                    .addComponent(jComboBoxPortaCom, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(29, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jRadioButtonSerial)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jComboBoxPortaCom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jCheckBoxLogIcti))
        );

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        buttonGroup1.add(jRadioButtonRede);
        jRadioButtonRede.setActionCommand("Rede");
        jRadioButtonRede.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jRadioButtonRede.setLabel("Rede");
        jRadioButtonRede.setMargin(new java.awt.Insets(0, 0, 0, 0));

        jLabel2.setText(bundle.getString("DialogoConfiguraco.Porta"));

        jLabel3.setText(bundle.getString("ConfigurarConexao.EndIP"));

        jCheckBoxLogIctiRede.setText(bundle.getString("ConfigurarConexao.GravarLog"));
        jCheckBoxLogIctiRede.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBoxLogIctiRede.setMargin(new java.awt.Insets(0, 0, 0, 0));

        // Network panel: the labels sit right-aligned in one column; the address field, port field
        // and trace checkbox fill the next column.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jRadioButtonRede)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel3))
                    .addComponent(jLabel2))
                .addGap(4, 4, 4)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jCheckBoxLogIctiRede)
                    .addComponent(jTextFieldRedePorta, GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                    .addComponent(jTextFieldEnderecoIp, GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel3)
                            .addComponent(jTextFieldEnderecoIp, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jTextFieldRedePorta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel2)))
                    .addComponent(jRadioButtonRede))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jCheckBoxLogIctiRede))
        );

        // Window layout: title label, serial panel and network panel stacked, with the save and
        // cancel buttons on one row below.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(jPanel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(jLabel5))
                .addContainerGap())
            .addGroup(layout.createSequentialGroup()
                .addGap(29, 29, 29)
                .addComponent(jButton1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 47, Short.MAX_VALUE)
                .addComponent(jButtonCancelar)
                .addGap(34, 34, 34))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButtonCancelar))
                .addContainerGap())
        );
        pack();
    }

    /**
     * The boolean from save is not used here; save closes the frame itself except when the port is
     * not numeric.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        this.save();
    }

    private void jButtonCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        this.close();
    }

    private void jComboBoxPortaComKeyPressed(java.awt.event.KeyEvent evt) {
        System.out.println("Digitação no combo");
        jComboBoxPortaCom.setEditable(false);
    }

    private void formInternalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
        this.close();
    }
    
        /**
         * Asks a class named IctiProcessMonitor, looked up by reflection in the default package,
         * to run its static no-argument method AutalizaPortasCom. Any failure, such as the class
         * being absent, is printed and ignored, and the combo is then refilled from
         * portasDisponiveis.
         */
        public static void atualizarPortasCom() {
            
        try {
            Class.forName("IctiProcessMonitor").getMethod("AutalizaPortasCom").invoke(null);
        } catch (Exception ex) {
            System.out.println(ex);
        }
        
        // An empty string keeps the current list instead of clearing it.
        if (portasDisponiveis.length() > 0){
        
        
        jComboBoxPortaCom.removeAllItems();
        
        // StringTokenizer skips empty tokens, so "COM1;;COM3" gives two items, at positions 0 and
        // 1.
        StringTokenizer portasSeriais = new StringTokenizer(portasDisponiveis, ";");
        int i = 0;
        while (portasSeriais.hasMoreTokens()) {
            String serial = portasSeriais.nextToken();
            adicionarPortasSeriais(serial, i);
            i++;
        }
        
        }
    }
        
       /**
        * Only stores the string; the combo changes on the next atualizarPortasCom call.
        */
       public static void setPortasComDisponiveis(String portas) {
           
            portasDisponiveis = portas;  
            System.out.println("Portas disponiveis"+portasDisponiveis );
        
    } 

    /**
     * Covers the frame with a progress overlay showing the message; each call replaces the
     * previous glass pane.
     */
    public void abrirTeladeEspera(String mensagem) {
        glassPane = new ProgressGlassPane(this.getRootPane());
        this.setGlassPane(glassPane);
        glassPane.setVisible(true);
        glassPane.setMessage(mensagem);

    }

    /**
     * Hides the overlay from the last abrirTeladeEspera call; before any such call glassPane is
     * null and this throws NullPointerException.
     */
    public void fecharTeladeEspera() {
        glassPane.setVisible(false);
    }

    class IniciarTeladeRegistro extends TimerTask {

        public void run() {
        }
    }


    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButtonCancelar;
    private javax.swing.JCheckBox jCheckBoxLogIcti;
    private javax.swing.JCheckBox jCheckBoxLogIctiRede;
    /**
     * Static so the static port-list methods can reach it; each frame built by initComponents
     * replaces it.
     */
    private static javax.swing.JComboBox jComboBoxPortaCom;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JRadioButton jRadioButtonRede;
    private javax.swing.JRadioButton jRadioButtonSerial;
    private javax.swing.JTextField jTextFieldEnderecoIp;
    private javax.swing.JTextField jTextFieldRedePorta;
}
