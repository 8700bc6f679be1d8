package com.misalia.app.common.binding;

import java.util.List;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.ListModelAdapter;
import com.misalia.app.common.model.SelectionListener;

/**
 * The items of a list with one selected, for a list or combo box; the listener is told each
 * selection: a {@link ListModelAdapter}.
 */
public class ChoiceListModel<T> extends ListModelAdapter<T> {

    public ChoiceListModel() {
        super();
    }

    public ChoiceListModel(List list) {
        super(list);
    }

    public ChoiceListModel(UiModel model, List list, T selection) {
        super(model, list, selection);
    }

    /** The choices with the current one, as a chooser dialog shows them (in the locale of its captions). */
    public ChoiceListModel(List list, T selection, java.util.Locale locale) {
        this(null, list, selection);
    }

    public ChoiceListModel(UiModel model, List list, T selection, SelectionListener<T> selectionListener) {
        super(model, list, selection, selectionListener);
    }

    /** The options, the current one and the callback of a source ({@link OptionChoiceSource#of}). */
    public ChoiceListModel(ChoiceSource<T> source) {
        this(OptionChoiceSource.of(source));
    }

    private ChoiceListModel(OptionChoiceSource<T> source) {
        this(source.getOwner(), source.getItems(), source.getSelected(), source.getCallback());
    }
}
