/*
 * Supplies the close handler for AuthDialog: it passes the frame, dialog, captions, title key and
 * model to WindowCloseable, and updateModel forwards the boolean it receives to the owning
 * dialog's AccountModel through applyChange.
 */
package com.misalia.app.swing.appauth;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.app.common.mlgadgets.WindowCloseable;
import com.misalia.app.common.ui.PropertyOwner;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Close handling of the Application(s) Authorization dialog.
 * 
 */
class AuthTableDialog
	extends WindowCloseable
{
	final AuthDialog owner;



	AuthTableDialog
			(final AuthDialog owner, final JFrame ownerFrame, final JDialog dialog,
			 final CaptionBundle bundle, final String titleKey, final PropertyOwner context)
	{
		super (ownerFrame, dialog, bundle, titleKey, context);

		this.owner = owner;

	}	// AuthTableDialog



	protected void updateModel
				(final boolean value)
	{
		owner.model.applyChange (value);

	}	// updateModel



}	// AuthTableDialog class
