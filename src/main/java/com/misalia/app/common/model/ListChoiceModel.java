package com.misalia.app.common.model;

import com.misalia.app.common.list.ListSource;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.ui.ChoiceModel;
import com.misalia.app.common.ui.ListBinding;

import java.util.List;

import javax.swing.ListModel;

/**
 * The choices of a combo box with the chosen one: a fixed list of items (with the item chosen at
 * first, and a listener told of each choice), or a list model that the owner keeps, such as a
 * {@link com.misalia.app.common.binding.ListSelectionHolder} over a list source.
 */
public class ListChoiceModel<T> extends ListBinding<T> implements ChoiceModel<T> {

    public ListChoiceModel(UiModel owner, ListModel choices) {
        super(fixed(choices));
    }

    public ListChoiceModel(UiModel owner, List<? extends T> items) {
        this(owner, items, null, null);
    }

    public ListChoiceModel(UiModel owner, List<? extends T> items, T selection) {
        this(owner, items, selection, null);
    }

    public ListChoiceModel(UiModel owner, List<? extends T> items, T selection, SelectionListener<T> listener) {
        super(fixed(new ListModelAdapter<T>(owner, items, selection, listener)));
    }

    /** Whether the user may choose now; a model whose choice follows a condition refuses. */
    public boolean isSelectionEnabled() {
        return true;
    }

    private static ListSource fixed(final ListModel model) {
        return new ListSource() {
            @Override
            public Object getValue() {
                return model;
            }

            @Override
            public ListModel getModel() {
                return model;
            }
        };
    }
}
