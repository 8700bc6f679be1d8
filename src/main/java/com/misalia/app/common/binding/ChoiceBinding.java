package com.misalia.app.common.binding;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.ListSelectionHelper;
import com.misalia.app.common.list.SelectableListModel;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;

/**
 * The binding of a choice to a combo box or list: one of a list model's items, which may be changed
 * while the condition holds, or without one while the owner is editable. The choices of the screens
 * ({@link com.misalia.app.common.ui.ChoiceProperty} and its kin) are its kinds.
 *
 * @param <T> the type of the items.
 */
public class ChoiceBinding<T> extends ListSelectionHelper<T> implements com.misalia.app.common.ui.Binding, ChoiceSource<T> {

    /** The provider of a cell editor's choice; null for the other choices. */
    private ChoiceProvider provider;

    public ChoiceBinding(UiModel owner, SingleSelectionListModel source) {
        super(owner, source);
    }

    public ChoiceBinding(UiModel owner, SingleSelectionListModel source, Condition condition) {
        super(owner, source, condition);
    }

    /**
     * A cell editor's choice: the list follows the provider's selected value, and it may always be
     * changed while the editor is shown.
     */
    public ChoiceBinding(ChoiceProvider provider) {
        this(null, new SelectableListModel(provider), Condition.TRUE);
        this.provider = provider;
    }

    /** The key of a cell editor's choices (its provider's), which its list model follows. */
    @Override
    public Object getValue() {
        return provider.getValue();
    }

    /** The list model of a cell editor's choices, made by its provider for the key. */
    @Override
    public javax.swing.ListModel getModel() {
        return provider.getModel();
    }
}
