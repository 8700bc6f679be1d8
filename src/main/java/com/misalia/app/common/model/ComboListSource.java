package com.misalia.app.common.model;

import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.list.SingleSelectionListModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ListModel;

/**
 * The choices of a combo box as a list source: its key is the choice held now, and its list tells
 * the handler which choice is selected.
 */
public class ComboListSource implements ListSource {

    private final Object owner;

    private final List<?> choices;

    private final Object key;

    private final SelectionListener handler;

    /**
     * @param owner the model that the choices belong to
     * @param choices the choices offered
     * @param key the choice held now; null for none
     * @param handler told of each choice selected
     */
    public ComboListSource(Object owner, List<?> choices, Object key, SelectionListener handler) {
        this.owner = owner;
        this.choices = choices == null ? new ArrayList<Object>() : choices;
        this.key = key;
        this.handler = handler;
    }

    /** The model that the choices belong to. */
    public Object getOwner() {
        return owner;
    }

    @Override
    public Object getValue() {
        return key;
    }

    @Override
    public ListModel createListModel() {
        return new Choices();
    }

    /** The choices with the one selected, which starts as the choice held now. */
    private final class Choices extends AbstractListModel implements SingleSelectionListModel<Object> {

        private final List<SelectionListener> listeners = new ArrayList<SelectionListener>();

        private int selected;

        Choices() {
            selected = choices.indexOf(key);
            if (handler != null) {
                listeners.add(handler);
            }
        }

        @Override
        public int getSize() {
            return choices.size();
        }

        @Override
        public Object getElementAt(int index) {
            return choices.get(index);
        }

        @Override
        public int getSelectedIndex() {
            return selected;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void setSelectedIndex(int index) {
            if (index == selected) {
                return;
            }
            selected = index;
            Object item = index < 0 || index >= choices.size() ? null : choices.get(index);
            for (SelectionListener listener : new ArrayList<SelectionListener>(listeners)) {
                listener.selected(index, item);
            }
        }

        @Override
        public Object getSelectedItem() {
            return selected < 0 || selected >= choices.size() ? null : choices.get(selected);
        }

        @Override
        public void setSelectedItem(Object item) {
            setSelectedIndex(choices.indexOf(item));
        }

        @Override
        public void addSelectionListener(SelectionListener listener) {
            listeners.add(listener);
        }
    }
}
