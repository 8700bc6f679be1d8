/*
 * Modal dialog that holds a LedgerPanel built on the parameter editor model. It takes its title
 * from the caption bundle, has a cancel action, and is sized by packing and then fitting.
 */
package com.misalia.app.swing.common;

import java.awt.BorderLayout;

import javax.swing.JFrame;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.binding.ActionAdapter;
import com.misalia.app.uimodel.editor.ParameterEditorUiModel;

final class CriteriaDialog extends BaseDialog<ParameterEditorUiModel>
{
	/**
	 * Captions bundle
	 */
	private final CaptionBundle captions;

	/**
	 * Object value selector
	 */
	private final ViewContext selector;

	CriteriaDialog(JFrame parent, ParameterEditorUiModel model,
			BundleLoader environment, ViewContext cachedRenderers)
	{
		super(parent, true, model, environment);
		captions = new CaptionBundle(Captions.class, environment);
		selector = cachedRenderers;
		// Runs last because buildContent reads both captions and selector, which must already be
		// set.
		buildContent();
	}

	/** Build content of dialog */
	private void buildContent()
	{
		LabelBinder.bind(captions, this, "dialog.title.specify.criteria");
		LedgerPanel panel = new LedgerPanel(getParentFrame(), getEnvironment(), selector, getModel());
		getContentPane().add(panel, BorderLayout.CENTER);
		getButtonBar().setCancelAction(new ActionAdapter(this));
		// pack runs first so the layout sets a size that ComponentSizer.fit can then adjust.
		pack();
		ComponentSizer.fit(this);
	}
}
