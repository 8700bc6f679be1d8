package com.misalia.app.common.binding;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.ui.ChoiceProperty;
import com.misalia.app.common.ui.ListBinding;

/**
 * The choices that a choice source gives, made again when its key changes, with the chosen one,
 * which may be changed while the owner is editable: a {@link ChoiceProperty} over a
 * {@link ListBinding} of the source that the owner keeps up to date.
 *
 * @param <T> the type of the choices.
 */
public class BoundItemProvider<T> extends ChoiceProperty<T> implements ItemProvider<T> {

    public BoundItemProvider(UiModel owner, ChoiceSource<T> source) {
        super(owner, bind(owner, new ListBinding<T>(source)));
    }

    private static <T> ListBinding<T> bind(UiModel owner, ListBinding<T> choices) {
        owner.addChild(choices);
        return choices;
    }
}
