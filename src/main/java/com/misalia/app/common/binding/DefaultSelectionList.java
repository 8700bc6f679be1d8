package com.misalia.app.common.binding;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.ChoiceList;
import com.misalia.app.common.model.SelectionListener;

import java.util.List;

/**
 * A fixed list of choices with the chosen one, as the document form and editor models offer it: a
 * {@link ChoiceList}.
 */
public class DefaultSelectionList<T> extends ChoiceList<T> {

    public DefaultSelectionList(List list) {
        super(list);
    }

    public DefaultSelectionList(UiModel model, List list, T selection) {
        super(model, list, selection);
    }

    /** The listener may take any supertype of the items (a {@link com.misalia.app.common.ui.SelectionHandler} takes objects). */
    @SuppressWarnings("unchecked")
    public DefaultSelectionList(UiModel model, List list, T selection, SelectionListener<? super T> selectionListener) {
        super(model, list, selection, (SelectionListener<T>) selectionListener);
    }
}
