package com.misalia.app.common.ui;

import com.misalia.app.common.list.SelectableValue;

/**
 * A flag that a check box, toggle button or menu item shows and sets, enabled while it may be
 * changed.
 *
 * <p>An implementation overrides one name of each chain; by default each name calls the next one.
 * Reading: isSelected, isChecked, isFlagged, getValue, get (false). Writing: setSelected,
 * setChecked, setValue, writeValue, set, applyChecked. Enabled: isSelectable, isEnabled, isEditable,
 * isAvailable (true).</p>
 */
public interface BooleanBinding extends SelectableValue {

    @Override
    default boolean isSelected() {
        return isChecked();
    }

    default boolean isChecked() {
        return isFlagged();
    }

    default boolean isFlagged() {
        return getValue();
    }

    default boolean getValue() {
        return get();
    }

    default boolean get() {
        return false;
    }

    @Override
    default void setSelected(boolean selected) {
        setChecked(selected);
    }

    default void setChecked(boolean checked) {
        setValue(checked);
    }

    default void setValue(boolean value) {
        writeValue(value);
    }

    default void writeValue(boolean value) {
        set(value);
    }

    default void set(boolean value) {
        applyChecked(value);
    }

    default void applyChecked(boolean checked) {
        throw new UnsupportedOperationException(getClass().getName() + " is read-only");
    }

    @Override
    default boolean isSelectable() {
        return isEnabled();
    }

    default boolean isEnabled() {
        return isEditable();
    }

    default boolean isEditable() {
        return isAvailable();
    }

    default boolean isAvailable() {
        return true;
    }
}
