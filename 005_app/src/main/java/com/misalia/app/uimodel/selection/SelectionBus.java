package com.misalia.app.uimodel.selection;

import com.misalia.app.swing.action.ActionGroup;
import com.misalia.app.uimodel.state.SelectionState;
import com.misalia.basis.util.group.GroupListener;

/**
 * The manager's navigation: the navigator trees select an event (which page to show) and the
 * object it is about, and the page switchers listening on the bus show the page for it. A page
 * with unsaved edits joins the bus's group and may block a change of the selection.
 */
public class SelectionBus<E> extends SelectionState<E> {

    private final ActionGroup guard;
    private boolean editMode;

    public SelectionBus(final ActionGroup guard_) {
        guard = guard_;
    }

    /** Changes the selection unless a member of the group blocks it (then all are cancelled). */
    @Override
    public void select(final E event, final Object object) {
        if (!guard.tryAcquire(this)) {
            return;
        }
        super.select(event, object);
    }

    /** Selects an event about no object (a tree's root or folder). */
    public void select(final E event) {
        select(event, null);
    }

    public E getSelection() {
        return getValue();
    }

    public Object getSelectedObject() {
        return getKey();
    }

    public E getPreviousSelection() {
        return getPreviousValue();
    }

    public Object getPreviousObject() {
        return getPreviousKey();
    }

    public E getState() {
        return getSelection();
    }

    public void setState(final E event) {
        select(event);
    }

    /** The group asked before each change. */
    public void addListener(final GroupListener listener) {
        guard.addListener(listener);
    }

    public boolean isEditable() {
        return editMode;
    }

    public void setEditMode(final boolean editMode_) {
        editMode = editMode_;
    }
}
