package com.misalia.app.service.command.design;

import com.misalia.app.api.model.route.RouteDefinitionKey;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.form.task.CreateSubmissionRouteDefinition;
import com.misalia.app.form.task.RouteDefinitionListTask;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

/**
 * Creates a submission route, for the route designer: the route list after the
 * creation comes back as the result, the new route's key as the route to select.
 */
public class CreateRouteCommand extends CreateSubmissionRouteDefinition {

    private RouteDefinitionKey route;

    /** The context is the application; the label and the names are the new route's. */
    public CreateRouteCommand(final ApplicationId context, final Label label, final LocalizedString names) {
        super(context, label, names);
    }

    @Override
    public void execute(final CommandContext out) {
        super.execute(out);
        route = getRouteDefinition().getReference().getValue();
    }

    /** The application's routes after the creation; null before the command has run. */
    public RouteDefinitionListTask getResult() {
        return getRouteDefinitionTask();
    }

    /** The key of the created route; null before the command has run. */
    public RouteDefinitionKey getRoute() {
        return route;
    }

    /** The route page's creation of a route with the label (its text) and the name. */
    public CreateRouteCommand(final com.misalia.app.domain.entity.design.DesignContext context,
            final com.misalia.basis.kernel.domain.LocalizedText label, final com.misalia.basis.i18n.text.TranslationSet name) {
        this((ApplicationId) context, label == null ? null : Label.parse(label.toString()),
                LocalizedString.fromString(name == null ? null : name.getText()));
    }
}
