package com.misalia.app.common.binding;

import com.misalia.app.common.ui.Binding;

/**
 * A binding that a {@link HolderFactory} makes for a key and its model keeps: the items of a list
 * with the one selected (a {@link ListSelectionHolder}).
 */
public interface ValueHolder extends Binding {
}
