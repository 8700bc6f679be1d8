/*
 * Supplies the submittee choices for the participant currently selected in getParticipantRows to
 * the LazyListModel that ParticipantTableFactory builds and ParticipantModel returns from
 * getSubmissionModel. The key and the list are both derived from the loaded model and that
 * selected row, so the list follows the row selection.
 */
package com.misalia.app.uimodel.route;

import com.misalia.app.common.model.ListModelWrapper;
import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.model.SelectableList;
import com.misalia.app.common.binding.WindowHolder;
import com.misalia.app.model.Participant;
import com.misalia.app.domain.entity.design.Party;
import com.misalia.app.domain.entity.route.RouteParticipants;
import com.misalia.basis.i18n.text.Localized;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

class ParticipantSelectionSource implements ListSource {

    final ParticipantTableFactory owner;

    /**
     * Creates a new instance of ParticipantSelectionSource
     */
    ParticipantSelectionSource( ParticipantTableFactory owner ) {
        this.owner = owner;
    }

    public Object getKey() {
        // No model or no selected row gives a null key here and, in createListModel, an empty list
        // with no selection.
        if ( owner.owner.model == null || owner.owner.getParticipantRows().getSelected() == null ) {
            return null;
        }

        // Two elements, model then selected row: moving the selection from row A to row B turns
        // [model, A] into [model, B].
        List<Object> key = new ArrayList<Object>( 2 );
		Localized<Participant> titleJudge = owner.owner.getParticipantRows().getSelected();

		RouteParticipants participant = owner.owner.model;
        key.add( participant );
        key.add( titleJudge);

        return key;
    }

	public ListModel createListModel() {
        if ( owner.owner.model == null || owner.owner.getParticipantRows().getSelected() == null ) {
            return new WindowHolder( owner.owner, Collections.emptyList(), null );
        }

        // return list
		Localized<Participant> titleJudge = owner.owner.getParticipantRows().getSelected();
		// The selected participant's current submittee, possibly null, is preselected among the
		// model's submittee choices.
		Localized<Party> mapped = owner.owner.model.getSubmittee( titleJudge );
        return new ListModelWrapper( (SelectableList) new WindowHolder( owner.owner, owner.owner.model.getSubmitteeChoices(), mapped ) );
    }
}
