package com.misalia.app.common.model;

import java.util.List;

import com.misalia.app.common.list.UiModel;

/**
 * Fixed choices: the items given, the one chosen at first, and a listener told of each choice.
 *
 * @param <T> the type of the choices.
 */
public class ListChoiceSource<T> extends ListModelAdapter<T> implements ChoiceSource<T> {

    public ListChoiceSource(UiModel owner, List<? extends T> items, T selection, SelectionListener<T> listener) {
        super(owner, items, selection, listener);
    }
}
