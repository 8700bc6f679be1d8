package com.misalia.app.common.binding;

import com.misalia.app.common.ui.ModelContext;

/**
 * A condition that a model's editable state or an action's enabled state follows: a model
 * context.
 *
 * <p>A subclass overrides one of ModelContext's checks, or isMet, which the last of them asks.</p>
 */
public abstract class Condition extends com.misalia.app.common.model.ParentModel implements ModelParent,
        com.misalia.app.common.models.EnabledState {

    /** Always holds. */
    public static final Condition DEFAULT = from(ModelContext.DEFAULT);

    protected Condition() {
    }

    /** The condition that holds while the given one holds. */
    public static Condition from(com.misalia.app.common.list.Condition condition) {
        return new Condition() {
            @Override
            public boolean isMet() {
                return condition.evaluate();
            }
        };
    }

    /** The condition that holds while the given one does not. */
    public static Condition not(com.misalia.app.common.list.Condition condition) {
        return new Condition() {
            @Override
            public boolean isMet() {
                return !condition.evaluate();
            }
        };
    }

    @Override
    public boolean isAllowed() {
        return isMet();
    }

    /** Whether the condition holds now; holds unless a subclass says otherwise. */
    public boolean isMet() {
        return true;
    }
}
