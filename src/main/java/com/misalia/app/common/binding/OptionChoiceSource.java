package com.misalia.app.common.binding;

import java.util.List;

import javax.swing.ListModel;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.SelectionListener;

/**
 * The options of one value, the current one among them, and the callback told of each choice,
 * under the model that owns them. Its list model is a {@link ChoiceListModel} over them.
 *
 * @param <T> the type of the options.
 */
public class OptionChoiceSource<T> implements ChoiceSource<T> {
    private final UiModel owner;
    private final List<T> options;
    private final T selected;
    private final SelectionListener<T> callback;

    public OptionChoiceSource(UiModel owner, List<T> options, T selected, SelectionListener<T> callback) {
        this.owner = owner;
        this.options = options;
        this.selected = selected;
        this.callback = callback;
    }

    /**
     * The source itself when it is one; another source gives its items and its selection, with no
     * owner and no callback.
     */
    @SuppressWarnings("unchecked")
    static <T> OptionChoiceSource<T> of(ChoiceSource<T> source) {
        if (source instanceof OptionChoiceSource) {
            return (OptionChoiceSource<T>) source;
        }
        return new OptionChoiceSource<T>(null, (List<T>) source.getItems(), (T) source.getSelected(), null);
    }

    public UiModel getOwner() {
        return owner;
    }

    @Override
    public List<T> getItems() {
        return options;
    }

    @Override
    public T getSelected() {
        return selected;
    }

    public SelectionListener<T> getCallback() {
        return callback;
    }

    @Override
    public ListModel createModel() {
        return new ChoiceListModel<T>(this);
    }
}
