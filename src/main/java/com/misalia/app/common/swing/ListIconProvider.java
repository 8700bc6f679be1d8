/*
 * Supplies the icon for a list cell from the same arguments a list cell renderer gets; a null icon
 * shows none.
 */
package com.misalia.app.common.swing;

import javax.swing.Icon;
import javax.swing.JList;

public interface ListIconProvider {
	public abstract Icon getIcon(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus);
}
