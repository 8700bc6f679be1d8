/*
 * Writes a participant picked in the combo list into the editor's selected row. It does so only
 * when a row is selected and that row is editable; otherwise the pick is ignored.
 */
package com.misalia.app.uimodel.editors;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.model.Participant;
import com.misalia.basis.entity.core.EntityRef;

class InChargeSelectionListener implements SelectionListener<EntityRef<Participant>> {

	final InChargeListSource owner;

	InChargeSelectionListener(InChargeListSource owner) {
		this.owner= owner;
	}

	@Override
	public void selected(int index, EntityRef<Participant> element) {
		if (owner.owner.getSelectedParticipant() != null && owner.owner.getSelectedParticipant().isEditable()) {
			owner.owner.getSelectedParticipant().setParticipant(element);
		}
	}

}
