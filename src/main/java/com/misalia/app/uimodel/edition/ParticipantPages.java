package com.misalia.app.uimodel.edition;

import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.SelectionMode;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.domain.model.core.FormPageRef;
import com.misalia.basis.label.Labeled;
import com.misalia.core.kernel.data.SelectionItem;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * The pages that a browser form's participant panel offers, with the one chosen, as a selector
 * shows them: choosing one here chooses it on the panel.
 */
final class ParticipantPages extends AbstractListModel
        implements ItemBinding<SelectionItem<FormPageRef>>, SingleSelectionListModel<SelectionItem<FormPageRef>> {

    private final ParticipantPanel panel;
    private final List<SelectionListener> listeners = new ArrayList<SelectionListener>();

    ParticipantPages(ParticipantPanel panel) {
        this.panel = panel;
    }

    /** Tells the views that the pages or the choice may have changed. */
    void refresh() {
        fireContentsChanged(this, 0, Math.max(0, getSize() - 1));
        final SelectionItem<FormPageRef> selected = getSelectedItem();
        for (SelectionListener listener : new ArrayList<SelectionListener>(listeners)) {
            listener.selected(getSelectedIndex(), selected);
        }
    }

    @Override
    public boolean isMultiple() {
        return false;
    }

    @Override
    public SingleSelectionListModel getListModel() {
        return this;
    }

    @Override
    public List<SelectionItem<FormPageRef>> getItems() {
        return panel.getPages();
    }

    /** The pages are those that the server offers; they are not set from outside. */
    @Override
    public void setItems(List<SelectionItem<FormPageRef>> values) {
        throw new UnsupportedOperationException("The pages are read from the server.");
    }

    /** The pages offered are not filtered. */
    @Override
    public void setFilter(Labeled value) {
    }

    @Override
    public SelectionMode getSelectionModel() {
        return SelectionMode.SINGLE;
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public int getSize() {
        return panel.getPages().size();
    }

    @Override
    public Object getElementAt(int index) {
        return panel.getPages().get(index);
    }

    @Override
    public int getSelectedIndex() {
        return panel.getPages().indexOf(panel.getSelectedItem());
    }

    @Override
    public void setSelectedIndex(int index) {
        if (index >= 0 && index < getSize()) {
            panel.select(panel.getPages().get(index));
        }
    }

    @Override
    public SelectionItem<FormPageRef> getSelectedItem() {
        return panel.getSelectedItem();
    }

    @Override
    public void setSelectedItem(SelectionItem<FormPageRef> item) {
        panel.select(item);
    }

    @Override
    public void addSelectionListener(SelectionListener listener) {
        listeners.add(listener);
    }
}
