package com.misalia.app.common.ui;

import com.misalia.app.common.list.Condition;

/**
 * A condition on the state of a screen (whether a model may be edited, whether an action is
 * enabled), which the models' and the bindings' enabled states follow.
 *
 * <p>A subclass overrides one of the names below; by default each name asks the next one, and the
 * last one holds: isActive, isEnabled, isSatisfied, isAvailable, isFormAvailable, isValid,
 * isAllowed.</p>
 */
public abstract class ModelContext implements Condition, com.misalia.app.common.binding.AccessContext,
        com.misalia.app.common.model.ViewMode {

    /** Always holds. */
    public static final ModelContext DEFAULT = of(() -> true);

    /** Always holds: the context of lists that several models share. */
    public static final ModelContext SHARED = of(() -> true);

    /** Never holds. */
    public static final ModelContext NONE = of(() -> false);

    protected ModelContext() {
    }

    /** The context that holds while the condition holds. */
    public static ModelContext of(final Condition condition) {
        return new ModelContext() {
            @Override
            public boolean isActive() {
                return condition.evaluate();
            }
        };
    }

    /** The context that holds while the condition does not. */
    public static ModelContext not(final Condition condition) {
        return of(() -> !condition.evaluate());
    }

    /** This context as an editability, with its level. */
    public com.misalia.app.common.model.Editability getEditability() {
        return this instanceof com.misalia.app.common.model.Editability
                ? (com.misalia.app.common.model.Editability) this
                : com.misalia.app.common.model.Editability.of(this);
    }

    @Override
    public boolean evaluate() {
        return isActive();
    }

    /** Whether the context holds now. */
    public boolean isActive() {
        return isEnabled();
    }

    public boolean isEnabled() {
        return isSatisfied();
    }

    public boolean isSatisfied() {
        return isAvailable();
    }

    public boolean isAvailable() {
        return isFormAvailable();
    }

    public boolean isFormAvailable() {
        return isValid();
    }

    public boolean isValid() {
        return isAllowed();
    }

    public boolean isAllowed() {
        return true;
    }

    /** Whether a model edited under this context may be written now ({@link #isActive()}). */
    public boolean isWritable() {
        return isActive();
    }

    /** Whether the context holds now, as a value. */
    public Boolean getValue() {
        return Boolean.valueOf(evaluate());
    }
}
