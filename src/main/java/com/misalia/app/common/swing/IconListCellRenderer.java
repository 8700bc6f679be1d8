/*
 * A list renderer that lets the delegate render each cell's text and colors, then replaces the
 * delegate's icon with the one from iconProvider. It returns the delegate's component, not this
 * renderer. The delegate must return a DefaultListCellRenderer, because the result is cast to that
 * type.
 */
package com.misalia.app.common.swing;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class IconListCellRenderer extends DefaultListCellRenderer {
	private final DefaultListCellRenderer delegate;
	private final ListIconProvider iconProvider;
	
	public IconListCellRenderer(DefaultListCellRenderer delegate, ListIconProvider iconProvider) {
		this.delegate = delegate;
		this.iconProvider = iconProvider;
	}
	
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		DefaultListCellRenderer component = (DefaultListCellRenderer)delegate.getListCellRendererComponent(
				list, value, index, isSelected, cellHasFocus);
		component.setIcon(iconProvider.getIcon(list, value, index, isSelected, cellHasFocus));
		return component;
	}
}
