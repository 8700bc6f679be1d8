package com.misalia.app.common.model;

import com.misalia.app.common.list.RowSelection;

/**
 * A whole number picked from a range, as a spinner shows it: its bounds, the current value, the
 * step and whether it can be changed now. An implementation gives the value under one of the
 * names {@link #getValue()} or {@link #getCurrent()} (and so for each pair below); it binds to a
 * spinner as the {@link RowSelection} that {@link com.misalia.app.common.binding.ComponentBinder}
 * takes.
 */
public interface IntRangeModel extends RowSelection {

    int getMinimum();

    int getMaximum();

    default int getValue() {
        return getCurrent();
    }

    default int getCurrent() {
        return getValue();
    }

    default void setValue(int value) {
        setCurrent(value);
    }

    default void setCurrent(int value) {
        setValue(value);
    }

    default int getStep() {
        return getStepSize();
    }

    default int getStepSize() {
        return getStep();
    }

    default boolean isEnabled() {
        return isAdjustable();
    }

    default boolean isAdjustable() {
        return isEnabled();
    }

    @Override
    default int getCapacity() {
        return getValue();
    }

    @Override
    default void setIndex(int value) {
        setValue(value);
    }

    @Override
    default int getIndex() {
        return getMinimum();
    }

    @Override
    default int getCount() {
        return getMaximum();
    }

    @Override
    default int getOffset() {
        return getStep();
    }

    @Override
    default boolean isWrapping() {
        return isEnabled();
    }
}
