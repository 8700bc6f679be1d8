package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.ledger.Owner;
import com.misalia.basis.types.data.Lazy;
import com.misalia.basis.util.collection.Translator;

/**
 * Reduces a participant reference to its owner value, so audit details are matched by owner.
 */
class IdTranslator implements Translator<Lazy<Owner>, Object> {

    final RouteDefinitionManager owner;

    IdTranslator(RouteDefinitionManager x) {
        this.owner = x;
    }

    @Override
    public Object translate(Lazy<Owner> author) {
        return author.getValue();
    }
}
