package com.misalia.app.api.model.route;

import com.misalia.app.domain.core.ledger.Dimension;
import com.misalia.app.api.core.model.LineItem;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.message.Message;
import java.util.List;

/**
 * A route definition as the route services hand it out: its data, summary, submittee line item and reference, and the check of its dimensions.
 */
public interface RouteDefinitionView {

    RouteDefinitionData toDto();

    RouteSummary toSummary();

    LineItem getSubmittee();

    Dimension getResponsibilitySplitterDimension();

    LabeledValue<RouteDefinitionKey> getReference();

    List<Message> validateDimensions();
}
