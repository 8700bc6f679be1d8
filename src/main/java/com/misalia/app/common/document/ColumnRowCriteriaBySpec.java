/*
 * Resolves label-based column/row criteria against a document group into criteria that carry the
 * found field and, when a scoping dimension label is given, the matching ancestor loop from that
 * field's elements. Index-offset criteria pass through unchanged, and any other criteria type
 * throws IllegalArgumentException.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.textexp.ColumnRowCriteriaByIndexOffset;
import com.misalia.app.common.textexp.ColumnRowCriteriaByLabel;
import com.misalia.app.common.textexp.ColumnRowLabeled;
import com.misalia.app.common.textexp.LoopMode;
import com.misalia.basis.label.Label;

import java.util.List;

record ColumnRowCriteriaBySpec(LoopMode scope, CellSpec2 scopingLoopSpec,
        DocumentField columnRowSpec) implements ColumnRowLabeled {

    /**
     * Criteria for a field with no loop scope and no scoping loop.
     */
    ColumnRowCriteriaBySpec(final DocumentField spec1) {
        this(LoopMode.NONE, null, spec1);
    }

    static ColumnRowLabeled bySpec(final DocumentGroup document, final ColumnRowLabeled criteria) {
        if (criteria instanceof ColumnRowCriteriaByIndexOffset) {
            return criteria;
        }
        if (criteria instanceof ColumnRowCriteriaByLabel) {
            final var criteriaByLabel = (ColumnRowCriteriaByLabel) criteria;
            // The label must name a field in the group; if findField returns null, getElements
            // throws NullPointerException.
            final var spec = document.findField(criteriaByLabel.columnRowLabel());
            final var list = spec.getElements();
            return new ColumnRowCriteriaBySpec(criteriaByLabel.scope(),
                    getAncestorLoop(list, criteriaByLabel.scopingLoopDimensionLabel()), spec);
        }
        throw new IllegalArgumentException("Criteria of class [" + criteria.getClass().getName() + "] is unexpected.");
    }

    /**
     * @param list  the ancestors of the column/row spec
     * @param label the scoping loop dimension label
     * @return the first ancestor loop matching the label, or null
     */
    private static CellSpec2 getAncestorLoop(final List<DocumentItem> list, final Label label) {
        // Without a scoping label there is no scoping loop. Otherwise the first CellSpec2 in list
        // order whose range is sameAs the label is returned, and null if none matches.
        if (label == null) {
            return null;
        }
        for (final var i : list) {
            if (i instanceof final CellSpec2 spec && label.sameAs(spec.getRange())) {
                return spec;
            }
        }
        return null;
    }

    @Override
    public Label columnRowLabel() {
        return columnRowSpec.label();
    }

}
