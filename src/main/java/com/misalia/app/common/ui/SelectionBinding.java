package com.misalia.app.common.ui;

import com.misalia.app.common.binding.SelectionHolder;
import com.misalia.app.common.list.ListSource;

import javax.swing.ListModel;

/**
 * The items and the selection of a {@link SelectionHolder} as a model's view binds them: the
 * selection may change only while the condition holds, and the owner is told of each change.
 *
 * @param <T> the type of the items.
 */
public class SelectionBinding<T> extends ListBinding<T> {

    private final PropertyOwner owner;

    private final SelectionHolder<T> holder;

    private final ModelContext condition;

    public SelectionBinding(final PropertyOwner owner, final SelectionHolder<T> holder,
            final ModelContext condition) {
        super(new ListSource() {
            @Override
            public Object getValue() {
                return holder;
            }

            @Override
            public ListModel getModel() {
                return holder;
            }
        });
        this.owner = owner;
        this.holder = holder;
        this.condition = condition;
    }

    @Override
    public void setSelectedIndex(final int index) {
        if (!condition.isActive() || index == getSelectedIndex()) {
            return;
        }
        super.setSelectedIndex(index);
        owner.fireChanged();
    }

    /** The holder, whose selected item the model reads. */
    @Override
    public Selection<T> getSelection() {
        return holder::getSelected;
    }
}
