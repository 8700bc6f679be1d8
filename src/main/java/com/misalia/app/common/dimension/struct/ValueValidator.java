package com.misalia.app.common.dimension.struct;

import com.misalia.basis.label.Label;

import java.util.Map;

/**
 * Validates values of properties.
 */
public interface ValueValidator {
    /**
     * Checks whether {@code key} is conflict with others in the context.
     */
    boolean isConflicting(Map<Label, Label> context,
                                  Label propKey);

    /**
     * Returns true if the property defined by {@code principalPropKey}
     * is available in the context.
     */
    boolean isAvailable(Map<Label, Label> context,
            Label principalPropKey);

    /**
     * Checks whether {@code context} has one or more conflicting
     * keys or not.
     */
    boolean hasConflicts(Map<Label, Label> context);
}
