/*
 * Shows the settings of a ScriptEditor as a property form, built by LayoutUtils, that fills the
 * panel.
 */
package com.misalia.app.swing.script;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.app.common.mlgadgets.LayoutUtils;
import com.misalia.app.uimodel.script.ScriptEditor;

import java.awt.BorderLayout;

import javax.swing.JPanel;

class ScriptHeaderPanel extends JPanel {

	private final ScriptEditor model;
	private final BundleLoader session;

	ScriptHeaderPanel(ScriptEditor model, BundleLoader session) {
		this.model = model;
		this.session = session;
		buildLayout();
	}

	private void buildLayout() {
		setLayout(new BorderLayout());
		add (createForm(), BorderLayout.CENTER);
	}

	private JPanel createForm() {
		// The form reads its captions through session and its fields from the model's settings.
		return LayoutUtils.buildPropertyForm(session, model, model.getSettings());
	}

} // scriptHeaderPanel
