/*
 * Writes an account picked from the in-charge list back onto the currently selected participant
 * row.
 */
package com.misalia.app.uimodel.access;

import com.misalia.app.domain.access.model.AccountEntry;
import com.misalia.app.common.model.SelectionListener;
import com.misalia.basis.model.data.Account;

class InChargeSelectionListener implements SelectionListener<Account<AccountEntry>> {
    final InChargeListProvider parent;
    
    InChargeSelectionListener(InChargeListProvider parent) {
        this.parent = parent;
    }

	@Override
    public void selected(int index, Account<AccountEntry> item) {
        // Only rows still marked new take the pick; on existing rows it is ignored, the same rule
        // under which the account column is editable only on new rows.
        if (parent.presenter.getSelectedParticipant() != null && parent.presenter.getSelectedParticipant().isNew()) {
            parent.presenter.getSelectedParticipant().setAccount(item);
        }
    }
}
