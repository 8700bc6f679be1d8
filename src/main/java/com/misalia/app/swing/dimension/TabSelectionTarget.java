package com.misalia.app.swing.dimension;

import com.misalia.basis.util.group.GroupListener;

/**
 * Tab selection shared with registered listeners.
 */
public interface TabSelectionTarget {

    /**
     * Get the active selection index.
     */
    public int getSelectedIndex();

    /**
     * Set the tab selection index.
     */
    public void setSelectedIndex(int index);

    /**
     * Registered listeners are expected to apply the shared index, as DimensionTabbedPane.update()
     * does.
     */
    public void addSelectionListener(GroupListener listener);
}
