/*
 * Writes a party chosen in the route's party list back to owner.owner.owner.model, the
 * RouteParticipants reached through ParticipantListSource, ParticipantListFactory and
 * ParticipantModel, and marks that ParticipantModel modified only when the selection really
 * changes.
 */
package com.misalia.app.uimodel.route;

import com.misalia.app.common.ui.SelectionHandler;
import com.misalia.app.domain.entity.design.Party;
import com.misalia.basis.i18n.text.Localized;
import com.misalia.basis.util.lang.ObjectUtils;

class ParticipantSelectionListener implements SelectionHandler<Localized<Party>> {

    final ParticipantListSource owner;

    /**
     * Creates a new instance of ParticipantSelectionListener
     */
    ParticipantSelectionListener( ParticipantListSource owner ) {
        this.owner = owner;
    }

    public void updateSelection( int index, Localized<Party> selection ) {
        // keep the same selection
        if ( ObjectUtils.equal( selection, owner.owner.owner.model.getSelectedParty() ) )
            return;

        // otherwise change the selection
        owner.owner.owner.model.setSelectedParty( selection );

        // send notification of the change
        owner.owner.owner.markModified();
    }

	@Override
	public void selected(int index, Object object) {
		// The untyped object must be a Localized, otherwise the cast throws ClassCastException.
		Localized<Party> sel = (Localized<Party>)object;
		updateSelection(index, sel);
	}
}
