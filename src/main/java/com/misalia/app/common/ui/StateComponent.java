package com.misalia.app.common.ui;

import com.misalia.basis.support.veto.Vetoable;

/**
 * A component that follows a window's state holder: it is asked whether it claims the state's new
 * value (a claimed value keeps the state from changing away), it is given the binding that ties it
 * to the state, and it is let go with {@link #release()} when the holder drops it.
 */
public interface StateComponent extends Vetoable {

    /** Whether this component claims the value. */
    boolean accepts(Object value);

    /** Lets go of what the component holds for the state. */
    void release();

    /** The binding that ties the component to the state. */
    void setBinding(Binding binding);

    @Override
    default boolean isFor(Object target) {
        return accepts(target);
    }

    @Override
    default void dispose() {
        deactivate();
        release();
    }
}
