package com.misalia.app.common.ui;

/**
 * The choices of a combo box or list with the chosen one, as a model hands them to its view.
 */
public interface ChoiceModel<T> extends SelectionModel<T> {
}
