package com.misalia.app.common.ui;

/**
 * A value chosen from a list: the list's items and its selected one, as a combo box or a cell
 * editor shows them.
 */
public interface SelectionValue<T> extends ChoiceModel<T> {
}
