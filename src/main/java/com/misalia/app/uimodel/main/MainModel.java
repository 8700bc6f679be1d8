package com.misalia.app.uimodel.main;

import com.misalia.app.common.list.SelectableValue;
import com.misalia.app.uimodel.ledgerhistory.LedgerHistoryModel;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * A program's main model as its message dialogs see it: the captions and the locale that messages
 * are shown in, and the user's choice not to be reminded of the licence again; the dialogs' check
 * boxes are bound to it.
 */
public interface MainModel extends BindingNode {

	Localizer getLocalizer();

	/** Whether licence notices are no longer shown to the signed-in user. */
	boolean isLicenseReminderDisabled();

	/** The same choice, as the dialogs' "don't notify" check box sets it. */
	SelectableValue getLicenseReminderDisabled();

	/**
	 * Whether the ledger change history of an open application can be shown; a program whose
	 * model opens no application's ledgers shows none.
	 */
	default boolean hasLedgerHistory() {
		return false;
	}

	/** A new ledger change history of the open application (while {@link #hasLedgerHistory()}). */
	default LedgerHistoryModel getLedgerHistoryModel() {
		throw new IllegalStateException("No application's ledger history is open.");
	}
}
