package com.br.pelretra.bios;

import com.br.pelretra.config.gui.MainFrame;
import com.br.pelretra.config.gui.frmTestePacotesCentral;
import com.br.pelretra.systray.Config;
import com.br.pelretra.systray.Show;
import com.br.pelretra.systray.SysTray;
import com.br.pelretra.systray.TrayStartApp;

import java.awt.Point;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.Icon;

import org.jdesktop.jdic.desktop.Desktop;
import org.jdesktop.jdic.desktop.DesktopException;

public class Conexao extends TcpFramer {

    Semaforo SemEspera;
    Resposta PResposta;
    boolean Esperando = false;
    TrayStartApp tray;
    Show show;
    int ControleInterno = 0;
    public String versaoIcti = "";

    class Resposta {

        public short Operacao;
        public short Status;
        public short IdAplic;
    }

    public class RspPrograma extends Resposta {

        public short IdBloco;
        public short Size;
        public short Buffer[];

        public RspPrograma(short Frame[], short Size) {
            Operacao = Frame[1];
            Status = Frame[2];
            IdAplic = Frame[3];
            IdBloco = Frame[4];
            this.Size = Frame[5];

            Buffer = new short[this.Size];

            for (short x = 0; x < this.Size; x++) {
                Buffer[x] = Frame[x + 6];
            }
        }
    }

    public class RspIoCtrl extends Resposta {

        public short Size;
        public short Buffer[];

        public RspIoCtrl(short Frame[], short Size) {
            Operacao = Frame[1];
            Status = Frame[2];
            IdAplic = Frame[3];
            this.Size = Frame[4];

            Buffer = new short[this.Size];

            for (short x = 0; x < this.Size; x++) {
                Buffer[x] = Frame[x + 5];
            }
        }
    }

    public class IoCtrl extends Resposta {

        public short Size;
        public short Buffer[];

        public IoCtrl(short Frame[], short Size) {
            Operacao = Frame[1];
            IdAplic = Frame[2];
            this.Size = Frame[3];

            Buffer = new short[this.Size];

            for (short x = 0; x < this.Size; x++) {
                Buffer[x] = Frame[x + 4];
            }
        }
    }

    public class IoTrap {

        public short Operacao;
        public short IdAplic;
        public short Size;
        public short Buffer[];

        public IoTrap(short Frame[], short Size) {
            Operacao = Frame[1];
            IdAplic = Frame[2];
            this.Size = Frame[3];

            Buffer = new short[this.Size];

            for (short x = 0; x < this.Size; x++) {
                Buffer[x] = Frame[x + 4];
            }
        }
    }

    public Conexao() {
        SemEspera = null;
        show = new Show(this);
    }

    public RspPrograma PedeProgramacao(short IdAplic, short IdBloco) {
        if (!Programa((short) 4, IdAplic, IdBloco, (short) 0, null)) {
            return null;
        }
        return ((RspPrograma) PResposta);
    }

    public boolean EnviaPrograma(short IdAplic, short IdBloco, short Size, short Buffer[]) {
        return Programa((short) 5, IdAplic, IdBloco, Size, Buffer);
    }

    public RspIoCtrl EnviaIoCtrl(boolean EsperaResposta, short Operacao, short IdAplic, short Size, short Buffer[]) {
        short FrameSize = (short) (Size + 4);
        short Frame[];

        Frame = new short[FrameSize];
        Frame[0] = 6;
        Frame[1] = Operacao;
        Frame[2] = IdAplic;
        Frame[3] = (short) Size;

        for (int x = 0; x < Size; x++) {
            Frame[4 + x] = Buffer[x];
        }

        if (!Requisita(Frame, FrameSize, EsperaResposta)) {
            return null;
        }

        if (EsperaResposta) {
            return ((RspIoCtrl) PResposta);
        } else {
            return null;
        }
    }

    private boolean Programa(short Operacao, short IdAplic, short IdBloco, short Size, short Buffer[]) {
        short FrameSize = (short) (Size + 5);
        short Frame[];

        Frame = new short[FrameSize];
        Frame[0] = 3;
        Frame[1] = Operacao;
        Frame[2] = IdAplic;
        Frame[3] = IdBloco;
        Frame[4] = (short) Size;

        for (int x = 0; x < Size; x++) {
            Frame[5 + x] = Buffer[x];
        }

        if (!Requisita(Frame, FrameSize, true)) {
            return false;
        }

        if (IdAplic != PResposta.IdAplic) {
            return false;
        }

        return (PResposta.Status == 1);
    }

    public boolean Requisita(short Buffer[], short Size, boolean EsperaResposta) {
        SemEspera = new Semaforo(0);

        if (!EnviaFrame(Buffer, Size)) {

            SemEspera = null;
            return false;
        }

        if (!EsperaResposta) {
            return true;
        }

        if (!SemEspera.Wait(1000 * 15)) {
            SemEspera = null;
            return false;
        }

        SemEspera = null;
        return true;
    }

    public void TrataFrame(short Buffer[]) {
        switch (Buffer[0]) {
            case 3:

                // bit mais alto da operacao indica resposta
                if ((Buffer[1] & ~0x7fff) != 0) {
                    PResposta = new RspPrograma(Buffer, (short) Buffer.length);
                    if (SemEspera != null) {
                        SemEspera.Send();
                    }
                }
                break;

            case 6:
                // resposta: bit 15 ligado e bit 14 desligado
                if ((Buffer[1] & ~0x3fff) == -32768) {
                    PResposta = new RspIoCtrl(Buffer, (short) Buffer.length);
                    if (SemEspera != null) {
                        SemEspera.Send();
                    }
                } else {
                    OnIoctrl(new IoCtrl(Buffer, (short) Buffer.length));
                }
                break;
            case 7:
                OnTrap(new IoTrap(Buffer, (short) Buffer.length));
                break;
            case 11:
            	System.out.println("ALGUÉM CONECTOU");
                break;

        }

    }

    public void OnTrap(IoTrap FrameTrap) {
    	if(FrameTrap.IdAplic == Addr.ADDR_ICTI_DRIVER ||
			FrameTrap.IdAplic == Addr.ADDR_ETH ||
			FrameTrap.IdAplic == Addr.ADDR_USB) {
    	
	    	if (FrameTrap.Operacao == 12) {
	            SysTray newTray = SysTray.getInstance();
	            newTray.AlterarEstadoConexaoUsb(false);
	        } else if (FrameTrap.Operacao == 11) {
	            SysTray newTray = SysTray.getInstance();
	            newTray.AlterarEstadoConexaoUsb(true);
	        }
    	
	    	if (FrameTrap.Operacao == 4) {
	          
				TrayStartApp Tray = TrayStartApp.getInstance();
	            SysTray newTray = SysTray.getInstance();
	            if (FrameTrap.Buffer[0] == 1) {
	              System.out.println("Trap de conexão OK");
	              newTray.AlterarIconeConexaoOk();
	              Tray.setIctiConectadoCentral(1);
	            }
	            else {
	              System.out.println("Trap de Icti sem conexão com o PABX");
	              Tray.setIctiConectadoCentral(0);
	              
	              newTray.AlterarIconeConexaoQuaseFora();
	            }
	          
	        }  
	    	
	    	if (FrameTrap.Operacao == 2) {
	          
				TrayStartApp Tray = TrayStartApp.getInstance();
	            SysTray newTray = SysTray.getInstance();
	            
	            if (FrameTrap.Buffer[0] == 5) {
		              System.out.println("Erro na troca de dados");
		              newTray.AlterarIconeConexaoComErro(false);

		              Tray.setIctiConectadoCentral(1);
	            }
	            
	            if (FrameTrap.Buffer[0] == 6) {
		              System.out.println("Erro na troca de dados resolvido");
		              newTray.AlterarIconeConexaoComErro(true);

		              Tray.setIctiConectadoCentral(1);
	            }
	            
	        }  
    	}
    	if (FrameTrap.IdAplic == Addr.ADDR_ICTI_DRIVER) {
    		
    		if (FrameTrap.Operacao == 1) {
	            
	            if (FrameTrap.Buffer[0] == 2000) {
	            	System.out.println("Trap erro, porta serial Ocupada");
	            	tray = TrayStartApp.getInstance();
	    			SysTray sysTray = SysTray.getInstance();
	
	    			Icon icon = null;
	    			if(Config.getInstance().useWindowsMessaging()!=1){
	    				if (ControleInterno > 1)
	    				{
	    					ControleInterno--;
	    				}
	    				else
	    				{
		    				if(tray.errosConexao ==true) 
		    					sysTray.showMensagemBalao("Erro na Serial", "por favor Verifique sua configuração", 1);
		    				ControleInterno = 2; 
	    				}
		    			
	    			} else{
	    				if (ControleInterno > 1)
	    				{
	    					ControleInterno--;
	    				}
	    				else
	    				{
			    			sysTray.showMensagemBalao("Erro na Serial",  "por favor Verifique sua configuração", 1);
			      			ControleInterno = 5;
	    				} 
	    		      	
	    	        }

	            }
	            else if (FrameTrap.Buffer[0] == 0xbb8 ||
    					 FrameTrap.Buffer[0] == 0xbb9) {
    				
    				frmTestePacotesCentral frame = frmTestePacotesCentral.getInstance();
    				 frame.setContadorErrosCentral(frame.getContadorErrosCentral() +1);
    				
    			 }
	            else if (FrameTrap.Buffer[0] == 0xbba ||
    					 FrameTrap.Buffer[0] == 0xbbb) {
    				 
    				frmTestePacotesCentral frame = frmTestePacotesCentral.getInstance();
    				frame.setContadorErrosPc(frame.getContadorErrosPc() +1);

    			 }

    		}
    	}
    	
    }

    public void OnErro(IoTrap FrameTrap) {
    }

    public void OnIoctrl(IoCtrl FrameIoctrl) {
        if (FrameIoctrl.Operacao == 18) {
            versaoIcti = Funcoes.ConverteShortEmString(FrameIoctrl.Buffer);
            versaoIcti = versaoIcti.replace("V", "");
            
            MainFrame mainFrame = MainFrame.getInstance();
            mainFrame.setVersaoIctiService(versaoIcti);

        }
    }

    public synchronized void showItem(String owner, String title, String description, Icon icon, String link) {
        int result = Config.getInstance().useWindowsMessaging();
        if (result == 1) {
        	tray = TrayStartApp.getInstance();
            try {
            	tray.ti.displayMessage(title, description, 2);            
                Thread.sleep(Config.getInstance().getShowTime() * 1000);
            } catch (InterruptedException ex) {
            }
        } else {
            show.showItem(owner, title, description, icon, link);
        }
    }

    public synchronized void showItemSemMenu(String owner, String title, String description, Icon icon) {
        int result = Config.getInstance().useWindowsMessaging();

        if (result == 1) {
            show.showItem(owner, title, description, icon, null);

            try {
                Thread.sleep(Config.getInstance().getShowTime() * 1000);
            } catch (InterruptedException ex) {

            }
        } else {
            show.showItem(owner, title, description, icon, null);
        }

    }

    public void openBrowser(String link) {
        try {
            Desktop.browse(new URL(link));
        } catch (MalformedURLException e1) {
        } catch (DesktopException e1) {
        }
    }

    public Point getIconPosition() {
        return tray.getIconPosition();
    }
}
