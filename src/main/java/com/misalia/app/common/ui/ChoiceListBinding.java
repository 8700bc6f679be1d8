package com.misalia.app.common.ui;

import com.misalia.app.common.list.ListSource;

/**
 * The choices that a choice source gives, made again when the source's key changes: a
 * {@link ListBinding} of the label and account screens.
 *
 * @param <T> the type of the choices.
 */
public class ChoiceListBinding<T> extends ListBinding<T> {

    public ChoiceListBinding(ListSource source) {
        super(source);
    }
}
