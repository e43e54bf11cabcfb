/*
 * Drives TestDragDrop's drag handling by calling each mouse-motion listener of the dragged
 * component directly with a MOUSE_DRAGGED event, then checks where the component ends up.
 */
package com.br.pelretra.ictimanager;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import org.junit.Test;

public class TestDragDropTest {

	@Test
	public void componenteSegueOArraste() {
		TestDragDrop demo = new TestDragDrop();
		// The content pane's first child is the panel, and the panel's first child is the
		// component being dragged.
		Container painel = (Container) demo.getContentPane().getComponent(0);
		Component componente = painel.getComponent(0);
		// The point (40, 30) is relative to the component; since the new location is the old one
		// plus this point (see the next test), the component must start at the origin.
		MouseEvent arraste = new MouseEvent(componente, MouseEvent.MOUSE_DRAGGED, 0, 0, 40, 30, 1, false);
		for (MouseMotionListener l : componente.getMouseMotionListeners()) {
			l.mouseDragged(arraste);
		}
		assertEquals(new Point(40, 30), componente.getLocation());
		demo.dispose();
	}

	@Test
	public void componenteForaDaOrigemSegueOArraste() {
		TestDragDrop demo = new TestDragDrop();
		Container painel = (Container) demo.getContentPane().getComponent(0);
		Component componente = painel.getComponent(0);
		// Starting from (100, 50), a drag to (5, 5) gives (105, 55).
		componente.setLocation(100, 50);
		MouseEvent arraste = new MouseEvent(componente, MouseEvent.MOUSE_DRAGGED, 0, 0, 5, 5, 1, false);
		for (MouseMotionListener l : componente.getMouseMotionListeners()) {
			l.mouseDragged(arraste);
		}
		assertEquals(new Point(105, 55), componente.getLocation());
		demo.dispose();
	}
}
