/*
 * Holds the panel that setCenterPanel attaches to each new dock handle.
 */
package com.misalia.app.swing.browser;

class DockListener {
	final FormPanelBase owner;
	
	DockListener(final FormPanelBase owner) {
		this.owner = owner;
	}
}
