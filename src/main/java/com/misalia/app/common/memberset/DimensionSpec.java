/*
 * Maps dimension labels to member-set selectors and resolves each label into a concrete member set
 * on demand. Instances come from of, which copies the given map, or from ofTranslated, which wraps
 * every factory in a TranslatedMemberSet sharing one translation setup. select then checks the
 * label, resolves its dimension and delegates to the stored selector.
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

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A MemberMap backed by an unmodifiable map of selectors per dimension.
 */
public final class DimensionSpec extends AbstractMemberMap {

    /**
     * Copies the argument into a new HashMap first, so later changes to the caller's map do not
     * reach this spec.
     */
    public static MemberMap of(Map<Label, MemberSetSelector> specs) {
        return new DimensionSpec(new HashMap<>(specs));
    }

    public static MemberMap ofTranslated(
        Map<Label, MemberSetFactory> subMemberSets,
        LabelList fromSpec,
        Label dimension,
        LabelList toSpec,
        Expression expression) {

        // Each entry gets its own TranslatedMemberSet, but all of them share the same fromSpec,
        // dimension, toSpec and expression; only the factory differs per label.
        Map<Label, MemberSetSelector> selectorMap = new HashMap<>();
        for (Map.Entry<Label, MemberSetFactory> entry : subMemberSets.entrySet()) {
            Label labeled = entry.getKey();
            MemberSetFactory mFactory = entry.getValue();
            TranslatedMemberSet selector = new TranslatedMemberSet(
                mFactory, fromSpec, dimension, toSpec, expression);
            selectorMap.put(labeled, selector);
        }
        return new DimensionSpec(selectorMap);
    }

    private final Map<Label, MemberSetSelector> specs;

    private DimensionSpec(Map<Label, MemberSetSelector> specs) {
        this.specs = Collections.unmodifiableMap(specs);
    }

    @Override
    public Set<Label> labels() {
        return this.specs.keySet();
    }

    @Override
    public MemberSet select(Label labeled, DimensionResolver localledgerSet) {
        // Three checks run in order: the label must be a key here, the resolver must know the
        // dimension, and memberFor must yield a selector. The first two raise
        // IllegalArgumentException and the last raises IllegalStateException.
        if (!this.specs.containsKey(labeled)) {
            throw new IllegalArgumentException("Dimension: \"" + labeled + "\" not contained in this spec.");
        }
        Dimension2 dimension = localledgerSet.resolve(labeled);
        if (dimension == null) {
            throw new IllegalArgumentException("Dimension \"" + labeled + "\" not exist in the localledger set.");
        }
        MemberSetSelector selector = this.memberFor(labeled);
        if (selector == null) {
            throw new IllegalStateException("Member set spec is null for dimension: \"" + labeled + "\".");
        }
        return selector.select(dimension, localledgerSet);
    }

    /**
     * Returns the unmodifiable view itself, so callers cannot alter the selectors through it.
     */
    @Override
    public Map<Label, MemberSetSelector> asMap() {
        return specs;
    }

}
