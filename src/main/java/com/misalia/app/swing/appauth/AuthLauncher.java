package com.misalia.app.swing.appauth;

import com.misalia.basis.message.Message;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.security.access.power.POWER;
import com.misalia.app.security.access.power.PowerSet;
import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.client.command.CommandBus;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Launches the Application(s) Authorization dialog.
 * 
 */
public final class AuthLauncher
	extends AbstractCommand
{
	private final JFrame ownerFrame;

	private final CommandBus license;
	private final ApplicationModel model;

	private final BundleLoader resources;
	private final ViewContext translator;

	private final CaptionBundle		captions;



	public AuthLauncher (final JFrame owner, final ApplicationModel model,
						 final BundleLoader resources, final ViewContext translator)
	{
		this.ownerFrame = owner;

		// The CommandBus is taken from the model once and reused for the role, licence and
		// account-name checks.
		this.license = model.getCommandBus ();
		this.model = model;

		this.resources = resources;
		this.translator = translator;

		this.captions = new CaptionBundle (Captions.class, resources);

	}	// AuthLauncher



	/**
	 * Shows the Application(s) Authorization dialog, if the current user is qualified to open it.
	 */
	public void open ()
	{
		// Access is checked on every open, apart from isEnabled, which checks only the licence and
		// the application.
		if (hasDesignerAccess ())
		{
			final AuthDialog dialog = new AuthDialog
											(ownerFrame, this.license,
											 this.model.getCurrentAppModel (), this.model.getModelContext (),
											 this.resources, this.translator);

			dialog.display ();

			// setVisible blocks until the modal dialog closes, so dispose runs only after the user
			// is done.
			dialog.setVisible (true);
			dialog.dispose ();	// Release resources (modal).
		}
		else
		{
			// The current account name fills the message's single parameter.
			this.showError (AuthErrors.MESSAGES
								.createMessage
									(AuthErrors.ERROR_CODE,
									 new Object[]{this.license.getAccountName ()}));
		}

	}	// open



	/**
	 * Running the command (the Manager's authorities menu item) opens the dialog.
	 */
	@Override
	public void execute ()
	{
		open ();

	}	// execute



	/**
	 * Shows pre-condition error(s).
	 */
	private void showError
				(final Message result)
	{
		// The message is rendered in the resource bundle's locale, and the dialog caption is
		// reused as the warning title.
		JOptionPane.showMessageDialog
			(ownerFrame, result.getText (this.resources.getLocale ()),
			 this.captions.getString (Captions.KEY_DIALOG_TITLE),
			 JOptionPane.WARNING_MESSAGE);

	}	// showError



	@Override
	public boolean isEnabled ()
	{
		// Both must hold. Without an application the command stays disabled even when licensed.
		return isLicensed () && this.model.hasApplication ();


	}	// isEnabled



	/**
	 * Part of the availability check of this command.
	 */
	private boolean isLicensed ()
	{
		return this.license.isActive ();

	}	// isLicensed



	/**
	 * @return Checks whether the current user should be allowed to open the Dialog, for accessing the user account table.
	 */
	private boolean hasDesignerAccess ()
	{
		final PowerSet role = PowerSet.from
								(this.license.getAuthority ());	// Role of the current user.
		// No authority (PowerSet.from gives null) denies access instead of failing.
		if (role == null)
		{
			return false;
		}
		else
			return role.has (POWER.DESIGN);

	}	// hasDesignerAccess



}	// AuthLauncher class
