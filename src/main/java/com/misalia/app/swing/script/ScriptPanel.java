/*
 * Script editing screen over a ScriptEditor model. Its body stacks a settings header above the
 * script text editor, and the button bar gains a Validate button. Both inner panels share the same
 * model and the captions returned by getCaptions. Validation reloads the script and reports its
 * messages in a dialog.
 */
package com.misalia.app.swing.script;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.mlgadgets.ButtonBar;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.binding.PropertyProvider;
import com.misalia.app.swing.common.AbstractCommandPanel;
import com.misalia.app.swing.common.Callback;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.uimodel.script.ScriptEditor;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A panel showing a script for editing and supporting a validate action.
 * UI model: {@link com.misalia.app.uimodel.script.ScriptEditor}. 
 */
public class ScriptPanel extends AbstractCommandPanel {

	/**
	 * A field initializer, so it is set before the constructor body reaches initComponents.
	 */
	private final ButtonAction validateAction = new ValidateScriptAction(this);

	/**
	 * @see AbstractCommandPanel
	 */
	public ScriptPanel(
			JFrame frame,
			ScriptEditor panel,
			FormBuilder formBuilder,
			BundleLoader session,
			ViewContext previousContent,
			Callback restore) {
		super(
				frame,
				panel,
				formBuilder,
				session,
				Captions.class,
				Captions.panelTitleScript,
				new PropertyProvider(panel.getSettings(), session),
				previousContent,
				restore);
		initComponents();
	}

	protected JPanel buildTitle() {
		JPanel titlePanels = new JPanel(new BorderLayout());
		// The cast relies on the constructor passing a ScriptEditor as the UI model.
		ScriptHeaderPanel headerPanel = new ScriptHeaderPanel((ScriptEditor) getUiModel(), getCaptions());
		titlePanels.add (headerPanel, BorderLayout.NORTH);
		ScriptEditorPanel editorPanel = new ScriptEditorPanel((ScriptEditor) getUiModel(), getCaptions());
		titlePanels.add (editorPanel, BorderLayout.CENTER);
		return titlePanels;
	}

	@Override
	protected void customizeButtons(ButtonBar extraButtons) {
		// The Validate button uses the icon VALIDATE_ICON and runs validateAction.
		extraButtons.addButton(session.getBundle(Captions.class), Captions.buttonValidate, validateAction).setIcon(Icons.VALIDATE_ICON);
	}

	@Override
	protected JComponent createBody() {
		return buildTitle();
	}

} // ScriptPanel
