package com.misalia.app.swing.routetable;

import com.misalia.basis.message.OperationResult;
import com.misalia.basis.validation.ValidationException;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.TreeDialog;
import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.common.ui.TreeModelProvider;
import com.misalia.app.uimodel.routeselection.SubmissionModel;

import javax.swing.JFrame;

/**
 * Command that shows the submission route tree.
 */
public final class RouteTreeAction extends AbstractCommand {
	/** Relative frame of this application. */
	private final JFrame frame;
	private final BundleLoader loader;
	private final ViewContext context;
	private final SubmissionModel model;
	private final CaptionBundle captions;

	/**
	 * Generates a new instance.
	 * 
	 * @param frame Relative frame of this application.
	 * @param msgs Caption bundle loader.
	 * @param model Submission route model.
	 */
	public RouteTreeAction(JFrame frame, BundleLoader msgs, ViewContext context,
			SubmissionModel model) {
		this.frame = frame;
		this.loader = msgs;
		this.context = context;
		this.model = model;
		captions = msgs.load(Captions.class);
	}

	/**
	 * The tree opens only when the model reports nothing. A non-null result from getDefaultRoute
	 * is thrown as a ValidationException before any dialog is built.
	 */
	protected void doExecute() {
		OperationResult vm = model.getDefaultRoute();
		if (vm != null) {
			throw new ValidationException(vm);
		}

		final TreeModelProvider provider = model.getRouteAttributes();
		TreeDialog controller = TreeDialog.create(frame, true,
				provider, null, CaptionBinder.documentOf(loader), false, captions,
				Captions.dialogTitleRouteTree, null);
		// A new dialog is created on every call and disposed as soon as setVisible returns. No
		// dialog is kept between calls.
		controller.setVisible(true);
		controller.dispose();
	}

}
