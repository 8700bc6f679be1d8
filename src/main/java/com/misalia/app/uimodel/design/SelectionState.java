package com.misalia.app.uimodel.design;

import java.util.List;

/**
 * The state of the editor that a tree node selector serves: while it is busy, the selector is
 * disabled; its source gives the entries that the selector's table lists.
 */
public interface SelectionState {

    boolean isBusy();

    /** The entries of the loaded item; another source once another one is loaded. */
    Source getSource();

    /** The entries that a selector lists. */
    interface Source {

        List<?> getEntries();
    }
}
