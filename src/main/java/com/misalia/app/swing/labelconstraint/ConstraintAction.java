/*
 * Command that opens a label-pattern dialog for the owner's pattern model, and can run only while
 * the owner reports itself enabled. doExecute fetches the model on each run, so the dialog always
 * shows whichever model the owner holds at that moment.
 */
package com.misalia.app.swing.labelconstraint;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.uimodel.pattern.PatternModel;
import com.misalia.app.uimodel.pattern.PatternOwner;

import javax.swing.JFrame;

public final class ConstraintAction extends AbstractCommand {

	private final JFrame frame;
	private final PatternOwner model;
	private final CaptionBundle captions;
	private final String title;
	private final ViewContext settings;
	private final BundleLoader resources;

	public ConstraintAction(JFrame frame, PatternOwner model, CaptionBundle captions, String title,
			ViewContext settings, BundleLoader resources) {
		this.frame = frame;
		this.model = model;
		this.captions = captions;
		this.title = title;
		this.settings = settings;
		this.resources = resources;
	}

	/**
	 * A new dialog is built on every run and disposed as soon as setVisible returns.
	 */
	protected void doExecute() {
		PatternModel pm = model.getModel();
		ConstraintDialog dialog = new ConstraintDialog(frame, pm, captions, title, settings);
		dialog.setVisible(true);
		dialog.dispose();
	}

	@Override
	public boolean canExecute() {
		return model.isEnabled();
	}
}
