/*
 * Selector that creates its member set through a factory, passing fixed translation inputs along
 * with the requested dimension, and keeps the last result.
 */
package com.misalia.app.common.memberset;

import com.misalia.app.common.dimension.expression.Expression;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.DimensionResolver;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.MemberSet;
import com.misalia.app.common.dimension.model.MemberSetFactory;
import com.misalia.app.common.dimension.model.MemberSetSelector;
import com.misalia.basis.label.Label;

final class TranslatedMemberSet implements MemberSetSelector {

    private final MemberSetFactory source;
    private final LabelList fromSpec;
    private final Label dimension;
    private final LabelList toSpec;
    private final Expression expression;

    /**
     * A one-entry cache keyed by dimension identity; both fields are transient and get rebuilt on
     * the next select after deserialization.
     */
    private transient Dimension2 cachedDimension;
    private transient MemberSet cachedMemberSet;

    TranslatedMemberSet(
        MemberSetFactory source,
        LabelList fromSpec,
        Label dimension,
        LabelList toSpec,
        Expression expression) {
        this.source = source;
        this.fromSpec = fromSpec;
        this.dimension = dimension;
        this.toSpec = toSpec;
        this.expression = expression;
    }

    @Override
    public MemberSet select(Dimension2 memberDimension, DimensionResolver localledgerSet) {
        // The factory runs only when a different dimension object arrives; alternating between two
        // dimensions creates a new set on each call, while repeating the same one returns the
        // cached set.
        if (memberDimension != this.cachedDimension) {
            this.cachedDimension = memberDimension;
            this.cachedMemberSet = this.source.createSet(memberDimension, localledgerSet,
                this.fromSpec, this.dimension, this.toSpec, this.expression);
        }
        return this.cachedMemberSet;
    }

}
