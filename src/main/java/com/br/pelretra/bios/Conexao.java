/*
 * Client side of the framed protocol over TcpFramer. Requests are built as arrays of shorts and
 * sent with EnviaFrame, and Requisita then blocks on a Semaforo until TrataFrame, handling an
 * incoming frame, stores the reply in PResposta and signals it. PResposta and SemEspera are the
 * state shared between the sending code and the code that delivers frames. Frames that are not
 * replies are routed to OnIoctrl, which records the service version, and to OnTrap, which updates
 * the tray icon, the connection flag and the packet-error counters. The remaining methods show
 * notifications either through the tray balloon or through Show.
 */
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

    /**
     * Created per request in Requisita and null otherwise; TrataFrame signals it only when it is
     * non-null.
     */
    Semaforo SemEspera;
    /**
     * A single slot holding the latest reply, overwritten by each reply frame.
     */
    Resposta PResposta;
    boolean Esperando = false;
    TrayStartApp tray;
    Show show;
    /**
     * Countdown that throttles the serial-open error balloon in OnTrap; both messaging modes share
     * it.
     */
    int ControleInterno = 0;
    public String versaoIcti = "";

    class Resposta {

        public short Operacao;
        public short Status;
        public short IdAplic;
    }

    /**
     * Reply to a programming request: Frame[1] holds the operation, [2] the status, [3] the
     * application, [4] the block and [5] the payload length, with the payload starting at
     * Frame[6].
     */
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

    /**
     * Reply to an IOCTRL request, with the same header as RspPrograma minus the block, so the
     * length sits at Frame[4] and the payload starts at Frame[5].
     */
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

    /**
     * Incoming IOCTRL request with no status field: the operation is at [1], the application at
     * [2], the length at [3] and the payload from [4].
     */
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

    /**
     * Trap frame with the same layout as IoCtrl; it is never stored in PResposta.
     */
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

    /**
     * Show is given this connection at construction, and no semaphore exists until Requisita runs.
     */
    public Conexao() {
        SemEspera = null;
        show = new Show(this);
    }

    /**
     * Sends FRM_GET with an empty payload; returns null on a send failure, a timeout, a mismatched
     * application or a non-OK status.
     */
    public RspPrograma PedeProgramacao(short IdAplic, short IdBloco) {
        if (!Programa(Globais.FRM_GET, IdAplic, IdBloco, (short) 0, null)) {
            return null;
        }
        return ((RspPrograma) PResposta);
    }

    public boolean EnviaPrograma(short IdAplic, short IdBloco, short Size, short Buffer[]) {
        return Programa(Globais.FRM_SET, IdAplic, IdBloco, Size, Buffer);
    }

    /**
     * Example: Size 2 builds six shorts, [FRM_GRP_IOCTR, Operacao, IdAplic, 2, Buffer[0],
     * Buffer[1]]; Buffer must hold at least Size entries.
     */
    public RspIoCtrl EnviaIoCtrl(boolean EsperaResposta, short Operacao, short IdAplic, short Size, short Buffer[]) {
        short FrameSize = (short) (Size + 4);
        short Frame[];

        Frame = new short[FrameSize];
        Frame[0] = Globais.FRM_GRP_IOCTR;
        Frame[1] = Operacao;
        Frame[2] = IdAplic;
        Frame[3] = Size;

        for (int x = 0; x < Size; x++) {
            Frame[4 + x] = Buffer[x];
        }

        if (!Requisita(Frame, FrameSize, EsperaResposta)) {
            return null;
        }

        // When not waiting, null is returned even after a successful send, so in that mode null
        // does not signal failure.
        if (EsperaResposta) {
            return ((RspIoCtrl) PResposta);
        } else {
            return null;
        }
    }

    /**
     * Uses the same layout with the block id added, so the frame is Size + 5 shorts long, and it
     * always waits for the reply.
     */
    private boolean Programa(short Operacao, short IdAplic, short IdBloco, short Size, short Buffer[]) {
        short FrameSize = (short) (Size + 5);
        short Frame[];

        Frame = new short[FrameSize];
        Frame[0] = Globais.FRM_GRP_PROGM;
        Frame[1] = Operacao;
        Frame[2] = IdAplic;
        Frame[3] = IdBloco;
        Frame[4] = Size;

        for (int x = 0; x < Size; x++) {
            Frame[5 + x] = Buffer[x];
        }

        if (!Requisita(Frame, FrameSize, true)) {
            return false;
        }

        // Rejects a reply addressed to another application before its status is checked.
        if (IdAplic != PResposta.IdAplic) {
            return false;
        }

        return (PResposta.Status == Globais.STAT_OK);
    }

    public boolean Requisita(short Buffer[], short Size, boolean EsperaResposta) {
        // Created before sending, so a reply that arrives before Wait is called still finds a
        // semaphore to signal.
        SemEspera = new Semaforo(0);

        if (!EnviaFrame(Buffer, Size)) {

            SemEspera = null;
            return false;
        }

        if (!EsperaResposta) {
            return true;
        }

        // Waits up to 15000 ms; after a timeout SemEspera is cleared, so a late reply only
        // overwrites PResposta without signalling anyone.
        if (!SemEspera.Wait(1000 * 15)) {
            SemEspera = null;
            return false;
        }

        SemEspera = null;
        return true;
    }

    public void TrataFrame(short Buffer[]) {
        // Frames of any group not listed here are ignored.
        switch (Buffer[0]) {
            case Globais.FRM_GRP_PROGM:

                // bit mais alto da operacao indica resposta
                if ((Buffer[1] & ~0x7fff) != 0) {
                    // Reached for any negative Buffer[1]: sign extension turns 0x8001 into
                    // 0xFFFF8001, which shares bits with ~0x7fff (0xFFFF8000), while 0x0001 shares
                    // none.
                    PResposta = new RspPrograma(Buffer, (short) Buffer.length);
                    if (SemEspera != null) {
                        SemEspera.Send();
                    }
                }
                break;

            case Globais.FRM_GRP_IOCTR:
                // resposta: bit 15 ligado e bit 14 desligado
                if ((Buffer[1] & Globais.IOCTRL_ALL) == Globais.IOCTRL_RSP) {
                    PResposta = new RspIoCtrl(Buffer, (short) Buffer.length);
                    if (SemEspera != null) {
                        SemEspera.Send();
                    }
                } else {
                    // Any other IOCTRL frame is a request from the peer, not a reply, so it
                    // neither touches PResposta nor signals the waiter.
                    OnIoctrl(new IoCtrl(Buffer, (short) Buffer.length));
                }
                break;
            case Globais.FRM_GRP_TRAP:
                OnTrap(new IoTrap(Buffer, (short) Buffer.length));
                break;
            case Globais.FRM_GRP_GERENCIAMENTO:
            	System.out.println("ALGUÉM CONECTOU");
                break;

        }

    }

    public void OnTrap(IoTrap FrameTrap) {
    	// Handles connection-state traps from the driver, Ethernet or USB addresses; since
    	// ADDR_232 equals ADDR_ICTI_DRIVER, serial traps match too.
    	if(FrameTrap.IdAplic == Addr.ADDR_ICTI_DRIVER ||
			FrameTrap.IdAplic == Addr.ADDR_ETH ||
			FrameTrap.IdAplic == Addr.ADDR_USB) {
    	
	    	if (FrameTrap.Operacao == Globais.TRAP_TCP_CONNECTION_STATUS) {
	            SysTray.getInstance().AlterarEstadoConexaoUsb(false);
	        } else if (FrameTrap.Operacao == Globais.TRAP_SERIAL_CONNECTION_STATUS) {
	            SysTray.getInstance().AlterarEstadoConexaoUsb(true);
	        }
    	
	    	// Buffer[0] holds the trap's state value: only TRAP_ONLINE counts as connected, and
	    	// any other value marks the central as disconnected.
	    	if (FrameTrap.Operacao == Globais.TRAP_CONNECT) {
	          
				TrayStartApp Tray = TrayStartApp.getInstance();
	            SysTray newTray = SysTray.getInstance();
	            if (FrameTrap.Buffer[0] == Globais.TRAP_ONLINE) {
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
	    	
	    	if (FrameTrap.Operacao == Globais.TRAP_STATUS) {
	          
				TrayStartApp Tray = TrayStartApp.getInstance();
	            SysTray newTray = SysTray.getInstance();
	            
	            // Both the error state and the error-cleared state leave the central marked
	            // connected (1); only the icon's error flag differs.
	            if (FrameTrap.Buffer[0] == Globais.TRAP_ERROR) {
		              System.out.println("Erro na troca de dados");
		              newTray.AlterarIconeConexaoComErro(false);

		              Tray.setIctiConectadoCentral(1);
	            }
	            
	            if (FrameTrap.Buffer[0] == Globais.TRAP_ERROR_GONE) {
		              System.out.println("Erro na troca de dados resolvido");
		              newTray.AlterarIconeConexaoComErro(true);

		              Tray.setIctiConectadoCentral(1);
	            }
	            
	        }  
    	}
    	// Checked independently of the block above, so a driver trap can pass through both.
    	if (FrameTrap.IdAplic == Addr.ADDR_ICTI_DRIVER) {
    		
    		if (FrameTrap.Operacao == Globais.TRAP_ERRO) {
	            
	            if (FrameTrap.Buffer[0] == Globais.TRAP_ERROR_UART_OPEN_ERROR) {
	            	System.out.println("Trap erro, porta serial Ocupada");
	            	tray = TrayStartApp.getInstance();
	    			SysTray sysTray = SysTray.getInstance();
	
	    			// Trace for this branch: with the counter at 0 the balloon shows and the
	    			// counter is set to 2, the next trap drops it to 1, and the one after shows
	    			// again. So at most every second trap shows a balloon, and only when
	    			// tray.errosConexao is true.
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
	    				// Here the reset value is 5, so after a balloon the next four traps count
	    				// down from 5 to 1 and the fifth shows again.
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
	            else if (FrameTrap.Buffer[0] == Globais.TRAP_ERROR_UART_PACOTE_REENVIADO ||
    					 FrameTrap.Buffer[0] == Globais.TRAP_ERROR_UART_PACOTE_REJEITADO) {
    				
    				// Resent or rejected packets count against the central, while the CRC and
    				// truncation errors below count against the PC.
    				frmTestePacotesCentral frame = frmTestePacotesCentral.getInstance();
    				 frame.setContadorErrosCentral(frame.getContadorErrosCentral() +1);
    				
    			 }
	            else if (FrameTrap.Buffer[0] == Globais.TRAP_ERROR_UART_PACOTE_CRC_INVALIDO ||
    					 FrameTrap.Buffer[0] == Globais.TRAP_ERROR_UART_PACOTE_TRUNCADO) {
    				 
    				frmTestePacotesCentral frame = frmTestePacotesCentral.getInstance();
    				frame.setContadorErrosPc(frame.getContadorErrosPc() +1);

    			 }

    		}
    	}
    	
    }

    public void OnErro(IoTrap FrameTrap) {
    }

    public void OnIoctrl(IoCtrl FrameIoctrl) {
        // The payload is converted with Funcoes and every 'V' is removed, e.g. "V1.2" becomes
        // "1.2", before the result is shown in MainFrame.
        if (FrameIoctrl.Operacao == Globais.IOCTRL_VERSION) {
            versaoIcti = Funcoes.ConverteShortEmString(FrameIoctrl.Buffer);
            versaoIcti = versaoIcti.replace("V", "");
            
            MainFrame.getInstance().setVersaoIctiService(versaoIcti);

        }
    }

    /**
     * Being synchronized, the tray-balloon mode holds the lock during its sleep of getShowTime
     * seconds, so later notifications wait their turn; in the other mode Show receives the link as
     * given.
     */
    public synchronized void showItem(String owner, String title, String description, Icon icon, String link) {
        if (Config.getInstance().useWindowsMessaging() == 1) {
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

    /**
     * Like showItem but without a link: both modes use Show, and mode 1 also sleeps getShowTime
     * seconds while holding the lock.
     */
    public synchronized void showItemSemMenu(String owner, String title, String description, Icon icon) {
        if (Config.getInstance().useWindowsMessaging() == 1) {
            show.showItem(owner, title, description, icon, null);

            try {
                Thread.sleep(Config.getInstance().getShowTime() * 1000);
            } catch (InterruptedException ex) {

            }
        } else {
            show.showItem(owner, title, description, icon, null);
        }

    }

    /**
     * Malformed links and browser failures are ignored silently.
     */
    public void openBrowser(String link) {
        try {
            Desktop.browse(new URL(link));
        } catch (MalformedURLException e1) {
        } catch (DesktopException e1) {
        }
    }

    /**
     * Relies on tray having been assigned by showItem or by the serial-error path of OnTrap.
     */
    public Point getIconPosition() {
        return tray.getIconPosition();
    }
}
