/*
 * Enables and disables whatever components the browser's toolbar holds at the moment each call
 * reads them.
 */
package com.misalia.app.swing.browser;

import java.awt.Component;

class ToolbarComponentsBinding extends WeakModelBinding {
	final Browser browser;
	
	ToolbarComponentsBinding(final Browser browser) {
		super();
		this.browser = browser;
	}
	
	@Override
	protected Component[] getGadgetComponents() {
		return browser.toolBar.getComponents();
	}
}
