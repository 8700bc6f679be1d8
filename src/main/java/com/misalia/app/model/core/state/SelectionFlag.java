package com.misalia.app.model.core.state;

/**
 * What a selection of the Manager's view holds: {@link #EMPTY} when no object is selected.
 */
public enum SelectionFlag {
    EMPTY
}
