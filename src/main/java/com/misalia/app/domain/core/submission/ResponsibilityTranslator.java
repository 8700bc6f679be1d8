/*
 * Adapts line items to the Translator interface so a collection of them can be converted, one item
 * at a time, into labeled owner dimension references.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.LineItem;
import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.util.collections.Translator;

/**
 * Maps each line item to its responsibility reference, for RouteDefinition.getResponsibilities.
 */
class ResponsibilityTranslator implements Translator<LineItem, LabeledValue<OwnerDimensionId>> {

    final RouteDefinition owner;
    
    ResponsibilityTranslator(RouteDefinition x) {
        this.owner = x;
    }

    @Override
    public LabeledValue<OwnerDimensionId> translate(LineItem x) {
        // The result comes straight from the item, with no lookup through the owner.
        return x.getReference();
    }
}
