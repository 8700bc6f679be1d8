/*
 * Builds the lazy list of submittee choices that ParticipantModel keeps as autoApprovalFactory and
 * returns from getSubmissionModel; its content comes from ParticipantSelectionSource and the
 * parameter is ignored.
 */
package com.misalia.app.uimodel.route;

import com.misalia.app.common.model.LazyListModel;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.framework.ui.model.PresentationModel;

class ParticipantTableFactory implements ModelFactory {

    final ParticipantModel owner;

    /**
     * Creates a new instance of ParticipantTableFactory
     */
    ParticipantTableFactory( ParticipantModel owner ) {
        this.owner = owner;
    }

    @Override
    public PresentationModel create( Object parameter ) {
        return new LazyListModel( new ParticipantSelectionSource( this ) );
    }

}
