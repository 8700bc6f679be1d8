/*
 * Window listener that turns a close request on the design dialog into a trigger of its confirm
 * action, so closing goes through the same validation as OK.
 */
package com.misalia.app.swing.docdesign;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * {@link DesignDialog} のクローズリスナー
 *
 */
class DesignDialogCloseListener extends WindowAdapter {
	final DesignDialog owner;

	DesignDialogCloseListener(final DesignDialog owner) {
		this.owner = owner;
	}

	@Override
	public void windowClosing(final WindowEvent e) {
		this.owner.confirmAction.trigger();
	}
}
