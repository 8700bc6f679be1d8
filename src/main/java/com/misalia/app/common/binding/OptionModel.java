package com.misalia.app.common.binding;

import com.misalia.app.common.control.OptionValue;
import com.misalia.app.common.ui.BooleanBinding;

/**
 * One option of a group that a radio button shows (a severity, a look and feel, a creation method):
 * selected or not, and chosen by the user; an implementation stores the choice as
 * {@link #setSelected(boolean)}, {@link #setChecked(boolean)} or {@link #select(boolean)}.
 */
public interface OptionModel extends BooleanBinding, OptionValue {

    @Override
    default void set(boolean value) {
        select(value);
    }

    default void select(boolean selected) {
        throw new UnsupportedOperationException(getClass().getName() + " is read-only");
    }
}
