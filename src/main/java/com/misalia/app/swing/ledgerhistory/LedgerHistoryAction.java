/*
 * Opens the ledger history dialog. Each perform asks the ViewManager for a history model through
 * createScriptView, shows a LedgerHistoryDialog on it, and disposes the dialog once setVisible
 * returns. The action is enabled only while the ViewManager reports history as enabled.
 */
package com.misalia.app.swing.ledgerhistory;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.uimodel.ledgerhistory.LedgerHistoryModel;
import com.misalia.app.uimodel.document.ViewManager;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;

import javax.swing.JFrame;

public final class LedgerHistoryAction extends ActionBase {
	
	private final JFrame frame;
	private final ViewManager model;
	private final Translator converter;
	private final LocaleContext bundle;

	public LedgerHistoryAction(JFrame frame, ViewManager model,
			LocaleContext bundle, Translator converter) {
		this.frame = frame;
		this.model = model;
		this.bundle = bundle;
		this.converter = converter;
	}
	
	public void perform() {
		// A new model is requested on every run instead of being kept in a field.
		LedgerHistoryModel historyModel = model.createScriptView();

		LedgerHistoryDialog dialog = new LedgerHistoryDialog(frame, historyModel, bundle, converter);

		dialog.setVisible(true);
		dialog.dispose();
	}

	@Override
	public boolean isActionEnabled(){
		return model.isHistoryEnabled();
	}
}
