package com.misalia.app.common.ui;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;

/**
 * The model of a screen's panel that chooses one item of a list (a form list, a route): the list
 * and the chosen item, editable while the owner is (or the condition holds).
 *
 * @param <T> the type of the items.
 */
public abstract class PanelModel<T> extends ChoiceProperty<T>
        implements com.misalia.app.common.binding.FormListProperty<T> {

    protected PanelModel(UiModel owner, SingleSelectionListModel list) {
        super(owner, list);
    }

    protected PanelModel(UiModel owner, SingleSelectionListModel list, Condition condition) {
        super(owner, list, condition);
    }
}
