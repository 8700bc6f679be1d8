/*
 * Removes one submission route definition by its key: execute finds the application's session,
 * records a detail naming the application and the route's label, then deletes the definition, with
 * or without cascade.
 */
package com.misalia.app.logic.design.commands;

import com.misalia.app.domain.design.routes.CommitListener;
import com.misalia.app.form.task.DeleteSubmissionRouteDefinition;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.service.ServiceLocator;

/**
 * The route selection's removal of a route: {@link DeleteSubmissionRouteDefinition}, given the
 * route's key (the selection holds no definition).
 */
public class RemoveRouteCommand extends DeleteSubmissionRouteDefinition {

    private final CommitListener routeDef;

    private final boolean cascade;

    public RemoveRouteCommand(final RecordRepository context, final CommitListener routeDef, final boolean cascade) {
        // The superclass gets no definition; the route key is kept here and used by execute and
        // getKey instead.
        super(context, null, cascade);
        this.routeDef = routeDef;
        this.cascade = cascade;
    }

    @Override
    public void execute(final CommandContext out) {
        AppSession session = ServiceLocator.lookup(SessionService.class).getSession(application);
        // The detail is set before the delete, while the definition can still be found by its key.
        setDetail("APPLICATION=" + session.getApplication().label() + ",SUBMISSION-ROUTE-DEF="
                + session.getRouteDefinitionManager().findDefinition(routeDef).getReference().label());
        session.getRouteDefinitionManager().deleteDefinition(routeDef, cascade);
    }

    @Override
    protected String getKey() {
        // The key joins the two values' string forms with a comma.
        return application + "," + routeDef;
    }
}
