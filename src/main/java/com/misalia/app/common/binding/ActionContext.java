package com.misalia.app.common.binding;

import com.misalia.app.common.ui.BooleanBinding;

/**
 * A flag that an action of the Contributor sets and a toggle shows (a BooleanBinding); an
 * implementation may also give its value as isActive/setActive, at the end of BooleanBinding's
 * chains.
 */
public interface ActionContext extends BooleanBinding {

    @Override
    default boolean get() {
        return isActive();
    }

    default boolean isActive() {
        return false;
    }

    @Override
    default void set(boolean value) {
        setActive(value);
    }

    default void setActive(boolean value) {
    }
}
