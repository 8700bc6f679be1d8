/*
 * Implements lookup, merge and restriction for MemberMap on top of the subclass's asMap view,
 * which is keyed by dimension label. Merge and restriction each copy entries into a new HashMap
 * and wrap the copy with DimensionSpec.of, leaving this map's own view unchanged.
 */
package com.misalia.app.common.memberset;

import com.misalia.app.common.dimension.model.DimensionResolver;
import com.misalia.app.common.dimension.model.MemberSetSelector;
import com.misalia.basis.label.Label;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"rawtypes","unchecked"})
public abstract class AbstractMemberMap implements MemberMap {

    public final MemberSetSelector memberFor(Label dimension) {
        return asMap().get(dimension);
    }

    public final MemberSet memberSetFor(DimensionResolver dimensionResolver) {
        return new MemberSetTuple(this, dimensionResolver);
    }

    public final MemberMap merge(MemberMap other) {
        Map<Label, MemberSetSelector> selectors = new HashMap<Label, MemberSetSelector>();
        selectors.putAll(asMap());
        // Other's entries are put second, so on a shared label its selector replaces this map's.
        selectors.putAll(other.asMap());
        return DimensionSpec.of(selectors);
    }

    public final MemberMap restrictTo(Set<Label> labels) {
        Map<Label, MemberSetSelector> selectorsCopy = new HashMap<Label, MemberSetSelector>(asMap());
        selectorsCopy.keySet().retainAll(labels);
        return DimensionSpec.of(selectorsCopy);
    }
}
