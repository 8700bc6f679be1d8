package com.misalia.app.common.ui;

import com.misalia.app.common.list.ListSource;

/**
 * The choices that a choice source gives, made again when the source's key changes: a
 * {@link ListBinding} under the name that the label and account screens use.
 *
 * @param <T> the type of the choices.
 */
public class ChoiceListBinding<T> extends ListBinding<T> {

    public ChoiceListBinding(ListSource source) {
        super(source);
    }
}
