package com.misalia.basis.util.refresh;

/**
 * A view that a model refreshes: told before and after the model refreshes its views, and asked
 * to show the model's state again in between, for the values that it handles.
 */
public interface RefreshListener {

    /** Whether the listener shows the given value of the model. */
    boolean handles(Object value);

    void beforeRefresh();

    void refresh();

    void afterRefresh();
}
