/*
 * Forwards a participant picked from the notify list into the presenter's currently selected
 * participant row; the index argument is ignored.
 */
package com.misalia.app.uimodel.access;

import com.misalia.app.model.Participant;
import com.misalia.app.common.model.SelectionListener;

class NotifySelectionListener implements SelectionListener<Participant> {
    final NotifyListProvider parent;
    
    NotifySelectionListener(NotifyListProvider parent) {
        this.parent = parent;
    }

	@Override
    public void selected(int index, Participant item) {
        // Only a new row accepts the picked participant; existing rows keep their own.
        if (parent.presenter.getSelectedParticipant() != null
                && parent.presenter.getSelectedParticipant().isNew()) {
            // The row is changed in place; this method does not call markEdited on the presenter.
            parent.presenter.getSelectedParticipant().setParticipant(item);
        }
    }
}
