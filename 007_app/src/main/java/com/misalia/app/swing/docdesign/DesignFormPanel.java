package com.misalia.app.swing.docdesign;

import com.misalia.app.common.mlgadgets.ValidatingPanel;
import com.misalia.app.uimodel.documentform.DimensionFormModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;

import java.awt.BorderLayout;

import javax.swing.JFrame;

/**
 * The design form of the document design dialog over its dimension form model (the design view's
 * DesignTabPanel): closing asks the user while the model holds changes.
 */
class DesignFormPanel extends ValidatingPanel {
	final JFrame owner;
	final DimensionFormModel model;
	final LocaleContext session;
	final Translator renderContext;

	DesignFormPanel(final JFrame owner, final DimensionFormModel model, final LocaleContext session, final Translator renderContext) {
		super(new BorderLayout());
		this.owner = owner;
		this.model = model;
		this.session = session;
		this.renderContext = renderContext;
	}

	@Override
	public boolean hasChanges() {
		return this.model.hasChanges();
	}
}
