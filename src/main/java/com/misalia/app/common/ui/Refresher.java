package com.misalia.app.common.ui;

/**
 * The action of a list page that adds an item (its label and name, as the user gives them) and
 * shows the list anew: it may run while {@link #canRefresh()} holds.
 */
public interface Refresher {

    boolean canRefresh();
}
