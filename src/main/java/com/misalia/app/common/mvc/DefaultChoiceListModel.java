package com.misalia.app.common.mvc;

import com.misalia.app.common.binding.ChoiceListModel;
import com.misalia.app.common.list.UiModel;

import java.util.List;

/**
 * The choices of a combo box with the one chosen at first (see {@link ChoiceListModel}).
 *
 * @param <T> the choices
 */
public class DefaultChoiceListModel<T> extends ChoiceListModel<T> {

    public DefaultChoiceListModel(UiModel model, List list, T selection) {
        super(model, list, selection);
    }
}
