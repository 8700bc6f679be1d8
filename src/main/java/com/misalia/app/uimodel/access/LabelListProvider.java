/*
 * Supplies the access types that can be chosen for the selected label entry, keyed on that entry.
 * The entry's current access type is preselected. No selection listener is passed, unlike the
 * participant lists.
 */
package com.misalia.app.uimodel.access;

import com.misalia.app.domain.access.model.LabelAccess;
import com.misalia.app.domain.access.model.LabelEntry;
import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.binding.WindowHolder;
import com.misalia.basis.model.data.Account;

import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

class LabelListProvider implements ListSource {
    final LabelModel presenter;
    
    LabelListProvider(LabelModel presenter) {
        this.presenter = presenter;
    }

	@Override
    public Object getListKey() {
        return presenter.getSelectedLabel();
    }
    
	@Override
    public ListModel createListModel() {
		LabelEntry record = presenter.getSelectedLabel();

		if (record == null) {
			// With no entry selected, an empty holder is returned, so the list shows nothing.
			return new WindowHolder(Collections.emptyList());
		}
		
		Account selected = record.getAccessType();
		List<Account<LabelAccess>> items =
			(presenter.currentLabel == null)
				? Collections.<Account<LabelAccess>>emptyList()
				: presenter.currentLabel.getAccessTypes();

        return new WindowHolder(
			presenter, items, selected);
    }
}
