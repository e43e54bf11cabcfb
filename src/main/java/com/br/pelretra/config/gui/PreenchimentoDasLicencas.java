/*
 * Modal Swing dialog that collects a product key and, in offline mode, a confirmation key, checks
 * them and stores a new registration. The constructor builds and packs the components, clears the
 * fields, disables the confirmation field and then centers the window using the packed size. The
 * offline checkbox controls whether the confirmation field is editable and required. The confirm
 * button runs a chain of checks that each show a message and return early, leaving the dialog
 * open. Only when all of them pass does it add the key through the RegistrarProdutos singleton,
 * call the save and dispose the dialog.
 */
package com.br.pelretra.config.gui;

import com.br.pelretra.ictimanager.security.PelretraLicense;
import com.br.pelretra.util.LimitadorTexto;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class PreenchimentoDasLicencas extends JDialog{

    private JButton jButton1;
    private JButton jButton2;
    /**
     * Selects offline registration, which enables the confirmation field and makes it required by
     * the confirm handler.
     */
    private JCheckBox jCheckBoxRegistroOffLine;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JPanel jPanel2;
    /**
     * Confirmation key; its text is read only while jCheckBoxRegistroOffLine is selected.
     */
    private JTextField jTextFieldChaveConfirmacao;
    /**
     * Product key, read as serialSoftware by the confirm handler and compared against the stored
     * registrations.
     */
    private JTextField jTextFieldChaveRegistro;

    /**
     * Order matters here: initComponents creates the fields that limparComponentes touches, and
     * its pack() sets the size that centralizarJanela reads.
     */
    public PreenchimentoDasLicencas(Frame parent, boolean modal) {

        super(parent, modal);
        setIconImage(Toolkit.getDefaultToolkit().getImage("/images/ICTI_16x16px.png"));
        initComponents();
        limparComponentes();
        centralizarJanela();
    }

    /**
     * Puts the dialog in its default online state: both keys empty and the confirmation field
     * disabled, matching the unchecked checkbox.
     */
    public void limparComponentes() {
        jTextFieldChaveConfirmacao.setText("");
        jTextFieldChaveRegistro.setText("");
        jTextFieldChaveConfirmacao.setEnabled(false);
    }

    /**
     * Centers on the primary screen size, clamping the dialog size first so that an oversized
     * window lands at 0,0 rather than at a negative offset. For a 1920x1080 screen and a 400x300
     * dialog the location is (760, 390).
     */
    public void centralizarJanela() {
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension cmpSize = this.getSize();
        if (cmpSize.width > dim.width) {
            cmpSize.width = dim.width;
        }
        if (cmpSize.height > dim.height) {
            cmpSize.height = dim.height;
        }

        this.setLocation((dim.width - cmpSize.width) / 2, (dim.height - cmpSize.height) / 2);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        jCheckBoxRegistroOffLine = new JCheckBox();
        jLabel1 = new JLabel();
        jTextFieldChaveConfirmacao = new JTextField();
        // Replaces the field from the previous line with one built on a LimitadorTexto(24)
        // document and 10 columns. This second instance is the one laid out and read by the
        // handlers, and the confirm check later requires at least 24 characters in it.
        jTextFieldChaveConfirmacao = new JTextField(new LimitadorTexto(24),"",10);
        jPanel2 = new JPanel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jTextFieldChaveRegistro = new JTextField();
        // Same pattern for the product key, with LimitadorTexto(12); the confirm handler rejects
        // keys shorter than 12 characters.
        jTextFieldChaveRegistro = new JTextField(new LimitadorTexto(12),"",10);

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

      

        // The title, labels and messages come from this bundle; getString throws
        // MissingResourceException if a key is absent, so new texts need an entry there.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles/system-messages");
        setTitle(bundle.getString("PreencherLicencas.Titulo"));
        // Forces modality even when the constructor received modal=false.
        setModal(true);
        setResizable(false);


        jCheckBoxRegistroOffLine.setText(bundle.getString("PreencherLicencas.RegistroOffLine"));
        jCheckBoxRegistroOffLine.setToolTipText("Caso você possua a chave de confirmação selecione esse campo");
        jCheckBoxRegistroOffLine.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jCheckBoxRegistroOffLineActionPerformed(evt);
            }
        });

        jLabel1.setText(bundle.getString("PreencherLicencas.ChaveConfirmacao"));

        // jPanel1 stacks the checkbox, the confirmation label and the confirmation field, the
        // field indented 30 px and fixed at 221 px wide.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabel1))
                    .addComponent(jCheckBoxRegistroOffLine)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(30, 30, 30)
                        .addComponent(jTextFieldChaveConfirmacao, GroupLayout.PREFERRED_SIZE, 221, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(39, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jCheckBoxRegistroOffLine)
                .addGap(9, 9, 9)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jTextFieldChaveConfirmacao, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE))
        );

        jLabel2.setFont(new Font("Tahoma", Font.BOLD, 11));
        jLabel2.setText(bundle.getString("PreencherLicencas.ChaveProduto"));

        jLabel3.setForeground(new Color(255, 51, 51));
        jLabel3.setText(bundle.getString("PreencherLicencas.AvisoLetras"));

       

        jButton1.setIcon(new ImageIcon(getClass().getResource("/images/ok.png")));
        jButton1.setText(bundle.getString("Botao.Confirmar"));
        jButton1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setIcon(new ImageIcon(getClass().getResource("/images/cancelar.png")));
        jButton2.setText(bundle.getString("Botao.Cancelar"));
        jButton2.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        // jPanel2 holds the bold product-key label, the 99 px key field indented 91 px, the red
        // warning label, and both buttons in one row aligned on their text baseline.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabel2))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(91, 91, 91)
                        .addComponent(jTextFieldChaveRegistro, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabel3))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(30, 30, 30)
                        .addComponent(jButton1)
                        .addGap(29, 29, 29)
                        .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTextFieldChaveRegistro, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 14, Short.MAX_VALUE)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2))
                .addContainerGap())
        );

        // The content pane stacks jPanel1 above jPanel2, both stretched to the same width. The
        // vertical group is trailing-aligned with a flexible top gap, so any extra height goes
        // above the panels.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
               )
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Sizes the dialog to its preferred layout; centralizarJanela relies on this size already
        // being set.
        pack();
    }

    /**
     * The product key field is enabled in both branches; only the confirmation field follows the
     * checkbox. Text typed before unchecking stays in the field, but the confirm handler ignores
     * it while the box is unchecked.
     */
    @SuppressWarnings("empty-statement")
    private void jCheckBoxRegistroOffLineActionPerformed(ActionEvent evt) {

        if (jCheckBoxRegistroOffLine.isSelected()) {
            jTextFieldChaveConfirmacao.setEnabled(true);
            jTextFieldChaveRegistro.setEnabled(true);
           
           
        } else {
            jTextFieldChaveConfirmacao.setEnabled(false);
            jTextFieldChaveRegistro.setEnabled(true);
            
        }

    }

    /**
     * Validates in a fixed order and stops at the first failure with a message: missing
     * confirmation (offline), missing product key, product key shorter than 12, confirmation
     * shorter than 24 (offline), confirmation check, product key not decodable, key already
     * stored.
     */
    @SuppressWarnings("empty-statement")
    private void jButton1ActionPerformed(ActionEvent evt) {
        String chaveConfirmacao = "";
        int statusRegistro = 0;
        String serialSoftware = jTextFieldChaveRegistro.getText();

        if (jCheckBoxRegistroOffLine.isSelected()) {
            // Read only in offline mode. Otherwise it stays empty, which skips the confirmation
            // checks below and stores an empty confirmation.
            chaveConfirmacao = jTextFieldChaveConfirmacao.getText();
            
        }
        // Verifica se os campos obrigatórios foram preenchidos
        if ((jCheckBoxRegistroOffLine.isSelected()) && (chaveConfirmacao.equalsIgnoreCase(""))) {
            JOptionPane.showMessageDialog(null, ResourceBundle.getBundle("bundles/system-messages").getString("MensagensGerais.InserirChaveConfirmacao"),ResourceBundle.getBundle("bundles/system-messages").getString("MensagensGerais.TituloRegistro"), JOptionPane.ERROR_MESSAGE);
            return;

        }

        // Empty is tested before length, so the user sees the missing-key message rather than the
        // short-key one; "ABC" passes here and then fails the length check below (3 < 12).
        if ((serialSoftware.equalsIgnoreCase(""))) {
            JOptionPane.showMessageDialog(null, ResourceBundle.getBundle("bundles/system-messages").getString("MensagensGerais.InserirChaveProduto"),ResourceBundle.getBundle("bundles/system-messages").getString("MensagensGerais.TituloRegistro"), JOptionPane.ERROR_MESSAGE);
            return;

        }

        // Parte para verificação do tamanho do campo Chave do Produto
        if ((jTextFieldChaveRegistro.getText().length()) < 12) {
            JOptionPane.showMessageDialog(null, ResourceBundle.getBundle("bundles/system-messages").getString("MensagensGerais.CamposChavedeRegistro"),ResourceBundle.getBundle("bundles/system-messages").getString("MensagensGerais.TituloRegistro"), JOptionPane.ERROR_MESSAGE);
            return;

        }

        // Parte para verificação do tamanho do campo Chave de Confirmação
        if ((jCheckBoxRegistroOffLine.isSelected()) && (((jTextFieldChaveConfirmacao.getText().length())) < 24)) {
            // Unlike the other errors, this message is shown with the default title and message
            // type.
            JOptionPane.showMessageDialog(null, ResourceBundle.getBundle("bundles/system-messages").getString("PreenchimentoLicencas.TamanhoCampoChaveConfirmacao"));
            return;

        }

        // Parte para verificar a Chave de confirmação que foi digitada
        if (!chaveConfirmacao.equalsIgnoreCase("")) {
                // Reached only in offline mode, since chaveConfirmacao is empty otherwise. A true
                // result from validarChavesDeRegistro stops the handler here with the wrong-key
                // message.
                if(RegistrarProdutos.getInstance().validarChavesDeRegistro(serialSoftware, chaveConfirmacao)){
                    JOptionPane.showMessageDialog(null,ResourceBundle.getBundle("bundles/system-messages").getString("MensagesGerais.ChaveInformadaErrada"),ResourceBundle.getBundle("bundles/system-messages").getString("MensagensGerais.TituloRegistro"),JOptionPane.ERROR_MESSAGE);
                    return;
                }                    
          }
        // Verifica se a Chave do Produto é válida e somente deixa prosseguir se
        // a mesma estiver válida
        PelretraLicense license = new PelretraLicense();
        // A fresh PelretraLicense decodes the product key; a false result rejects it before any
        // duplicate lookup.
        if (license.ProductLicense.Decode(serialSoftware) != true) {
            JOptionPane.showMessageDialog(null, ResourceBundle.getBundle("bundles/system-messages").getString("MensagensGerais.ChaveInvalida"),ResourceBundle.getBundle("bundles/system-messages").getString("MensagensGerais.TituloRegistro"),JOptionPane.ERROR_MESSAGE);
            return;

        }
        license.ProductLicense.Decode(serialSoftware);
        // Parte para impedir adicionar um produto já inserido

        boolean mostrarMensagemDuplicado = false;

        String produtoSendoInserido = serialSoftware;
        String produtosInseridos = "";
        // Verifico todas as Chaves já inseridas de PABX e do Sofware Gerenciador
        // Verifica em chaves PABX
        for (int i = 0; i < RegistrarProdutos.getInstance().registroManager.listRegistrosPabx.size(); i++) {
            license.ProductLicense.Decode(RegistrarProdutos.getInstance().registroManager.listRegistrosPabx.get(i).getChaveDoProduto());
            produtosInseridos = RegistrarProdutos.getInstance().registroManager.listRegistrosPabx.get(i).getChaveDoProduto();

            if (produtosInseridos.equals(produtoSendoInserido)) {
                mostrarMensagemDuplicado = true;

            }
        }

        // Cleared before the second scan; the flag from the first scan is kept, so a match in
        // either list blocks the save.
        produtosInseridos = "";
        // Verifica em chaves Serializable
        for (int i = 0; i < RegistrarProdutos.getInstance().registroManager.listRegistrosSerializable.size(); i++) {
            license.ProductLicense.Decode(RegistrarProdutos.getInstance().registroManager.listRegistrosSerializable.get(i).getChaveDoProduto());
            produtosInseridos = RegistrarProdutos.getInstance().registroManager.listRegistrosSerializable.get(i).getChaveDoProduto();

            if (produtosInseridos.equals(produtoSendoInserido)) {
                mostrarMensagemDuplicado = true;

            }
        }
        // A duplicate in either list stops here, so nothing is added or saved for a key that is
        // already stored.
        if (mostrarMensagemDuplicado) {
            JOptionPane.showMessageDialog(null, ResourceBundle.getBundle("bundles/system-messages").getString("PreencherLicencas.ErroChaveJaExiste"),ResourceBundle.getBundle("bundles/system-messages").getString("MensagensGerais.TituloRegistro"),JOptionPane.ERROR_MESSAGE);
            return;
        }

        // statusRegistro stays 0 for online registration and becomes 3 for offline registration.
        if (jCheckBoxRegistroOffLine.isSelected()) {
            statusRegistro = 3;
        }

        // The entry goes into registroManager before gravarRegistrosemArquivo is called, so the
        // save runs with the new key already in the list. dispose only follows a save call that
        // returns; an exception from it leaves the dialog open.
        RegistrarProdutos.getInstance().registroManager.adicionarRegistroSerializable(serialSoftware,chaveConfirmacao, statusRegistro);
        RegistrarProdutos.getInstance().gravarRegistrosemArquivo();

        this.dispose();
    }

    /**
     * Cancel discards the input without saving, the same effect as the title-bar close under
     * DISPOSE_ON_CLOSE.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
        close();
    }

    public void close() {

        this.dispose();
    }

    /**
     * Standalone launcher that builds the dialog on the event dispatch thread with a never-shown
     * JFrame as owner. Because the dialog is modal, setVisible blocks until it is disposed.
     * System.exit is tied to windowClosing, which the title-bar close raises; the buttons call
     * dispose, which does not raise it.
     */
    public static void main(String args[]) {

        EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                PreenchimentoDasLicencas dialog = new PreenchimentoDasLicencas(new JFrame(), true);
                dialog.addWindowListener(new WindowAdapter() {

                    @Override
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

}
