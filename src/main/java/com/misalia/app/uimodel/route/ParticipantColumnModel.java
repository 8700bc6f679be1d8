/*
 * Maps each candidate participant row of ParticipantModel onto five columns, whose indices match
 * ParticipantModel.COLUMN_NAMES and COLUMN_TYPES. Values are read from and written to owner.model,
 * the loaded RouteParticipants, and every accepted change ends with owner.markModified. Editing is
 * gated twice: the owner's submittable condition must be met and a model must be loaded, and after
 * that each column applies its own rule based on route membership and on whether the participant
 * is predefined.
 */
package com.misalia.app.uimodel.route;

import com.misalia.app.common.ui.ColumnModel;
import com.misalia.app.model.Participant;
import com.misalia.app.domain.entity.design.Party;
import com.misalia.basis.i18n.text.Localized;

class ParticipantColumnModel extends ColumnModel<Localized<Participant>> {

    final ParticipantModel owner;

    /**
     * Creates a new instance of ParticipantColumnModel
     */
    public ParticipantColumnModel( ParticipantModel owner ) {
        super( ParticipantModel.COLUMN_NAMES, ParticipantModel.COLUMN_TYPES );
        this.owner = owner;
    }

    @Override
    public Object getValueAt( Localized<Participant> participant, int columnIndex ) {
        // With no model loaded the three flag columns read as false and the submittee column as
        // null, so an empty editor still shows cells of the declared types; an index outside 0 to
        // 4 throws.
        switch ( columnIndex ) {
            case 0: // participant
                return participant;

            case 1 : // in Route
                if ( owner.model == null ) return false;
                return owner.model.getMembers().contains( participant );

            case 2: // auto approval
                if ( owner.model == null ) return false;
                return owner.model.isAutoApproval( participant );

            case 3: // submission delegatee
                if ( owner.model == null ) return false;
                return owner.model.isSubmissionDelegatee(participant);

            case 4: // submittee
                if ( owner.model == null ) return null;
                return owner.model.getSubmittee( participant );

            default:
                throw new IllegalArgumentException( "Column Index [" + columnIndex + "] not defined." );
        }
    }

    @Override
    public boolean isCellEditable( Localized<Participant> participant, int columnIndex ) {
        if ( !owner.submittable.isMet() )
            return false;

        if ( owner.model == null ) return false;

        // Worked cases for a loaded model: a participant not in the route may only have column 1
        // ticked; a member that is not predefined may be removed through column 1 while its
        // columns 2 and 3 stay read-only; a predefined member cannot leave the route, but columns
        // 2 and 3 are editable for it; column 4 depends on membership alone.
        switch ( columnIndex ) {
            case 0: // participant
                return false;

            case 1 : // in route
                if ( !owner.model.getMembers().contains( participant ) )
                    return true;
                return !owner.model.isPredefined( participant );

            case 2: // auto approval
                if ( !owner.model.getMembers().contains( participant ) )
                    return false;
                return owner.model.isPredefined(participant );

            case 3: // submission delegatee
                if ( !owner.model.getMembers().contains( participant ) )
                    return false;
                return owner.model.isPredefined(participant );

            case 4: // submittee
                return owner.model.getMembers().contains( participant );

            default:
                throw new IllegalArgumentException( "Column Index [" + columnIndex + "] not defined." );
        }
    }

    @Override
    public void setValueAt( Localized<Participant> participant, int columnIndex, Object aValue ) {
        if ( owner.model == null ) return;

        switch ( columnIndex ) {
            case 0: // participant
                return;

            case 1 : // in route
                // aValue must be a non-null Boolean here and in columns 2 and 3, otherwise the
                // cast or the unboxing throws.
                boolean in = ((Boolean) aValue).booleanValue();

                // no change? do nothing
                if ( in == owner.model.getMembers().contains( participant ))
                    return;

                if ( in )
                    owner.model.add( participant );
                else
                    owner.model.remove( participant );
                owner.markModified();
                return;

            case 2: // auto approval
                owner.model.setAutoApproval( participant, ((Boolean) aValue).booleanValue() ) ;
                owner.markModified();
                return;

            case 3: // submission delegatee
                owner.model.setSubmissionDelegatee( participant, ((Boolean) aValue).booleanValue() ) ;
                owner.markModified();
                return;

            case 4: // submittee
				// Any value that is not a Localized clears the submittee to null.
				Localized<Party> org;
				if ( aValue instanceof Localized ) {
					org = (Localized<Party>) aValue;
				} else {
					org = null;
				}
                // The no-change test compares by identity, so only the very object already stored
                // skips the update and the markModified call.
                if ( owner.model.getSubmittee( participant ) == org ) return;
                owner.model.setSubmittee( participant, org );
                owner.markModified();
                return;

            default:
                // Unknown columns are ignored here, while getValueAt and isCellEditable throw for
                // them.
                return;
        }
    }

    /**
     * Only marks the owner modified; the model itself is not reread.
     */
    public void refresh() {
        owner.markModified();
    }
}
