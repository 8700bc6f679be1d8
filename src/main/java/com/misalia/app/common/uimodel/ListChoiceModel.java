package com.misalia.app.common.uimodel;

import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.ListValueModel;

/**
 * The chosen item of a list that its owner keeps and makes again when the list's key changes (a
 * {@link com.misalia.app.common.ui.ListModelHolder}): a {@link ListValueModel} of the settings
 * models.
 *
 * @param <T> the type of the items
 */
public class ListChoiceModel<T> extends ListValueModel<T> {

    public ListChoiceModel(UiModel owner, SingleSelectionListModel list) {
        super(owner, list);
    }
}
