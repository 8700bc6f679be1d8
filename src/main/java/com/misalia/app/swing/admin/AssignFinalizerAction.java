package com.misalia.app.swing.admin;

import com.misalia.app.common.binding.BaseAction;
import com.misalia.app.uimodel.process.ProcessAdminUiModel;
import com.misalia.app.uimodel.process.ProcessDefinitionUiModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.collections.Translator;

import javax.swing.JFrame;

/**
 * Opens the dialog to assign the default finalizer
 */
public final class AssignFinalizerAction extends BaseAction {
	private final JFrame frame;
	private final BundleLoader localeProvider;
	private final Translator translator;
	private final ProcessAdminUiModel model;

	/**
	 * @param frame parent UI
	 * @param localeProvider loader of caption bundles
	 * @param translator object for translate code to display text
	 * @param model process data model
	 */
	public AssignFinalizerAction(JFrame frame, 
			BundleLoader localeProvider, Translator translator, ProcessAdminUiModel model) {
		this.frame = frame;
		this.localeProvider = localeProvider;
		this.translator = translator;
		this.model = model;
	}

	/* (non-Javadoc)
	 * @see com.misalia.app.common.binding.BaseAction#isReady()
	 */
	@Override
	public boolean isReady() {
		// Ready only while the model is active and a process type is selected, matching
		// NewProcessDialog.isReady.
		return model.isActive() && model.getTypeState().getValue() != null;
	}

	/* (non-Javadoc)
	 * @see com.misalia.app.common.binding.BaseAction#perform()
	 */
	protected void perform() {
		// A new definition model and dialog are built on every perform, so each opening loads
		// fresh data; nothing is kept between openings.
		ProcessDefinitionUiModel definitionModel = model.createDefinitionModel();
		AssignFinalizerDialog dialog = new AssignFinalizerDialog(frame, definitionModel,
				localeProvider, translator);
		dialog.setVisible(true);
		// dispose runs once setVisible returns, and this dialog instance is not reused.
		dialog.dispose();
	}
}
