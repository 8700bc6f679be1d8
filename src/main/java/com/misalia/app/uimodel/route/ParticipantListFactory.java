package com.misalia.app.uimodel.route;

import com.misalia.app.common.model.LazyListModel;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.framework.ui.model.PresentationModel;

/**
 * Lazy factory for the list model of the route's parties.
 */
class ParticipantListFactory implements ModelFactory {

    final ParticipantModel owner;

    /**
     * Creates a new instance of ParticipantListFactory
     */
    ParticipantListFactory( ParticipantModel owner ) {
        this.owner = owner;
    }

    @Override
    public PresentationModel create( Object parameter ) {
        // Each call builds a new lazy list over ParticipantListSource. parameter is ignored.
        return new LazyListModel( new ParticipantListSource( this ));
    }

}
