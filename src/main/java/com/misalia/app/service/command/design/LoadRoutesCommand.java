package com.misalia.app.service.command.design;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.form.task.RouteDefinitionListTask;

/**
 * Lists the application's submission routes, for the route designer's list;
 * {@code getRoutes} gives each route's key with its label and name.
 */
public class LoadRoutesCommand extends RouteDefinitionListTask {

    /** The context is the application whose routes are designed. */
    public LoadRoutesCommand(final ApplicationId context) {
        super(context);
    }
}
