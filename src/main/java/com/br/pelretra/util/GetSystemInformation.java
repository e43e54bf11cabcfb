/*
 * Collects runtime and configuration details for display: version strings and a test server
 * address come from config.properties in the working directory, while OS and JVM details come from
 * system properties. Creating an instance loads the file, and several getters reload it, so the
 * public fields reflect the most recent read. getInformacoesSistema combines both sources with
 * labels from the system-messages resource bundle and a version taken from the MainFrame
 * singleton, after dumping extra diagnostics to standard output.
 */
package com.br.pelretra.util;

import com.br.pelretra.config.gui.MainFrame;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

public class GetSystemInformation {

    /**
     * Set by getInformacoesArquivoProperties; a key absent from the file leaves the field null,
     * and a failed read sets the two version fields to a placeholder text.
     */
    public String versaoIctiManager = "";
    public String versaoIcti = "";
    public String versaoPacoteIcti = "";
    public String enderecoServidorRegistroTeste;
    public String senhaLoginIcti;
    /**
     * Created lazily by getInstance; the constructor is public too, so other instances can exist
     * and each one reads the file when created.
     */
    private static GetSystemInformation instance = null;

    public static GetSystemInformation getInstance() {
        if (instance == null) {
            instance = new GetSystemInformation();
        }
        return instance;
    }

    public boolean isTestVersion() {
        // Uses whatever the last load stored, without reloading; a failed load stores an empty
        // string, which is non-null, so this returns true in that case.
        return this.enderecoServidorRegistroTeste != null;
    }

    public String getEnderecoServidorRegistroTeste() {
        // Reloads the file on each call, so edits to it are picked up; an absent key yields an
        // empty string instead of null.
        getInformacoesArquivoProperties();
        if (this.enderecoServidorRegistroTeste == null) {
            return "";
        }
        return this.enderecoServidorRegistroTeste;
    }

    public GetSystemInformation() {
        getInformacoesArquivoProperties();
    }

    public String getInformacoesSistema() {
        // Prints JVM diagnostics to standard output as a side effect before building the text.
        getInformacoesAvancadas();

        String Sistema = System.getProperties().get("os.name").toString();        
        MainFrame mainFrame = MainFrame.getInstance();
        String UsuarioComputador = System.getProperties().get("user.name").toString();
        String VersaoSo = System.getProperties().get("os.version").toString();
        String VersaoVm = System.getProperties().get("java.vm.version").toString();
        String NomeVm = System.getProperties().get("java.runtime.name").toString();        
        String DesenvolvedorVm = System.getProperties().get("java.vm.vendor").toString();
        // Reloads the file so the version fields appended below match its current contents; a
        // missing key is concatenated as the text null.
        getInformacoesArquivoProperties();
        // Each bundle label is joined directly to its value, so any separator must be part of the
        // label text; the first label has no value after it, and the last line has no trailing
        // newline.
        return ResourceBundle.getBundle("bundles/system-messages").getString("MensagensSistema.InformacoesdoSistema")
                + ResourceBundle.getBundle("bundles/system-messages").getString("MensagensSistema.SistemaOperacional") + Sistema + "\n"
                + ResourceBundle.getBundle("bundles/system-messages").getString("MensagensSistema.Usuario") + UsuarioComputador + "\n"
                + ResourceBundle.getBundle("bundles/system-messages").getString("MensagensSistema.VersaoSO") + VersaoSo + "\n"
                + ResourceBundle.getBundle("bundles/system-messages").getString("MensagensSistema.DesenvolvedorVM") + DesenvolvedorVm + "\n"                
                + ResourceBundle.getBundle("bundles/system-messages").getString("MensagensSistema.VersaoVM") + VersaoVm + "\n"
                + ResourceBundle.getBundle("bundles/system-messages").getString("MensagensSistema.NomeVM") + NomeVm + "\n"
                + ResourceBundle.getBundle("bundles/system-messages").getString("Versao.IctiService") + mainFrame.getVersaoIctiService() + "\n"
                + ResourceBundle.getBundle("bundles/system-messages").getString("MensagensSistema.VersaoIctiManager") + versaoIctiManager + "\n"
                + ResourceBundle.getBundle("bundles/system-messages").getString("MensagensSistema.VersaoPacote") + versaoPacoteIcti;
    }

    /**
     * Writes each value followed by its description; an unset system property prints as null.
     */
    public void getInformacoesAvancadas() {
        System.out.println(System.getProperty("java.vm.version") + "\tJava Virtual Machine implementation version\n");
        System.out.println(System.getProperty("java.vm.vendor") + "\t \tJava Virtual Machine implementation vendor\n");
        System.out.println(System.getProperty("java.vm.name") + "\t \tJava Virtual Machine implementation name\n");
        System.out.println(System.getProperty("java.specification.version") + "\t \tJava Runtime Environment specification version\n");
        System.out.println(System.getProperty("java.specification.vendor") + "\t \tJava Runtime Environment specification vendor\n");
        System.out.println(System.getProperty("java.specification.name") + "\t \tJava Runtime Environment specification name\n");
        System.out.println(System.getProperty("java.class.version") + "\t \tJava class format version number\n");
        System.out.println(System.getProperty("java.class.path") + "\t \tJava class path\n");
        System.out.println(System.getProperty("java.library.path") + "\t \tList of paths to search when loading libraries\n");
        System.out.println(System.getProperty("java.io.tmpdir") + "\t \tDefault temp file path\n");
        System.out.println(System.getProperty("java.compiler") + "\t \tName of JIT compiler to use\n");
        System.out.println(System.getProperty("java.ext.dirs") + "\t \tPath of extension directory or directories\n");
        System.out.println("Runtime: " + ManagementFactory.getRuntimeMXBean().getUptime() + "\n");
        System.out.println("Memory: " + ManagementFactory.getMemoryMXBean().getHeapMemoryUsage() + "\n");
        System.out.println("Memory Pool: " + ManagementFactory.getMemoryPoolMXBeans().toString() + "\n");
        System.out.println("Garbage Collector: " + ManagementFactory.getGarbageCollectorMXBeans().toString() + "\n");
        System.out.println("Available Processors: " + Runtime.getRuntime().availableProcessors() + "\n");
        System.out.println("Returns the amount of free memory in the Java Virtual Machine: " + Runtime.getRuntime().freeMemory() + "\n");
        System.out.println("Returns the maximum amount of memory that the Java virtual machine will attempt to use: " + Runtime.getRuntime().maxMemory() + " " + Runtime.getRuntime().totalMemory() + "\n");
        // The double cast avoids integer division, which would give 0; for example 50 MB free of
        // 200 MB total prints 0.25.
        System.out.println("Returns kvot of the amount of memory that the Java virtual machine will attempt to use: " + (double) Runtime.getRuntime().freeMemory() / Runtime.getRuntime().totalMemory() + "\n");

    }

    public void getInformacoesArquivoProperties() {
        try {
            Properties defaultProps = new Properties();
            // Relative path, resolved against the working directory of the process, not the
            // classpath.
            FileInputStream in = new FileInputStream("config.properties");
            defaultProps.load(in);
            in.close();
            // getProperty returns null for a missing key, overwriting any earlier value.
            versaoIctiManager = defaultProps.getProperty("versao.ictimanager");
            versaoPacoteIcti = defaultProps.getProperty("versao.pacoteicti");
            enderecoServidorRegistroTeste = defaultProps.getProperty("teste.endereco");
            senhaLoginIcti = defaultProps.getProperty("senha.login");
        } catch (IOException ex) {
            // The dialog blocks until dismissed; senhaLoginIcti is not reset here, so it keeps its
            // value from any earlier successful load.
            JOptionPane.showMessageDialog(null, "Erro ao carregar arquivo de configuração\nEfetue uma nova instalação do aplicativo");
            versaoIctiManager = "Versão inválida";
            versaoPacoteIcti = "Versão inválida";
            enderecoServidorRegistroTeste = "";
            System.out.println(ex.getMessage());
            ex.printStackTrace();
        }
    }
}
