/*
 * Action that builds an import dialog over the presenter's DocumentModel, shows it and disposes it
 * once setVisible returns. It is enabled only when the presenter is ready, in normal edit mode and
 * its flags do not include LOCKED.
 */
package com.misalia.app.uimodel.admin;

import com.misalia.app.common.binding.BaseAction;
import com.misalia.app.domain.admin.state.DocumentFlag;
import com.misalia.app.domain.admin.state.EditMode;
import com.misalia.app.swing.manager.ImportAppDefDialog;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.basis.util.lang.ValueSource;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

public final class ShowManagerTask
extends BaseAction
{

	private final StringResolver settings;
	private final Localizer store;
	private final ValueSource<JFileChooser> chooser;
	private final ProcessAdminPresenter owner;
	private final JFrame frame;

	public ShowManagerTask(
			final JFrame frame_,
			final ProcessAdminPresenter owner_,
			final StringResolver settings_,
			final Localizer store_,
			final ValueSource<JFileChooser> chooser_) {
		super();
		frame = frame_;
		owner = owner_;
		settings = settings_;
		store = store_;
		chooser = chooser_;
	}

	public void execute() {
		final DocumentModel document = owner.getDocumentModel();
		final ImportAppDefDialog dialog =
					new ImportAppDefDialog(
							frame,
							settings,
							store,
							document,
							chooser);
		dialog.setVisible(true);
		// A new dialog is built on each run, so disposing it here frees its window resources.
		dialog.dispose();
	}

	@Override
	public boolean canExecute() {
		if (!owner.isReady()) {
			return false;
		}
		if (owner.getEditMode() != EditMode.NORMAL) {
			return false;
		}
		if (owner
				.getFlags()
					.contains(DocumentFlag.LOCKED)) {
			return false;
		}
		return true;
	}


}
