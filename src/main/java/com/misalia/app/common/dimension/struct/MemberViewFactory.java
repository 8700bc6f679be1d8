package com.misalia.app.common.dimension.struct;

import com.misalia.basis.label.Label;

import java.util.Map;

/**
 * A factory for creating {@code MemberView} instances.
 */
public interface MemberViewFactory {
    /**
     * Builds a view from a substitution map, the same type getSubstitutions returns.
     */
    MemberView createView(Map<Label, Label> substitutions);
}
