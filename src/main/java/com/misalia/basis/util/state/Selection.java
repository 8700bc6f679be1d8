package com.misalia.basis.util.state;

/**
 * The selected one of several choices, as a tabbed view remembers the tab that it showed last.
 *
 * @param <T> the type of the choices
 */
public interface Selection<T> {

    /** The selected choice, or null when none was selected yet. */
    T current();

    /** Remembers the choice as the selected one. */
    void select(T choice);
}
