package com.misalia.app.service.command.design;

import com.misalia.app.api.model.route.RouteDefinitionData;
import com.misalia.app.form.task.UpdateSubmissionRouteDefCommand;

/**
 * Stores a submission route's edited participants, under the name the route designer's
 * participant editor applies its edits by; the route as stored comes back.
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
}
