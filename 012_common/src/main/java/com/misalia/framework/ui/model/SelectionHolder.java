package com.misalia.framework.ui.model;

/**
 * Holds the selected one of several choices (the tab of a design panel that was shown last), so a
 * view opened again shows it.
 *
 * @param <T> the type of the choices
 */
public interface SelectionHolder<T> {

    /** The selected choice, or null. */
    T getSelection();

    void setSelection(T selection);
}
