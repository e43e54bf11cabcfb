/*
 * A test window in which a component can be dragged around an AWT panel, while two labels report
 * the pointer's position in panel and in component coordinates. Both the content pane and the
 * panel use a null layout, so each child keeps the bounds set in code.
 */
package com.br.pelretra.ictimanager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JFrame;

public class TestDragDrop extends JFrame{
	private MyComponent c;
	private Label l1, l2;
	private Panel p;
	private int x, y;
	public TestDragDrop() {
		this.setSize(605, 405);
		this.getContentPane().setLayout(null);

		c = new MyComponent(Color.white);
		c.addMouseMotionListener(new ComponentMotionAdapter());
		// x and y are only read, never set, so c starts at the panel's top-left corner.
		c.setBounds(x,y, 100, 20);


		p = new Panel();
 		p.setBackground(new Color(102, 102, 0));
		p.setLayout(null);
		p.setBounds(2,2, 600, 402);
		p.add(c);
		p.addMouseMotionListener(new ContainerMotionAdapter());


		l1 = new Label("Localizacao do Mouse no container");
        l1.setBounds(2,350, 100, 20);
		p.add(l1);
		l2 = new Label("Localizacao do Mouse no componente");
    	l2.setBounds(2,380, 100, 20);
		p.add(l2);

		this.getContentPane().add(p);
        this.setVisible(true);
    }


    private class ContainerMotionAdapter extends MouseMotionAdapter {

    	public void mouseMoved(MouseEvent e) {
			l1.setText("Container: ("+e.getX()+","+e.getY()+")");
	    }

	}


	private class ComponentMotionAdapter extends MouseMotionAdapter {

	    public void mouseDragged(MouseEvent e) {
   		   updateLocation(e);
	    }
	    public void mouseReleased(MouseEvent e) {

	    }
	    /**
	     * These MouseEvent coordinates are relative to c itself, so c's own position is added to
	     * place it in the panel.
	     */
	    void updateLocation(MouseEvent e) {
		   // Worked case: with c at (50,40) and a drag event at (30,10) inside it, c moves to
		   // (80,50), so its top-left corner jumps under the pointer.
		   c.setLocation (c.getX()+e.getX(),c.getY()+e.getY());
		   TestDragDrop.this.repaint();
	    }
 	    public void mouseMoved(MouseEvent e) {
			l2.setText("Component: ("+e.getX()+","+e.getY()+")");
	    }

	    public void redispatchEvent (MouseEvent e) {
   		  Component origin = e.getComponent();
	      e.setSource (origin.getParent());
	      // Shifts the point by the component's position so it becomes parent-relative: (5,5) on a
	      // component at (100,20) becomes (105,25).
	      e.translatePoint(origin.getX(),origin.getY());
	      origin.getParent().dispatchEvent(e);
	    }
	}

	public static void main(String args[]) {
	    // The constructor has already built and shown the window before this call.
	    new TestDragDrop().show();
	}

}
