package com.misalia.app.swing.appauth;

import com.misalia.app.common.mlgadgets.WindowCloseable;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards closing of the Application(s) Authorization dialog to its close handler.
 * 
 */
class DialogCloseListener
	extends WindowAdapter
{
	final AuthDialog owner;
	final WindowCloseable dialog;



	DialogCloseListener
			(final AuthDialog owner, final WindowCloseable dialog)
	{
		this.owner = owner;
		this.dialog = dialog;

	}	// DialogCloseListener



	@Override
	public void windowClosing
				(final WindowEvent e)
	{
		// The window is not closed here. With DO_NOTHING_ON_CLOSE set, it closes only if
		// requestClose does so.
		this.dialog.requestClose ();

	}	// windowClosing



}	// DialogCloseListener class
