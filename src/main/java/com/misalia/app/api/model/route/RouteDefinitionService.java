package com.misalia.app.api.model.route;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import java.util.List;

/**
 * The route definitions of an application: listed, found by id or edition, and updated.
 */
public interface RouteDefinitionService {

    List<RouteDefinitionView> listDefinitions();

    RouteDefinitionView findDefinition(RouteDefinitionKey id);

    RouteDefinitionView findByEdition(Label x);

    void updateDefinition(RouteDefinitionData data, boolean now);

    List<LabeledValue<RouteDefinitionKey>> listDefinitionIds();
}
