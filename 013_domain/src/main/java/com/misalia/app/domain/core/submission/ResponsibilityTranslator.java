package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.ledger.LineItem;
import com.misalia.app.api.model.ledger.OwnerDimensionId;
import com.misalia.basis.types.data.Lazy;
import com.misalia.basis.util.collection.Translator;

/**
 * Maps each line item to its responsibility reference, for RouteDefinition.getResponsibilities.
 */
class ResponsibilityTranslator implements Translator<LineItem, Lazy<OwnerDimensionId>> {

    final RouteDefinition owner;
    
    ResponsibilityTranslator(RouteDefinition x) {
        this.owner = x;
    }

    @Override
    public Lazy<OwnerDimensionId> translate(LineItem x) {
        return x.getResponsibility();
    }
}
