/*
 * Starts the single-instance monitor. A static block resolves the local IP and loads the native
 * IctiProcessMonitor library into the shared objeto, whose native methods handle the process lock,
 * serial-port listing and running check. main applies the look and feel and the saved language
 * before any resource bundle text is shown, and exits when the lock is already held. Otherwise it
 * opens the splash, tray singletons and main frame, then starts a Timer task that polls IsRunning
 * every second and pushes the result into the tray. carregarPortasCom must run before
 * AutalizaPortasCom, since it is what sets config.
 */
import com.br.pelretra.config.gui.ConfigurarAlertas;
import com.br.pelretra.config.gui.ConfigurarConexao;
import com.br.pelretra.config.gui.MainFrame;
import com.br.pelretra.serializable.ConfigurarAlertasSerializable;
import com.br.pelretra.splash.FinalSplash;
import com.br.pelretra.systray.Splash;
import com.br.pelretra.systray.SysTray;
import com.br.pelretra.systray.TrayStartApp;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class IctiProcessMonitor {
	/**
	 * Set only when System.loadLibrary succeeds in the static block; every native call in this
	 * class goes through this instance.
	 */
	public static IctiProcessMonitor objeto;
    /**
     * Shared by main and AtualizarValorIctiRodando, which reschedules itself on this same Timer.
     */
    public static Timer timer ; 
    public static Timer timerPortaCom;
    
    public static TrayStartApp tray;
    public static String enderecoIp;
    public static SysTray sysTray;
   
    public static Icon defaultIcon;
    public static Logger logger = Logger.getLogger("IctiProcessMonitor");
    public static ConfigurarConexao config;
    public static Locale deLocale = new Locale("pt", "BR");
    
    static {
        // A failed lookup only prints an error and leaves enderecoIp null, and main still passes
        // that value to MainFrame.
        try {
            InetAddress localaddr = InetAddress.getLocalHost();
            enderecoIp = localaddr.getHostAddress();
            System.out.println("Endereço IP: "+localaddr.getHostAddress());
            System.out.println("HostName : "+localaddr.getHostName());
            
        } catch (UnknownHostException e) {
            System.err.println("Não foi possível identificar o host : " + e);
        }
    	try {
    		System.out.println("Carregando DLL");
    		// The name is mapped to the platform library file, e.g. IctiProcessMonitor.dll on
    		// Windows; UnsatisfiedLinkError is caught alongside Exception because it is an Error,
    		// not an Exception.
    		System.loadLibrary("IctiProcessMonitor");
            objeto = new IctiProcessMonitor();
    	} catch(Exception | UnsatisfiedLinkError e) {
    		e.printStackTrace();
    		JOptionPane.showMessageDialog(null, ResourceBundle.getBundle("bundles/system-messages").getString("MensagensGerais.ErroCarregarDLL"));    		
    	}    		
    }
 
    /**
     * Returns false when another instance already holds the lock, which main treats as the signal
     * to exit.
     */
    public native boolean ProcessLockManager();
    public native void ProcessUnlockManager();
    /**
     * Returns all ports as one semicolon-separated string, which is how carregarPortasCom splits
     * it.
     */
    public native String GetSerialPortsAvailable();
    public native boolean IsRunning();
    
    public static void main (String[] args) {
  	  
    	configurarLookAndFeel();
    	// Runs before the first ResourceBundle lookup below, so bundle messages follow the locale
    	// chosen from Alertas.ser.
    	definirIdioma();
    	
    	FinalSplash.getInstance().open(10000);
   
        // System.exit ends the JVM in this branch, so the rest of main only runs for the single
        // instance.
        if (!objeto.ProcessLockManager()) {
        	JOptionPane.showMessageDialog(null, ResourceBundle.getBundle("bundles/system-messages").getString("MensagensSistema.InstanciaIctiManager"));
        	System.out.println ("Foi detectada outra instância do Manager, fecha sistema");
        	System.exit (0);
        }
        else {
        	System.out.println("Inicializando Splash ICTI Manager\n");
        	Splash.getInstance().openSplash();
        	 System.out.println ("Manager com apenas uma instância rodando\n");
             System.out.println("Inicializando Sistema.... Aguarde");
        	sysTray = SysTray.getInstance();
        	tray = TrayStartApp.getInstance();	
        	
        }
      
        MainFrame mainFrame = MainFrame.getInstance();
        mainFrame.setEnderecoIp(enderecoIp);
        mainFrame.abrirDialogoTesteConexaoOculto();
        
        // The first check runs 1000 ms after startup; each run then schedules the next, giving a
        // roughly one-second poll with no overlap, since a Timer runs its tasks on one thread.
        timer = new Timer();

        timer.schedule(new AtualizarValorIctiRodando(), 1000);
        
    }
   
    /**
     * Polls the native IsRunning and records 1 or 0 in the tray; when the service runs while
     * tray.IctiDesligando is 1, it switches the tray icon to connecting, and any exception from
     * that change is swallowed.
     */
    static class AtualizarValorIctiRodando extends TimerTask {
        public void run() {
          // Re-reads the singleton on each run instead of relying on the field set in main.
          IctiProcessMonitor.tray = TrayStartApp.getInstance();
          System.out.println("Icti Rodando inicio...");
          if(objeto.IsRunning()) {          
        	  System.out.println("Icti Rodando...");
        	  tray.setIctiRodando(1);
        	  if(tray.IctiDesligando == 1){
        		 
        		try {
        			
        			if(sysTray != null) {
        				sysTray.AlterarIconeConectando();
        			}else{
        				System.out.println("Icti Rodando inicio sysTray == null ...");
        			}
        		} catch(Exception ex){
        		}
        	  }
          }
          else  {
        	  System.out.println("Icti Parado...");
        	  tray.setIctiRodando(0);
          }
            
          // reagenda a propria verificacao a cada segundo
          System.out.println("Icti Rodando timer...");
          // A new task object is needed because a TimerTask can be scheduled only once.
          timer.schedule(new AtualizarValorIctiRodando(), 1000);
         
          System.out.println("Icti Rodando timer out ...");
        }
    } 
    
    
    /**
     * Requires config from an earlier carregarPortasCom call, and passes the raw
     * semicolon-separated string rather than tokens.
     */
    public static void AutalizaPortasCom() {
         config.setPortasComDisponiveis(objeto.GetSerialPortsAvailable());
    }
    
    public static void carregarPortasCom() {
    	
    	config = ConfigurarConexao.getInstance();
    	
    	String seriais = objeto.GetSerialPortsAvailable();
		// StringTokenizer skips empty tokens, so "COM1;;COM3" yields COM1 at index 0 and COM3 at
		// index 1, and an empty string adds no ports.
		StringTokenizer portasSeriais = new StringTokenizer(seriais, ";");
		int i=0;
		while (portasSeriais.hasMoreTokens()) {
			String serial = portasSeriais.nextToken();
			config.adicionarPortasSeriais(serial, i);
			i++;
		}
		// load runs only after all ports have been added, and DialogoAberto is then reset to 0.
		config.load();
	    config.DialogoAberto = 0;
    }

    
    /**
     * Codes 1 to 4 select pt_BR, es_ES, fr_FR and en_US; any other code keeps the current
     * deLocale, which starts as pt_BR.
     */
    public static void definirIdioma(){
		 ObjectInputStream objetos = null;
			
		try {
			 // The path is relative, so it is resolved against the working directory.
			 objetos = new ObjectInputStream(new FileInputStream("Alertas.ser"));	
			ConfigurarAlertasSerializable informacoes = (ConfigurarAlertasSerializable) objetos.readObject();
			objetos.close();

			if(informacoes.getIdiomaConfigurado() == 1){
				 deLocale = new Locale("pt", "BR");
				 System.out.println("Portugues configurado");
			}else if(informacoes.getIdiomaConfigurado() == 2) {
				 deLocale = new Locale("es", "ES");
				System.out.println("Espanhol configurado");
			}else if(informacoes.getIdiomaConfigurado() == 3) {
				 deLocale = new Locale("fr", "FR");
				 System.out.println("Frances configurado");
			 }else if(informacoes.getIdiomaConfigurado() == 4) {
				 deLocale = new Locale("en", "US");
				 System.out.println("ingles configurado");
			 }
			 
		     
		     Locale.setDefault(deLocale);
		     
		} catch (IOException ex) {
			Logger.getLogger(ConfigurarAlertas.class.getName()).log(Level.SEVERE, null, ex);
			// A missing or unreadable file still sets the default to deLocale, whereas a
			// ClassNotFoundException only logs and leaves the JVM default untouched.
			Locale.setDefault(deLocale);
		} catch (ClassNotFoundException ex) {
			Logger.getLogger(ConfigurarAlertas.class.getName()).log(Level.SEVERE, null, ex);
		}
		
	}

	/**
	 * Any failure is ignored, leaving Swing's default look and feel in place.
	 */
	public static void configurarLookAndFeel() {
		
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

		} catch (UnsupportedLookAndFeelException e) {
		} catch (ClassNotFoundException e) {
		} catch (InstantiationException e) {
		} catch (IllegalAccessException e) {
		}
	}
}
