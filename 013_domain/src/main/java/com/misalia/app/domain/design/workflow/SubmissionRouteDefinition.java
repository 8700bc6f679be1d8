package com.misalia.app.domain.design.workflow;

import java.io.Serializable;

import com.misalia.app.api.model.route.RouteDefinitionKey;
import com.misalia.app.domain.design.routes.CommitListener;
import com.misalia.basis.label.DualLabeled;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;

/**
 * A submission route of the open application as the Manager's navigator lists it: its key with its
 * label and name, as the server's route list gives them (shown as the list's entry is). Two are
 * equal when their route is.
 */
public final class SubmissionRouteDefinition implements DualLabeled, Serializable {

    private static final long serialVersionUID = 1L;

    private final LabeledValue<RouteDefinitionKey> reference;

    public SubmissionRouteDefinition(final LabeledValue<RouteDefinitionKey> reference) {
        this.reference = reference;
    }

    /** The route's key, which the route page loads it by (the server lists the domain's keys, which are route IDs). */
    public CommitListener getKey() {
        return (CommitListener) reference.getValue();
    }

    @Override
    public Label label() {
        return reference.label();
    }

    @Override
    public LocalizedString getSource() {
        return reference.getSource();
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof SubmissionRouteDefinition
                && reference.getValue().equals(((SubmissionRouteDefinition) obj).reference.getValue());
    }

    @Override
    public int hashCode() {
        return reference.getValue().hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(label());
    }
}
