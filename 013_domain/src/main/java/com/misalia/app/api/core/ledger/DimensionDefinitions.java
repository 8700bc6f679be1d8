package com.misalia.app.api.core.ledger;

import com.misalia.app.api.core.model.LineItem;
import com.misalia.basis.label.Label;
import java.util.List;

/**
 * Creates, updates and removes the dimensions of one application. The domain's DimensionDefinitionService implements it.
 */
public interface DimensionDefinitions {

    LineItem findById(OwnerDimensionId id);

    LineItem findByLabel(Label label);

    void update(DimensionChange change,boolean inTest);

    List<LineItem> findAll();
}

