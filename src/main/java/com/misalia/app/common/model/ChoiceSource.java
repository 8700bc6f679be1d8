package com.misalia.app.common.model;

import com.misalia.app.common.list.SingleSelectionListModel;

/**
 * The choices of a combo box as a list model, with the one chosen: what a choice model shows (see
 * {@link ListChoiceModel}).
 *
 * @param <T> the type of the choices.
 */
public interface ChoiceSource<T> extends SingleSelectionListModel<T> {
}
