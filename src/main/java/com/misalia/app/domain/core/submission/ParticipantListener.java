package com.misalia.app.domain.core.submission;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.model.route.RouteDefinitionData;
import com.misalia.app.common.master.AttributeSetter;
import com.misalia.app.common.master.Operation;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.ChangeRecorder;
import com.misalia.basis.label.LabeledValue;

/**
 * Writes the audit detail of one participant. Rows from emitCurrent read the new route data
 * and rows from emitPrevious read the old one, so each row shows the values of its own
 * version.
 */
class ParticipantListener extends ChangeRecorder<LabeledValue<ParticipantId>> {

    final RouteDefinitionManager owner;

    final RouteDefinitionData oldRoute;

    final RouteDefinitionData newRoute;

    ParticipantListener(RouteDefinitionManager x, RouteDefinitionData oldRoute, RouteDefinitionData newRoute) {
        this.owner = x;
        this.oldRoute = oldRoute;
        this.newRoute = newRoute;
    }

    @Override
    public void emitCurrent(ObjectNode entry, Operation action, LabeledValue<ParticipantId> owner, AttributeSetter sink) {
        this.owner.writeParticipant(entry, action, owner, this.newRoute, sink);
    }

    @Override
    public void emitPrevious(ObjectNode entry, Operation action, LabeledValue<ParticipantId> owner, AttributeSetter sink) {
        this.owner.writeParticipant(entry, action, owner, this.oldRoute, sink);
    }
}
