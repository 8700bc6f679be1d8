/*
 * Supplies the list of accounts that can be chosen for the selected participant row. The list key
 * is that row, so it changes whenever the selection changes. Items come from participantData's
 * accounts, the row's current account is preselected, and InChargeSelectionListener receives each
 * pick.
 */
package com.misalia.app.uimodel.access;

import com.misalia.app.domain.access.model.AccountEntry;
import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.binding.WindowHolder;
import com.misalia.basis.model.data.Account;

import java.util.List;

import javax.swing.ListModel;

class InChargeListProvider implements ListSource {
    final ParticipantModel presenter;
    
    InChargeListProvider(ParticipantModel presenter) {
        this.presenter = presenter;
    }

	@Override
    public Object getListKey() {
        return presenter.getSelectedParticipant();
    }
    
	@Override
    public ListModel createListModel() {
		// With no row selected, or no data loaded, the holder receives null instead of an account
		// or a list.
		Account selected =
			(presenter.getSelectedParticipant() == null)
				? null
				: presenter.getSelectedParticipant().getAccount();

		List<Account<AccountEntry>> items =
			(presenter.participantData == null)
				? null
				: presenter.participantData.getAccounts();

        return new WindowHolder(
			presenter,
			items,
			selected,
			new InChargeSelectionListener(this));
    }
}
