package com.misalia.app.common.model;

import com.misalia.app.common.binding.ChoiceListModel;
import com.misalia.app.common.binding.SelectionList;
import com.misalia.app.common.list.UiModel;

import java.util.List;

/**
 * A fixed list of choices with the chosen one (positions, dimension names, document kinds): a
 * {@link ChoiceListModel} of the document form models.
 */
public class ChoiceList<T> extends ChoiceListModel<T> implements SelectionList<T> {

    public ChoiceList(List list) {
        super(list);
    }

    public ChoiceList(UiModel model, List list, T selection) {
        super(model, list, selection);
    }

    public ChoiceList(UiModel model, List list, T selection, SelectionListener<T> selectionListener) {
        super(model, list, selection, selectionListener);
    }
}
