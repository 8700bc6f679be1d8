package com.misalia.app.common.mvc;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.ui.ListSelectionView;

/**
 * The choices of a combo box and the chosen one, owned by a model: editable while the owner is and
 * the condition holds (see {@link ListSelectionView}).
 *
 * @param <T> the choices
 */
public class DefaultChoiceComboModel<T> extends ListSelectionView<T> implements ChoiceComboModel<T> {

    public DefaultChoiceComboModel(UiModel owner, SingleSelectionListModel list, Condition condition) {
        super(owner, list, condition);
    }
}
