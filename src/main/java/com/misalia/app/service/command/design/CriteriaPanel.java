package com.misalia.app.service.command.design;

import com.misalia.app.api.model.route.RouteDefinitionData;
import com.misalia.app.form.task.UpdateSubmissionRouteDefCommand;

/**
 * Stores a submission route's edited participants, as the route designer's participant editor
 * applies its edits; the route as stored comes back.
 */
public class CriteriaPanel extends UpdateSubmissionRouteDefCommand {

    /** The participants are the route's edited data; the flag is handed on as the update's force flag. */
    public CriteriaPanel(final RouteDefinitionData participants, final boolean eachRow) {
        super(participants, eachRow);
    }

    /** The route as stored after the update. */
    public RouteDefinitionData getParticipants() {
        return getRouteDefinition();
    }

    /** The route page's update of the participants that it edited; {@code eachRow} updates a route in use. */
    public CriteriaPanel(final com.misalia.app.domain.entity.route.RouteParticipants participants, final boolean eachRow) {
        this(participants.getDefinition(), eachRow);
    }

    /** The participants after the update, as the route page edits them. */
    public com.misalia.app.domain.entity.route.RouteParticipants getRoute() {
        return new com.misalia.app.domain.entity.route.RouteParticipants(getParticipants());
    }
}
