package com.misalia.app.common.ui;

import com.misalia.app.common.list.UiModel;

/**
 * A value of a model that is one of an option source's choices: the value is the selected option,
 * and a new value (while the owner is editable) selects it; see {@link ChoiceValueModel}.
 *
 * @param <T> the type of the options.
 */
public class OptionProperty<T> extends ChoiceValueModel<T> {

    public OptionProperty(UiModel owner, OptionSource<T> options) {
        super(owner, options);
    }
}
