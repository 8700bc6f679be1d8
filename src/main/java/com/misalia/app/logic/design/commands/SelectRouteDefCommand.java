package com.misalia.app.logic.design.commands;

import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.service.command.design.CreateRouteCommand;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.kit.values.Description;
import com.misalia.basis.kit.values.Value;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

/**
 * The route selection's creation of a route: {@link CreateRouteCommand}, given the new route's
 * label and description; the routes after the creation come back as
 * the result.
 */
public class SelectRouteDefCommand extends CreateRouteCommand {

    private final RecordRepository context;

    private LoadRoutesQuery routes;

    public SelectRouteDefCommand(final RecordRepository context, final Value label, final Description description) {
        super(context, label == null ? null : Label.parse(label.toString()),
                LocalizedString.fromString(description == null ? null : description.getText()));
        this.context = context;
    }

    @Override
    public void execute(final CommandContext out) {
        super.execute(out);
        routes = new LoadRoutesQuery(context);
        routes.execute(out);
    }

    /** The application's routes after the creation; null before the command has run. */
    @Override
    public LoadRoutesQuery getResult() {
        return routes;
    }
}
