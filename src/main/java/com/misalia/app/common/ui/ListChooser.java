package com.misalia.app.common.ui;

import java.util.List;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.common.model.SelectionListener;

/**
 * The choices of a list box, starting at the current choice; each pick goes to the listener (the
 * account editor's locale list). K is the type the choices are shown as, T the type of the choices.
 */
public class ListChooser<K, T> extends SelectableListModel<T> {

    public ListChooser(UiModel model, List<T> choices, T selection, SelectionListener<T> listener) {
        super(model, choices, selection, listener);
    }
}
