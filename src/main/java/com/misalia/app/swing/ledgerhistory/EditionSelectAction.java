/*
 * Lets the user choose a ledger edition from the model's edition tree in a picker dialog, which
 * opens with the current selection. The choice is written back to the model only when the picker
 * is confirmed. The picker's title comes from the ledger history Captions bundle, loaded once in
 * the constructor.
 */
package com.misalia.app.swing.ledgerhistory;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.mlgadgets.EditionPickerDialog;
import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.common.ui.TreeModelProvider;
import com.misalia.app.swing.basicadmin.CaptionTreeCellRenderer;
import com.misalia.app.uimodel.edition2.EditionInfoModel;

import javax.swing.JFrame;

/**
 * Action to select an edition as a selector.
 *
 */
public final class EditionSelectAction extends AbstractCommand {
	private final JFrame frame;
	private final BundleLoader service;
	private final ViewContext translator;
	private final EditionInfoModel model;
	private final CaptionBundle captions;

	/**
	 * Create a new command given frame, service context, translator and
	 * model.
	 * @param f JFrame
	 * @param bc BundleLoader
	 * @param tr Translator
	 * @param m Model
	 */
	public EditionSelectAction(final JFrame f, final BundleLoader bc,
			final ViewContext tr, final EditionInfoModel m) {
		super();
		frame = f;
		service = bc;
		translator = tr;
		model = m;
		// Loaded once here so that each time the picker opens it reuses the same caption bundle
		// for its title.
		captions = bc.loadBundle(Captions.class);
	}

	protected void showEditionDialog() {
		TreeModelProvider edition = model.getEditionTree();
		EditionPickerDialog epd = EditionPickerDialog.create(frame, edition,
				model.getSelectedEdition(), service, new CaptionTreeCellRenderer(service,
						translator), true, captions,
				Captions.DIALOG_TITLE_SELECT_LEDGER_EDITION, null);
		epd.setVisible(true);
		epd.dispose();
		// The picker is read after dispose. If it was cancelled, the model's selected edition
		// stays unchanged.
		if (epd.isConfirmed()) {
			Object selection = epd.getSelection();
			model.setSelectedEdition(selection);
		}
	}
}
