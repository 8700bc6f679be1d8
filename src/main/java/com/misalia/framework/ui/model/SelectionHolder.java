package com.misalia.framework.ui.model;

import com.misalia.basis.util.state.Selection;

/**
 * Holds the selected one of several choices (the tab of a design panel that was shown last), so a
 * view opened again shows it.
 *
 * @param <T> the type of the choices
 */
public interface SelectionHolder<T> extends Selection<T> {

    /** The selected choice, or null. */
    T getSelection();

    void setSelection(T selection);

    @Override
    default T current() {
        return getSelection();
    }

    @Override
    default void select(T choice) {
        setSelection(choice);
    }
}
