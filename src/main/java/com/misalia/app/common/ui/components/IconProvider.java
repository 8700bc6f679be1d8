package com.misalia.app.common.ui.components;

import com.misalia.app.common.swing.ListIconProvider;

/**
 * The icon of each list cell ({@link ListIconProvider}), which an
 * IconListRenderer puts on the rendered cell.
 */
public interface IconProvider extends ListIconProvider {
}
