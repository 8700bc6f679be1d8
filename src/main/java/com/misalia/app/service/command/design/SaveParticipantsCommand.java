package com.misalia.app.service.command.design;

import com.misalia.app.domain.entity.design.DesignContext;
import com.misalia.app.domain.entity.route.RouteDefinition;
import com.misalia.app.logic.design.commands.RemoveRouteCommand;
import com.misalia.app.model.design.access.RecordRepository;

/**
 * The route page's request that deletes a submission route definition of an application
 * ({@link RemoveRouteCommand}).
 */
public class SaveParticipantsCommand extends RemoveRouteCommand {

    /** {@code cascade} deletes a route that others refer to. */
    public SaveParticipantsCommand(final DesignContext context, final RouteDefinition route, final boolean cascade) {
        super((RecordRepository) context, route, cascade);
    }
}
