package com.misalia.app.swing.system;

import com.misalia.app.common.mlgadgets.ClosableDialog;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.framework.ui.caption.CaptionBundle;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * This class implements the top level dialog.
 */
class SettingsDialogContent extends ClosableDialog {
	/* ******************************************************* *
	 * CONTENTS:                                               *
	 * 01. PRIVATE DATA                                        *
	 * 02. CONSTRUCTORS                                        *
	 * 03. SAVE CONTENT                                        *
	 * ******************************************************* */

	
	
	
	
	/* ------------------- *
	 * 01. PRIVATE DATA    *
	 * ------------------- */
	
	// Parent dialog
	final SystemSettingsDialog parentDialog;
	
	
	
	/* ------------------- *
	 * 02. CONSTRUCTORS    *
	 * ------------------- */

	/**
	 * Creates a new instance of {@code SettingsDialogContent}.
	 * @param owner  parent
	 * @param parentFrame  parent frame
	 * @param parentWindow  parent window
	 * @param captions  caption texts
	 * @param idCaption  identifier of the caption
	 * @param settingsModel  settings model
	 * @param localeContext  locale data
	 */
	SettingsDialogContent(final SystemSettingsDialog owner,
			final JFrame parentFrame,
			final JDialog parentWindow,
			final CaptionBundle captions,
			final String idCaption,
			final SettingsModel settingsModel,
			final LocaleContext localeContext) {
		
		// Initializes parent class
		super(parentFrame, parentWindow, captions, idCaption, settingsModel, localeContext);
		// Keeps the owner so applyEnabled can reach its package-visible settingsModel field.
		this.parentDialog = owner;
	}
	
	

	
	/* ------------------- *
	 * 03. SAVE CONTENT    *
	 * ------------------- */

	/**
	 * Passes the flag on to the settings model of the parent dialog.
	 * @param userPermission  flag passed to the settings model
	 */
	@Override
	protected void applyEnabled(final boolean userPermission) {
		// This is where the settings are written: the flag goes to saveAccounts unchanged.
		// SystemSettingsDialog.save only loads.
		parentDialog.settingsModel.saveAccounts(userPermission);
	}
}
