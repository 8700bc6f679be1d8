package com.misalia.app.service.command.design;

import com.misalia.app.api.model.route.RouteDefinitionData;
import com.misalia.app.api.model.route.RouteDefinitionKey;
import com.misalia.app.api.model.route.RouteDefinitionView;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.form.task.RetrieveSubmissionRouteDefinition;
import com.misalia.basis.common.CommandContext;

/**
 * Loads one submission route with its participants, for the route designer's
 * participant editor.
 */
public class LoadParticipantsCommand extends RetrieveSubmissionRouteDefinition {

    private RouteDefinitionData participants;

    /** The context is the application; the route is the key of the route to load. */
    public LoadParticipantsCommand(final ApplicationId context, final RouteDefinitionKey route) {
        super(context, route);
    }

    @Override
    public void execute(final CommandContext env) {
        super.execute(env);
        participants = ((RouteDefinitionView) getRouteDefinition()).toDto();
    }

    /** The route's data: its participants, each with the one it submits to; null before the command has run. */
    public RouteDefinitionData getParticipants() {
        return participants;
    }

    /** The route's participants as the route page edits them; null before the server has run the request. */
    public com.misalia.app.domain.entity.route.RouteParticipants getRoute() {
        return participants == null ? null : new com.misalia.app.domain.entity.route.RouteParticipants(participants);
    }
}
