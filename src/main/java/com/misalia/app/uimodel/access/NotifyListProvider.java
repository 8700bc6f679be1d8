/*
 * Supplies the participants that can be chosen for notification on the selected participant row,
 * keyed on that row. Items come from participantData's participants, the row's current participant
 * is preselected, and NotifySelectionListener receives each pick.
 */
package com.misalia.app.uimodel.access;

import com.misalia.app.model.Participant;
import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.binding.WindowHolder;

import java.util.List;

import javax.swing.ListModel;

class NotifyListProvider implements ListSource {
    final ParticipantModel presenter;
    
    NotifyListProvider(ParticipantModel presenter) {
        this.presenter = presenter;
    }

	@Override
    public Object getListKey() {
        return presenter.getSelectedParticipant();
    }
    
	@Override
    public ListModel createListModel() {
		// With no row selected, or no data loaded, the holder receives null instead of a
		// participant or a list.
		Participant selected =
			(presenter.getSelectedParticipant() == null)
				? null
				: presenter.getSelectedParticipant().getParticipant();

		List<Participant> items =
			(presenter.participantData == null)
				? null
				: presenter.participantData.getParticipants();

        return new WindowHolder(
			presenter,
			items,
			selected,
			new NotifySelectionListener(this));
    }
}
