/*
 * Window listener that turns the title-bar close into a requestClose call on the given
 * WindowCloseable; LicenseManagementDialog pairs it with DO_NOTHING_ON_CLOSE.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.mlgadgets.WindowCloseable;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogCloseListener
extends WindowAdapter {

	final LicenseManagementDialog owner;
	final WindowCloseable dialog;
	DialogCloseListener(final LicenseManagementDialog owner, WindowCloseable dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void windowClosing(final WindowEvent windowEvent) {
		dialog.requestClose();
	}

}
