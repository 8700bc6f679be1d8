package com.misalia.app.uimodel.browser;

import com.misalia.app.common.dimension.model.DimensionSelection;
import com.misalia.app.swing.action.WeakListenerSet;

/**
 * Shows the form item selected in the edition found for another participant, once the view's
 * listeners let it (as {@link LoadLedgerCommand} does for another ledger).
 */
class SwitchEditionCommand extends LoadLedgerCommand {

	SwitchEditionCommand(EditionView owner, WeakListenerSet listeners, Runnable preChange, Runnable postChange,
			Runnable reject, DimensionSelection dimension) {
		super(owner, listeners, preChange, postChange, reject, dimension);
	}
}
