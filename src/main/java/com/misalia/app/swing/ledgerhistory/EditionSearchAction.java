/*
 * Reads the model's edition map and translates each edition's key for display. The keys are
 * offered in a Swing input dialog, with the current edition passed as the initial choice. The
 * chosen text is then mapped back to its edition through two parallel lists.
 */
package com.misalia.app.swing.ledgerhistory;

import com.misalia.app.api.core.model.Edition;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.uimodel.ledgerhistory.LedgerHistoryModel;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.action.Action2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Lets the user choose the ledger edition whose history is shown, by its key, from the
 * application's editions; a cancelled choice leaves the edition shown as it was.
 */
public class EditionSearchAction extends Action2 {

	private final JFrame owner;
	private final AppContext context;
	private final PointOfView translator;
	private final LedgerHistoryModel model;

	public EditionSearchAction(final JFrame owner, final AppContext context, final PointOfView translator,
			final LedgerHistoryModel model) {
		this.owner = owner;
		this.context = context;
		this.translator = translator;
		this.model = model;
	}

	@Override
	protected void doExecute() {
		// Parallel lists: index i of keys is the displayed text of the edition at index i, so the
		// choice is mapped back by position.
		final List<Edition> editions = new ArrayList<Edition>();
		final List<String> keys = new ArrayList<String>();
		String current = null;
		for (final Map.Entry<Edition, EditionKey> entry : model.getEditions().entrySet()) {
			// String.valueOf turns a null translation into the text "null" rather than failing.
			final String key = String.valueOf(translator.translate(entry.getValue()));
			editions.add(entry.getKey());
			keys.add(key);
			if (entry.getKey().equals(model.getSelectedEdition())) {
				current = key;
			}
		}
		// The message is null, so the dialog shows only its title and the choice; it returns null
		// when cancelled or closed.
		final Object chosen = JOptionPane.showInputDialog(owner, null,
				context.getCaptions(Captions.class).getCaption(Captions.dialogTitleSelectLedgerEdition),
				JOptionPane.PLAIN_MESSAGE, null, keys.toArray(), current);
		// indexOf finds the first match, so two editions with the same translated key both resolve
		// to the first of them.
		if (chosen != null) {
			model.setSelectedEdition(editions.get(keys.indexOf(chosen)));
		}
	}
}
