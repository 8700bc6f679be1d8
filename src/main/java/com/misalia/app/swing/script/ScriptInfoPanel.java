/*
 * Shows the script item's fields in a panel that FieldPanelFactory builds from the model's field
 * model and the locale context. The panel sits in the center of a BorderLayout, so it fills the
 * whole panel.
 */
package com.misalia.app.swing.script;

import com.misalia.app.common.mlgadgets.FieldPanelFactory;
import com.misalia.app.uimodel.scripting.ScriptItemModel;
import com.misalia.basis.i18n.locale.LocaleContext;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * A panel with script information.
 *
 */
class ScriptInfoPanel extends JPanel {

	private final ScriptItemModel model;
	private final LocaleContext config;

	/** Constructs this panel. */
	ScriptInfoPanel(final ScriptItemModel model, final LocaleContext config) {
		this.model = model;
		this.config = config;
		buildLayout();
	}

	private void buildLayout() {
		setLayout(new BorderLayout());
		add(createInfoArea(), BorderLayout.CENTER);
	}

	private JPanel createInfoArea() {
		return FieldPanelFactory.createPanel(config, model,
			model.getFieldModel());
	}
}
