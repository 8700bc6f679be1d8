package com.misalia.app.common.model;

import com.misalia.app.common.ui.SelectionModel;

/**
 * The items of a list with the selected one, as a model hands them to the list, combo box or cell
 * editor that picks one.
 */
public interface SelectionSource<T> extends SelectionModel<T> {
}
