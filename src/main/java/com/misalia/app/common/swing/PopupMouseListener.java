/*
 * Shows the given popup menu at the pointer within its component on mouse release, when the
 * release is the platform's popup trigger or comes from button 3.
 */
package com.misalia.app.common.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

class PopupMouseListener extends MouseAdapter {
	final JPopupMenu menu;
	final JComponent component;
	
	PopupMouseListener(JPopupMenu menu, JComponent component) {
		this.menu = menu;
		this.component = component;
	}
	
	public void mouseReleased(MouseEvent event) {
		if (event.isPopupTrigger() || event.getButton() == MouseEvent.BUTTON3)
			menu.show(component, event.getX(), event.getY());
	}
}
