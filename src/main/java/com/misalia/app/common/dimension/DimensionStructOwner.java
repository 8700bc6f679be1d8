package com.misalia.app.common.dimension;

import com.misalia.app.common.dimension.struct.ValueValidator;
import com.misalia.basis.label.Label;

import java.util.Map;

/**
 * Lets a dimension's member structure ask the dimension which property values conflict with its
 * type: a value conflicts when the constraint of the dimension type includes its key under the
 * member's other settings. The keys that a constraint excludes are the ones the system manages
 * (Dimension2.isPropertyAllowed lets them through), such as a change member's change type, so they
 * do not conflict. A property is available (a member must then give it a value) where the
 * constraint limits its key to the member's settings: an account's #DRCR for FLOW and BAL, a change
 * member's #CHANGE_TYPE. Without a type nothing conflicts and nothing is required.
 */
final class DimensionStructOwner implements ValueValidator {
    private final Dimension2 owner;

    DimensionStructOwner(Dimension2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean isConflicting(Map<Label, Label> context, Label propKey) {
        if (owner.getType() == null) {
            return false;
        }
        return DimensionConstraint.includes(owner.getTypeInternal(), context, propKey);
    }

    @Override
    public boolean isAvailable(Map<Label, Label> context, Label principalPropKey) {
        return owner.getType() != null && DimensionConstraint.isLimited(owner.getTypeInternal(), context, principalPropKey);
    }

    @Override
    public boolean hasConflicts(Map<Label, Label> context) {
        for (Label key : context.keySet()) {
            if (isConflicting(context, key)) {
                return true;
            }
        }
        return false;
    }
}
