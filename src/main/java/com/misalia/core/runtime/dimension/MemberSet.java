package com.misalia.core.runtime.dimension;

import com.misalia.app.common.dimension.model.DimensionDefinition;
import com.misalia.core.model.ref.DimensionRef;

/**
 * A set of members of a dimension, as a member selector suggests it: it refers to its dimension.
 *
 * @param <T> the type of the members
 */
public interface MemberSet<T> extends DimensionRef<DimensionDefinition> {
}
