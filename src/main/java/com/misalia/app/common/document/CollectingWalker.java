/*
 * Appends each element that DocumentWalker's rules select to the list given at construction, in
 * visit order. The caller owns that list and sees it filled as the walk proceeds.
 */
package com.misalia.app.common.document;

import java.util.List;

class CollectingWalker extends DocumentWalker {
    /** The collected elements. */
    final List collected;
    final DocumentAxis axis;

    CollectingWalker(final DocumentAxis axis, final GroupingSpec scopeByLocation, final boolean typeScopedVariable,
            final List elements) {
        super(scopeByLocation, typeScopedVariable);
        this.axis = axis;
        collected = elements;
    }

    @Override
    void collect(final ElementDefinition element) {
        collected.add(element);
    }

}
