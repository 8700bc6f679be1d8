package com.misalia.app.common.ui;

/**
 * A value of a model that views follow and may set (the edition or the participant page chosen in
 * the browser form): set chooses, among the values offered, the one known by the given id.
 *
 * @param <T> the type of the value
 */
public interface Observable<T> extends ObservableValue<T> {

    /** Chooses the value known by the id; an id that no value offered has chooses none. */
    void set(Object id);
}
