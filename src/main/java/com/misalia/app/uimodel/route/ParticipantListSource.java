/*
 * Supplies the parties of the loaded route to the LazyListModel built by ParticipantListFactory,
 * keyed on the loaded RouteParticipants itself, so replacing owner.owner.model replaces the key.
 */
package com.misalia.app.uimodel.route;

import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.binding.WindowHolder;
import com.misalia.basis.i18n.text.Localized;

import java.util.Collections;

import javax.swing.ListModel;

class ParticipantListSource implements ListSource {

    final ParticipantListFactory owner;

    /**
     * Creates a new instance of ParticipantListSource
     */
    ParticipantListSource( ParticipantListFactory owner ) {
        this.owner = owner;
    }

    public Object getKey() {
        return owner.owner.model;
    }

    public ListModel createListModel() {
        if ( owner.owner.model == null ) {
            return new WindowHolder( Collections.emptyList() );
        } else {
            Localized selected = owner.owner.model.getSelectedParty();
            // The list opens on the model's selected party, and choices made in it flow back
            // through ParticipantSelectionListener, which is only created here while a model is
            // loaded.
            return new WindowHolder( owner.owner, owner.owner.model.getParties(), selected, new ParticipantSelectionListener( this ) );
        }
    }


}
