package com.misalia.app.swing.common;

/**
 * Holds the value chosen last (in a section's browser model: the edit applied), for its model to
 * read and write.
 */
public class SelectionHolder<T> implements com.misalia.framework.ui.model.SelectionHolder<T> {

    private T current;

    public SelectionHolder() {
    }

    public T getCurrent() {
        return current;
    }

    public void setCurrent(T current) {
        this.current = current;
    }

    @Override
    public T getSelection() {
        return getCurrent();
    }

    @Override
    public void setSelection(T selection) {
        setCurrent(selection);
    }
}
