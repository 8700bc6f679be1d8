package com.misalia.app.swing.system;

import com.misalia.app.common.mlgadgets.ClosableDialog;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class makes it possible to close dialog windows.
 */
class DialogWindowCloser extends WindowAdapter {
	/** Parent dialog */
	final SystemSettingsDialog owner;
	
	/** Window to control */
	final ClosableDialog dialog;
	
	
	/**
	 * Creates a new instance of {@code DialogWindowCloser}.
	 * @param owner  parent dialog
	 * @param dialog  top-level dialog to control
	 */
	DialogWindowCloser(final SystemSettingsDialog owner,
			final ClosableDialog dialog) {
		
		// Initializes parent class
		super();
		
		// Initializes data
		this.owner = owner;
		// Keeps the dialog whose requestClose decides whether the window really closes.
		this.dialog = dialog;
	}
	
	
	/**
	 * Asks the controlled dialog to close when the user tries to close the window.
	 * @param event  window event (not used)
	 */
	@Override
	public void windowClosing(final WindowEvent event) {
		// The owner uses DO_NOTHING_ON_CLOSE, so this call is the only effect of the window's
		// close button. Whether the window closes depends on requestClose.
		dialog.requestClose();
	}
}
