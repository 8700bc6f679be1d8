/*
 * Holds a selected tab index shared with DimensionPanel and its tab pane, and lets listeners
 * subscribe to changes.
 */
package com.misalia.app.swing.dimension;

import com.misalia.basis.util.event.StateListener;

public interface TabStateHolder {

    public int getSelectedIndex();

    public void setSelectedIndex(int index);

    public void addSelectionListener(StateListener listener);

}
