/*
 * Builds the combo list of participant choices for the participant editor's selected row. It
 * preselects that row's current participant and adds a listener that writes a new pick back to the
 * row.
 */
package com.misalia.app.uimodel.editors;

import com.misalia.app.common.binding.ComboListModel;
import com.misalia.app.common.binding.ListSource;
import com.misalia.basis.entity.core.EntityRef;

import java.util.List;

import javax.swing.ListModel;

class InChargeListSource implements ListSource {

	final ParticipantEditor owner;

	InChargeListSource(ParticipantEditor owner) {
		this.owner= owner;
	}

	@Override public Object getSelected() {
		return owner.getSelectedParticipant();
	}

	@Override public ListModel createListModel() {
		EntityRef inChargeValue= null;
		if (owner.getSelectedParticipant()!= null) {
			inChargeValue= owner.getSelectedParticipant().getParticipant();
		}

		// With no sheet loaded the list gets a null source, and with no row selected it gets a
		// null preselected value.
		List sources= (owner.participant== null) ? null
			: owner.participant.getParticipantChoices();
		return new ComboListModel(owner, sources,
			inChargeValue, new InChargeSelectionListener(this));
	}

}
