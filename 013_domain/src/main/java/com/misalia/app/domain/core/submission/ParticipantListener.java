package com.misalia.app.domain.core.submission;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.model.route.RouteDefinitionData;
import com.misalia.app.common.master.FieldSink;
import com.misalia.app.common.master.MasterAction;
import com.misalia.app.common.master.MasterEntry;
import com.misalia.app.common.master.MasterEntryListener;
import com.misalia.basis.label.LabeledValue;

/**
 * Writes the audit detail of one participant. Rows from addNewParticipant read the new route data
 * and rows from addOldParticipant read the old one, so each row shows the values of its own
 * version.
 */
class ParticipantListener extends MasterEntryListener<LabeledValue<ParticipantId>> {

    final RouteDefinitionManager owner;

    final RouteDefinitionData oldRoute;

    final RouteDefinitionData newRoute;

    ParticipantListener(RouteDefinitionManager x, RouteDefinitionData oldRoute, RouteDefinitionData newRoute) {
        this.owner = x;
        this.oldRoute = oldRoute;
        this.newRoute = newRoute;
    }

    @Override
    public void addNewParticipant(MasterEntry entry, MasterAction action, LabeledValue<ParticipantId> owner, FieldSink sink) {
        this.owner.writeParticipant(entry, action, owner, this.newRoute, sink);
    }

    @Override
    public void addOldParticipant(MasterEntry entry, MasterAction action, LabeledValue<ParticipantId> owner, FieldSink sink) {
        this.owner.writeParticipant(entry, action, owner, this.oldRoute, sink);
    }
}
