package com.misalia.core.ui.handler;

import com.misalia.basis.support.veto.Vetoable;

/**
 * A view bound to a model's state (the status list's tab pane): it claims the targets it
 * {@link #accepts}, it is brought in step with the state by {@link #sync()} when a change is
 * applied, and {@link #reset()} when a change is refused.
 */
public interface Bindable extends Vetoable {

    boolean accepts(Object target);

    void sync();

    void reset();

    @Override
    default boolean isFor(Object target) {
        return accepts(target);
    }

    @Override
    default void changeApplied() {
        sync();
    }

    @Override
    default void cancelChange() {
        reset();
    }
}
