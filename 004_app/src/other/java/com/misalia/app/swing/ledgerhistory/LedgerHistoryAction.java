package com.misalia.app.swing.ledgerhistory;

import com.misalia.core.base.resource.BundleLoader;
import com.misalia.core.ui.text.ViewContext;
import com.misalia.app.common.binding.AbstractCommand;
import com.misalia.app.uimodel.files.FileModel;
import com.misalia.app.uimodel.edition2.EditionInfoModel;

import javax.swing.JFrame;

/**
 * Action for Ledger History.
 *
 */
public final class LedgerHistoryAction extends AbstractCommand {
	private final JFrame frame;
	private final FileModel session;
	private final BundleLoader service;
	private final ViewContext translator;

	/**
	 * Create new ledger history action.
	 *
	 * @param f JFrame
	 * @param session Session
	 * @param service BundleLoader
	 * @param translation Translation
	 */
	public LedgerHistoryAction(final JFrame f, final FileModel session,
			final BundleLoader service, final ViewContext translation) {
		super();
		this.frame = f;
		this.session = session;
		this.service = service;
		this.translator = translation;
	}

	/**
	 * Show ledger history dialog.
	 */
	public void showHistoryDialog() {
		// A new dialog is built on every call from the session's current edition info model.
		EditionInfoModel editionInfo = session.getEditionInfoModel();
		LedgerHistoryDialog dialog = new LedgerHistoryDialog(frame,
				editionInfo, service, translator);
		dialog.setVisible(true);
		// Disposed as soon as setVisible returns, so each dialog instance is used once.
		dialog.dispose();
	}

	@Override
	public boolean canExecute() {
		// Enabled only while the session is open; showHistoryDialog does not check this itself.
		return session.isOpen();
	}

}
