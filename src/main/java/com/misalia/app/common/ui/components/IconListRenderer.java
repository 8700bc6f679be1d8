package com.misalia.app.common.ui.components;

import javax.swing.DefaultListCellRenderer;

import com.misalia.app.common.swing.IconListCellRenderer;
import com.misalia.app.common.swing.ListIconProvider;

/**
 * A list renderer that adds the provider's icon to what the delegate renders
 * ({@link IconListCellRenderer}).
 */
public class IconListRenderer extends IconListCellRenderer {

    public IconListRenderer(DefaultListCellRenderer delegate, ListIconProvider iconProvider) {
        super(delegate, iconProvider);
    }
}
