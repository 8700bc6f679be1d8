/*
 * Holds the selected tab index shared with DimensionPanel and accepts ModelObserver listeners.
 */
package com.misalia.app.swing.dimension;

import com.misalia.core.ui.event.ModelObserver;

public interface TabSelection {

	int getSelectedIndex();

	void setSelectedIndex(int selectedIndex);

	void addChangeListener(ModelObserver listener);
}
