/*
 * Selected-tab index shared with registered tab panes, which read it back when refreshed.
 */
package com.misalia.app.swing.dimension;

import com.misalia.basis.presentation.sync.TabListener;

public interface DimensionTabState {

    int getSelectedTab();

    void setSelectedTab(int tabIndex);

    void addTabListener(TabListener listener);
}
