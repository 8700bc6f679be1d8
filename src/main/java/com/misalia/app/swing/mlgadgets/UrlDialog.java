/*
 * Dialog for viewing or editing the server URL, which also answers getServerUrl for connection
 * code. The constructor wraps the default URL in a UrlModel, binds a text field to it, and adds
 * Reset and Apply buttons whose actions read the dialog's package-private fields. Apply writes a
 * custom URL into user preferences under preferenceKey. setVisible(true) copies a stored custom
 * URL back into the model, and getServerUrl reads it from preferences again. open shows the dialog
 * and then disposes it.
 */
package com.misalia.app.swing.mlgadgets;

import com.misalia.app.common.i18n.LocalizedComponents;
import com.misalia.app.common.mlgadgets.AbstractModelDialog;
import com.misalia.app.common.mlgadgets.ButtonGroups;
import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.mvc.Openable;
import com.misalia.client.connect.ServerUrlProvider;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.util.prefs.UserPreferences;
import com.misalia.app.common.swing.CellEditApplier;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class UrlDialog extends AbstractModelDialog implements Openable, ServerUrlProvider {
	static final Logger LOG = new Logger(UrlDialog.class);
	
	final UserPreferences preferences = UserPreferences.forNode("com/misalia/basis");
	final String defaultUrl;
	
	private final Class ownerClass;
	final String preferenceKey;
	private final String defaultValue;
	
	private final CaptionBundle messages;
	final UrlModel model;

	
	public UrlDialog(
		final JFrame frame, 
		final AppContext messageBundle, final String defaultUrl, final boolean isChangeable, 
		final Class ownerClass, final String preferenceKey, final String defaultValue) {
		
		super(frame, true, new UrlModel(defaultUrl, isChangeable), messageBundle);
		
		this.defaultUrl = defaultUrl;
		this.ownerClass = ownerClass;
		this.preferenceKey = preferenceKey;
		this.defaultValue = defaultValue;
		
		messages = messageBundle.getMessages(Captions.class);
		// The model is taken back from the superclass, which received the instance created in the
		// super call, because a constructor cannot keep a local variable before calling super.
		model = (UrlModel)super.getModel();
		buildLayout();
	}
	
	
	private void buildLayout() {
		// title
		LocalizedComponents.setTitle(messages, this, Captions.DIALOG_TITLE_SELECT_URL);

		// fields
		final JTextField field1 = new JTextField();
		field1.setColumns(40);
		Bindings.bind(model, field1, model);
		final JLabel label1 = LocalizedComponents.createLabel(field1, messages, Captions.TITLE_URL);
		final JPanel panel1 = 
			CellEditApplier.createTablePanel(
					new double[] {.1, .9},
					new Component[][] {{label1, field1}});
		panel1.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		getContentPane().add(panel1, BorderLayout.NORTH);

		// reset button
		getButtonBar().addButton(messages, Captions.BUTTON_RESET_SERVER_URL, new ResetAction(this), ButtonGroups.AUXILIARY);

		// Apply button.
		getButtonBar().addApplyButton(new ApplyAction(this));
		getButtonBar().attachTo((Window) this);

		// set size
		pack();
		CellEditApplier.locate(this);
	}
	
	
	@Override
	public void setVisible(final boolean isVisible) {
		final String customizedUrl = preferences.get(preferenceKey, null);
		// A stored URL replaces the model's value only when an editable dialog is being shown, so
		// reopening starts from the last applied custom URL; with nothing stored, the model keeps
		// its current value.
		if (isVisible & model.isEditable() & customizedUrl != null)
			model.setUrl(customizedUrl);
		super.setVisible(isVisible);
	}

	
	@Override
	public void open() {
		setVisible(true);
		dispose();
	}

	
	@Override
	public boolean isAvailable() {
		return true;
	}
	
	
	private String loadUrl() {
		return preferences.get(preferenceKey, defaultValue);
	}
	

	/**
	 * Returns the stored URL when the URL is editable, otherwise the fixed URL of the model.
	 */
	@Override
	public String getServerUrl() {
		// For example, an editable dialog with nothing stored returns defaultValue, not
		// defaultUrl. A non-editable model returns the URL it was built with, because setUrl
		// ignores changes in that state.
		return model.isEditable() ? loadUrl() : model.getUrl();
	}
	
}
