package com.br.pelretra.config.gui;

import com.br.pelretra.bios.Addr;
import com.br.pelretra.bios.Conexao;
import com.br.pelretra.bios.Funcoes;
import com.br.pelretra.bios.Globais;
import com.br.pelretra.ictimanager.security.PelretraLicense;
import com.br.pelretra.registro.estruturas.DadosRegistroPabx;
import com.br.pelretra.registro.manager.RegistroManager;
import com.br.pelretra.serializable.RegistrarPrudutosSerializable;
import com.br.pelretra.systray.TrayStartApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

/**
 * Internal frame that lists the products registered on the PABX and those saved by this screen,
 * and opens PreenchimentoDasLicencas to add one. Only one exists at a time, through getInstance.
 */
public class RegistrarProdutos extends javax.swing.JInternalFrame {

    private static RegistrarProdutos unicaInstancia;
    public static int dialogoAberto = 0;
    public RegistroManager registroManager = new RegistroManager();
    /** Arquivo, na pasta de trabalho, com os produtos registrados por esta tela. */
    public static final String ARQUIVO_REGISTROS = "RegistroProdutos.ser";

    /**
     * The saved file is read here and not when the frame is shown, so PreenchimentoDasLicencas
     * started on its own still checks and keeps the products saved before. The PABX is read only
     * when the frame is shown, so building the frame does not start the tray.
     */
    private RegistrarProdutos() {
        initComponents();
        setLocation(80, 100);
        this.setFrameIcon(new ImageIcon(getClass().getResource("/images/ICTI_16x16px.png")));
        lerRegistrosArquivo();
    }

    public static RegistrarProdutos getInstance() {
        if (unicaInstancia == null) {
            unicaInstancia = new RegistrarProdutos();
        }
        return unicaInstancia;
    }

    /**
     * True when the confirmation key does not belong to the product key: either key does not
     * decode, or product, serial number or hours differ.
     */
    public boolean validarChavesDeRegistro(String chaveProduto, String chaveConfirmacao) {
        PelretraLicense license = new PelretraLicense();
        if (!license.ProductLicense.Decode(chaveProduto) || !license.ProductValidatedLicense.Decode(chaveConfirmacao)) {
            return true;
        }
        return license.ProductLicense.Produto != license.ProductValidatedLicense.Produto
                || license.ProductLicense.NumSerie != license.ProductValidatedLicense.NumSerie
                || license.ProductLicense.Horas != license.ProductValidatedLicense.Horas;
    }

    public void gravarRegistrosemArquivo() {
        ArrayList<RegistrarPrudutosSerializable> registros = new ArrayList<RegistrarPrudutosSerializable>();
        for (DadosRegistroPabx dados : registroManager.listRegistrosSerializable) {
            registros.add(new RegistrarPrudutosSerializable(dados.getChaveDoProduto(), dados.getChaveDeConfirmacao(), dados.getStatusRegistro()));
        }
        try {
            ObjectOutputStream objetos = new ObjectOutputStream(new FileOutputStream(ARQUIVO_REGISTROS));
            objetos.writeObject(registros);
            objetos.close();
        } catch (IOException ex) {
            Logger.getLogger(RegistrarProdutos.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null,
                    ResourceBundle.getBundle("bundles/system-messages").getString("MensagensGerais.ErroaoGravarDados"),
                    ResourceBundle.getBundle("bundles/system-messages").getString("MensagensGerais.TituloRegistro"), JOptionPane.ERROR_MESSAGE);
        }
    }

    private void lerRegistrosArquivo() {
        // Before the first product is saved there is no file and the list stays empty.
        if (!new File(ARQUIVO_REGISTROS).exists()) {
            return;
        }
        try {
            ObjectInputStream objetos = new ObjectInputStream(new FileInputStream(ARQUIVO_REGISTROS));
            List<RegistrarPrudutosSerializable> registros = (List<RegistrarPrudutosSerializable>) objetos.readObject();
            objetos.close();
            for (RegistrarPrudutosSerializable registro : registros) {
                registroManager.adicionarRegistroSerializable(registro.getChaveDoProduto(), registro.getChaveDeConfirmacao(), registro.getStatusRegistro());
            }
        } catch (IOException ex) {
            Logger.getLogger(RegistrarProdutos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(RegistrarProdutos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Parses the words of the PABX registrations block (40 bytes a product: 12 characters of
     * product key and 2 zeros, 24 characters of confirmation key and 2 zeros) into the list.
     */
    public void lerRegistrosPabx(short[] dados) {
        registroManager.montaRegistrosPabx(Funcoes.shortToByteArray(dados));
        atualizarLista();
    }

    public void atualizarLista() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles/system-messages");
        DefaultTableModel modelo = (DefaultTableModel) jTableProdutos.getModel();
        modelo.setRowCount(0);
        for (DadosRegistroPabx dados : registroManager.listRegistrosPabx) {
            modelo.addRow(new Object[]{dados.getChaveDoProduto(), dados.getChaveDeConfirmacao(), bundle.getString("RegistrarProdutos.OrigemPabx")});
        }
        for (DadosRegistroPabx dados : registroManager.listRegistrosSerializable) {
            modelo.addRow(new Object[]{dados.getChaveDoProduto(), dados.getChaveDeConfirmacao(), bundle.getString("RegistrarProdutos.OrigemArquivo")});
        }
    }

    /**
     * Removes the frame from the desktop and clears the singleton, so a later getInstance does not
     * return a disposed frame.
     */
    public void close() {
        MainFrame.getInstance().jDesktopPane1.remove(this);
        MainFrame.getInstance().jDesktopPane1.updateUI();
        this.dispose();
        dialogoAberto = 0;
        unicaInstancia = null;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        jTableProdutos = new javax.swing.JTable();
        jButtonAdicionar = new javax.swing.JButton();

        ResourceBundle bundle = ResourceBundle.getBundle("bundles/system-messages");
        setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        setClosable(true);
        setIconifiable(true);
        setTitle(bundle.getString("MainFrame.RegistroProdutos"));
        addInternalFrameListener(new javax.swing.event.InternalFrameAdapter() {
            public void internalFrameOpened(javax.swing.event.InternalFrameEvent evt) {
                formInternalFrameOpened(evt);
            }
            public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
                formInternalFrameClosing(evt);
            }
        });

        jTableProdutos.setModel(new DefaultTableModel(
            new Object [][] {},
            new String [] {
                bundle.getString("RegistrarProdutos.ChaveProduto"), bundle.getString("RegistrarProdutos.ChaveConfirmacao"), bundle.getString("RegistrarProdutos.Origem")
            }
        ) {
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        jScrollPane1.setViewportView(jTableProdutos);

        jButtonAdicionar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/ok.png")));
        jButtonAdicionar.setText(bundle.getString("PreencherLicencas.Titulo"));
        jButtonAdicionar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAdicionarActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 520, Short.MAX_VALUE)
                    .addComponent(jButtonAdicionar))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonAdicionar)
                .addContainerGap())
        );
        pack();
    }

    private void formInternalFrameOpened(javax.swing.event.InternalFrameEvent evt) {
        Conexao.RspPrograma Resposta = TrayStartApp.getInstance().PedeProgramacao(Addr.ADDR_CTRL_REGISTRO_SOFTWARE_PABX, Globais.MsgPrg_Reg_Registros_Existentes);
        // Without an answer from the ICTI only the saved products are listed.
        if (Resposta != null) {
            lerRegistrosPabx(Resposta.Buffer);
        } else {
            atualizarLista();
        }
    }

    private void formInternalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
        this.close();
    }

    /**
     * The dialog is modal, so the list is refreshed only after it closes.
     */
    private void jButtonAdicionarActionPerformed(java.awt.event.ActionEvent evt) {
        new PreenchimentoDasLicencas(MainFrame.getInstance(), true).setVisible(true);
        atualizarLista();
    }

    private javax.swing.JButton jButtonAdicionar;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTableProdutos;
}
