/*
 * Supplies the ExpansionContext that a member-list expression expands against, built around one
 * Dimension2 and a lookup of other dimensions. Text sources resolve to a DimensionContextAdapter
 * over this dimension when the label matches, and otherwise to the lookup. Member classification
 * and restriction checks go straight to the dimension.
 */
package com.misalia.app.common.dimension;

import com.misalia.app.common.dimension.expression.ExpansionContext;
import com.misalia.app.common.dimension.model.DimensionLookup;
import com.misalia.app.common.dimension.model.DimensionOptions;
import com.misalia.app.common.dimension.model.MemberType;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.app.common.textexp.CubeView;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.Charsets;

import java.util.Objects;

class MemberListExpressionContext implements ExpansionContext {
    MemberListExpressionContext(Dimension2 membercube, DimensionLookup dimensions) {
        this.dimensionContext = new DimensionContextAdapter(membercube);
        this.dimensions = dimensions;
        this.dimension = membercube;
    }

    @Override
    public CubeView getTextSource() {
        return dimensionContext;
    }

    @Override
    public CubeView findTextSource(String label) {
        // Compares label text, so a request naming this dimension never reaches the lookup; a
        // label string equal to the dimension's own returns the adapter.
        if (Objects.equals(Charsets.asString(dimensionContext.label()), label)) {
            return dimensionContext;
        }

        return dimensions.dimensionWithLabel(Label.of(label));
    }

    @Override
    public DimensionOptions getDimensionSet() {
        return dimension.getType();
    }

    @Override
    public MemberType classifyMember(Item item) {
        // Assumes every item passed in is a DimensionMember.
        return ((DimensionMember) item).getMemberType();
    }

    @Override
    public boolean isRestricted(Label label) {
        // A label counts as restricted when the dimension's struct has a member with that label.
        return this.dimension.struct.findMember(label) != null;
    }

    private final DimensionLookup dimensions;
    private final Dimension2 dimension;
    private final CubeView dimensionContext;
}
