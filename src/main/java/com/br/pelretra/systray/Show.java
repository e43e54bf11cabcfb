/*
 * Shows a borderless pop-up near a screen corner that slides in, stays for a configured time and
 * slides out again, with owner, title, description and an optional icon. showItem fills the labels
 * and calls refreshDefaultVars to reload sizes and time from Config and the tray icon position
 * from the Conexao. It then picks where the icon goes and calls showWindow, which chooses the
 * corner with configurePositionToShow and runs both animations and the wait on the calling thread.
 * A double-click on any label passes the link from the latest showItem to the Conexao's
 * openBrowser.
 */
package com.br.pelretra.systray;

import com.br.pelretra.bios.Conexao;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JWindow;

public class Show extends JWindow{

	/**
	 * Shared background for the description area, the panel and the border panel, so the text area
	 * blends with the rest of the window.
	 */
	private static Color defaultBack = new Color(227,225,221);
	
		private JLabel laTitle;
		private JTextArea laDesc;
		private JLabel laIconLeft;
		private JLabel laIconTop;
		private JLabel laOwner;
	
	
	/**
	 * Screen size read once when the window is built; configurePositionToShow does not see later
	 * resolution changes.
	 */
	private Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
	
	
	/**
	 * Config's show time times 1000, passed to Thread.sleep as milliseconds; refreshDefaultVars
	 * reloads these four values before each pop-up.
	 */
	private int defaultTime = Config.getInstance().getShowTime()*1000;
	private int defaultHeight = Config.getInstance().getShowHeight();
	private int defaultWidth = Config.getInstance().getShowWidth();
	private int defaultStartSize = Config.getInstance().getStartSize();
    private int positionX;
    private int positionY;
	private static final int ANIMATION_FRAME_COUNT = 100;
	
	
	/**
	 * Tray icon position copied by refreshDefaultVars; showWindow overwrites iconY with the
	 * animation start point, so refreshDefaultVars must run again before the next showWindow.
	 */
	int iconX;
	int iconY;
	
	
	/**
	 * Link from the latest showItem, opened on double-click; it holds whatever the caller passed,
	 * including null.
	 */
	private String actualLink;
	
	private Conexao  notifier;
	private BorderPanel contentPane;
	
        
	/**
	 * Constructor creates a uniconified pop-up window
	 */
	public Show(Conexao notifier)
	{
		this.notifier = notifier;
		
		laOwner = new JLabel();
		laTitle = new JLabel();
		laDesc = new JTextArea();
		laIconLeft = new JLabel();
		laIconTop = new JLabel();
		
		laIconTop.setHorizontalAlignment(JLabel.CENTER);
		
		// Each component gets its own listener so a double-click anywhere on the text or the icons
		// opens actualLink.
		laOwner.addMouseListener(new MyMouseListener());
		laTitle.addMouseListener(new MyMouseListener());
		laDesc.addMouseListener(new MyMouseListener());
		laIconLeft.addMouseListener(new MyMouseListener());
		laIconTop.addMouseListener(new MyMouseListener());
		
		// OWNER
		laTitle.setFont(laTitle.getFont().deriveFont(Font.BOLD));
		laOwner.setFont(laOwner.getFont().deriveFont(Font.BOLD));
		laOwner.setForeground(Color.RED);
		
		// NOTIFICATION TEXT
		laDesc.setFont(laDesc.getFont().deriveFont(Font.ITALIC));
		laDesc.setEditable(false);
		laDesc.setWrapStyleWord(true);
		laDesc.setAutoscrolls(false);
		laDesc.setLineWrap(true);
		laDesc.setBackground(defaultBack);
		
		
		// deriveFont(float) changes only the size, so the bold style set above on owner and title
		// is kept.
		laOwner.setFont(laOwner.getFont().deriveFont((float)11.5));
		laTitle.setFont(laTitle.getFont().deriveFont((float)11.5));
		laDesc.setFont(laDesc.getFont().deriveFont((float)11.5));
		

		PropertyPanel panel = new PropertyPanel();
		panel.setOpaque(false);
		panel.setBackground(defaultBack);
		panel.configureHorizontalSpace(0);
		panel.addNewLine(laIconTop);
		panel.add(laIconLeft, 1, 3, PropertyPanel.NONE);
		panel.addNewLine(laOwner);
		panel.addNewLine(laTitle);
		panel.addNewLine(laDesc,PropertyPanel.BOTH);

		contentPane = new BorderPanel(panel);
		contentPane.setBackground(defaultBack);
		
		// A null layout lets showWindow give contentPane its full size while the window itself
		// grows, so the animation clips the content instead of squeezing it.
		JPanel container = new JPanel(null);
		container.add(contentPane);
		contentPane.setLocation(0, 0);
		setContentPane(container);
	
	}
	
	public void showItem(String owner,String title,String description,Icon icon,String link){
		laOwner.setText(owner);
		laTitle.setText(title);
		laDesc.setText(description);

		this.actualLink = link;
		
		laIconTop.setIcon(null);
		laIconLeft.setIcon(null);
		
		// This reloads defaultHeight, so the icon branch below must come after it to keep its
		// height change.
		refreshDefaultVars();
		if(icon != null){
			
			// Icons at most 1.5 times wider than tall go to the left and keep the configured
			// height; wider ones go on top and add their height. Example: 32 wide by 40 high gives
			// 60 >= 32, left; 64 wide by 20 high gives 30 < 64, top, height plus 20.
			if(icon.getIconHeight()*1.5 >= icon.getIconWidth()){
				laIconLeft.setIcon(icon);
				defaultHeight = Config.getInstance().getShowHeight();
			}
			else{
				laIconTop.setIcon(icon);
				defaultHeight = Config.getInstance().getShowHeight()+icon.getIconHeight();
			}
		}

		// Returns only after the pop-up has fully hidden again.
		showWindow();
	}
	
	
	public void refreshDefaultVars(){
		defaultTime = Config.getInstance().getShowTime()*1000;
		defaultHeight = Config.getInstance().getShowHeight();
		defaultWidth = Config.getInstance().getShowWidth();
		defaultStartSize = Config.getInstance().getStartSize();

		Point iconPosition = notifier.getIconPosition();		
		iconX =iconPosition.x;
		iconY =iconPosition.y;
	}
	
	
	/**
	 * Picks the corner matching the quadrant of the tray icon; a coordinate exactly on a screen
	 * midline fails every strict comparison and lands in the top-left branch.
	 */
	public void configurePositionToShow(){

		double halfWidth = (d.getWidth()/2d);
		double halfHeight = (d.getHeight()/2d);
		double screenWidth = d.getWidth();
		double screenHeight = d.getHeight();
		
		
		// Canto inferior direito
		if(iconX >halfWidth && iconY>halfHeight){

			// Example: a 1280x800 screen, width 300, height 100 and start size 30 give x 980 and y
			// 670.
			positionX = (int) screenWidth-defaultWidth;
			positionY = (int) screenHeight-defaultHeight - defaultStartSize;
			
		}
		
			
		// Canto inferior esquerdo
		else if(iconX<halfWidth && iconY>halfHeight){
			
			// Vertically this corner uses no start-size offset, so the pop-up sits flush with the
			// screen bottom.
			positionX = defaultStartSize;
			positionY = (int) screenHeight-defaultHeight;
			
		}
		
			
		// Canto superior direito
		else if(iconX>halfWidth && iconY<halfHeight){

			positionX = (int) screenWidth-defaultWidth;
			positionY = defaultStartSize;
			
		}
		
			
		// Canto superior esquerdo
		else{
			
			positionX = defaultStartSize;
			positionY = defaultStartSize;
			
		}
	}

	
	
	public void showWindow(){
	
		// Calculating position
		configurePositionToShow();
		
		contentPane.setSize(defaultWidth, defaultHeight);

		// Showing 
		setVisible(true);
		setAlwaysOnTop(true);

		int directionY = 1;
	
		// If the icon lies below the pop-up's final top edge, the pop-up enters from below and
		// moves up (directionY -1); otherwise it moves down from above.
		if(iconY > positionY){
			directionY = -1;
		}
		
		// Start point one full height away from the final position on the icon's side, so dY
		// always equals defaultHeight.
		iconY = positionY+(defaultHeight*directionY*-1);		
		
		int dY = Math.abs(iconY-positionY);
		int Ynow = 0;
		
		// Show
		for(int i=1 ; i<=ANIMATION_FRAME_COUNT ; i++)
		{
			// Integer arithmetic per frame. Example: positionY 670, height 100, direction -1:
			// frame 50 gives Ynow 720 and height 50, frame 100 gives 670 and the full height.
			Ynow = iconY+(directionY*((dY*i)/ANIMATION_FRAME_COUNT));
			setLocation(positionX,Ynow);
			
			setSize(defaultWidth,(defaultHeight*i)/ANIMATION_FRAME_COUNT);
			this.validate();
			
		}
		
		
			// Wait	
			try
			{
				// An interrupt ends the wait early and the hide animation still runs.
				Thread.sleep(defaultTime);
			}
			catch(InterruptedException e){
			}


			// Hide
			
		for(int i=1 ; i<=ANIMATION_FRAME_COUNT ; i++)
		{
			
			// Mirrors the show loop: the window moves back toward its start side while its height
			// falls to 0 at frame 100.
			Ynow = positionY-(directionY*((dY*i)/ANIMATION_FRAME_COUNT));
			setLocation(positionX,Ynow);
			setSize(defaultWidth,(defaultHeight*(ANIMATION_FRAME_COUNT-i))/ANIMATION_FRAME_COUNT);

		}

		setVisible(false);
	}
	
	class MyMouseListener implements MouseListener{
		public MyMouseListener(){
			super();
		}
		
		public void mouseReleased(MouseEvent arg0) {}
		public void mousePressed(MouseEvent arg0) {}
		public void mouseExited(MouseEvent arg0) {}
		public void mouseEntered(MouseEvent arg0) {}
		
		public void mouseClicked(MouseEvent e) {
			// Only double-clicks (click count above 1) open the link; single clicks do nothing.
			if(e.getClickCount()>1){
				notifier.openBrowser(actualLink);
			}
		}
	}
	
	

}
