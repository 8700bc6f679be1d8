/*
 * Lets the user pick a ledger edition from a tree dialog and writes the choice back to the
 * LedgerHistoryModel. perform reads the edition tree and the current edition from the model, and
 * opens a SelectionDialog preselected with that edition and drawn by a LedgerEditionTreeRenderer.
 * It stores the dialog's selection only when the dialog reports approval.
 */
package com.misalia.app.swing.ledgerhistory;

import com.misalia.app.common.mlgadgets.SelectionDialog;
import com.misalia.app.common.model.ActionBase;
import com.misalia.app.common.support.SelectableTreeModel;
import com.misalia.app.swing.basicadmin.LedgerEditionTreeRenderer;
import com.misalia.app.uimodel.ledgerhistory.LedgerHistoryModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import javax.swing.JFrame;

public final class LedgerEditionAction extends ActionBase {

	private final JFrame frame;
	private final LocaleContext bundle;
	private final Translator converter;
	private final LedgerHistoryModel ledgerModel;
	private final CaptionBundle captions;

	public LedgerEditionAction(JFrame frame, LocaleContext bundle,
			Translator converter, LedgerHistoryModel ledgerModel) {
		this.frame = frame;
		this.bundle = bundle;
		this.converter = converter;
		this.ledgerModel = ledgerModel;
		this.captions = CaptionBundles.forClass(Captions.class);
	}

	protected void perform() {
		SelectableTreeModel options = ledgerModel.getEditionTree();
		Object storedChoice = ledgerModel.getSelectedEdition();

		final SelectionDialog dialog = SelectionDialog.create(frame, false,
				options, storedChoice, bundle,
				new LedgerEditionTreeRenderer(bundle, converter),
				true,
				captions, "dialog.title.select.ledger.edition", null);

		dialog.setVisible(true);
		// The result is read after dispose, so isApproved and getSelection must still answer on
		// the disposed dialog.
		dialog.dispose();

		// A cancelled dialog leaves the model's edition unchanged.
		if (dialog.isApproved()) {
			Object selected = dialog.getSelection();
			ledgerModel.setSelectedEdition(selected);
		}
	}
}
