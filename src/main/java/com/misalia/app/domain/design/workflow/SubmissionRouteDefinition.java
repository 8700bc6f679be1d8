package com.misalia.app.domain.design.workflow;

import com.misalia.app.api.model.route.RouteDefinitionKey;
import com.misalia.app.domain.design.routes.CommitListener;
import com.misalia.app.domain.entity.core.NavigatorEntry;
import com.misalia.basis.label.LabeledValue;

/**
 * A submission route of the open application as the Manager's navigator lists it: its key with its
 * label and name, as the server's route list gives them (shown as the list's entry is). Two are
 * equal when their route is.
 */
public final class SubmissionRouteDefinition extends NavigatorEntry<RouteDefinitionKey> {

    private static final long serialVersionUID = 1L;

    public SubmissionRouteDefinition(final LabeledValue<RouteDefinitionKey> reference) {
        super(reference);
    }

    /** The route's key, which the route page loads it by (the server lists the domain's keys, which are route IDs). */
    public CommitListener getKey() {
        return (CommitListener) reference.getValue();
    }
}
