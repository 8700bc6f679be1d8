package com.misalia.app.logic.design.commands;

import com.misalia.app.domain.design.routes.CommitListener;
import com.misalia.app.domain.design.routes.EnterKeyListener;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.service.command.design.LoadParticipantsCommand;

/**
 * The route selection's load of the route that it edits: {@link LoadParticipantsCommand} (a
 * RetrieveSubmissionRouteDefinition), the route's data coming back as
 * the route.
 */
public class LoadSubmissionQuery extends LoadParticipantsCommand {

    public LoadSubmissionQuery(final RecordRepository context, final CommitListener routeDef) {
        super(context, routeDef);
    }

    /** The route; null until the query has run. */
    public EnterKeyListener getResult() {
        return getParticipants() == null ? null : new EnterKeyListener(getParticipants());
    }
}
