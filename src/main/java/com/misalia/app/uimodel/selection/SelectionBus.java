package com.misalia.app.uimodel.selection;

import com.misalia.app.common.nav.PageSwitcher;
import com.misalia.app.swing.action.ActionGroup;
import com.misalia.app.uimodel.state.SelectionState;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.group.GroupListener;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeListener;

/**
 * The manager's navigation: the navigator trees select an event (which page to show) and the
 * object it is about, and the page switchers listening on the bus show the page for it. The page
 * shown may refuse to be left (it asks about its unsaved edits), and so may a member of the bus's
 * group.
 */
public class SelectionBus<E> extends SelectionState<E> {

    private final ActionGroup guard;
    private boolean editMode;

    /** The page switchers on the bus, whose shown page is asked before it is left. */
    private final List<PageSwitcher> pages = new ArrayList<PageSwitcher>();

    public SelectionBus(final ActionGroup guard_) {
        guard = guard_;
    }

    /**
     * Changes the selection unless the page shown refuses to be left (asked with the new event and
     * its object, as PanelManager.isPanelUpdateNeeded takes them) or a member of the group blocks it
     * (then all are cancelled).
     */
    @Override
    protected boolean proceeds(final E event, final Object object) {
        for (final PageSwitcher page : new ArrayList<PageSwitcher>(pages)) {
            if (page.isPanelUpdateNeeded(new Pair<E, Object>(event, object))) {
                return false;
            }
        }
        return guard.tryAcquire(this);
    }

    @Override
    public void add(final ChangeListener listener) {
        super.add(listener);
        if (listener instanceof PageSwitcher) {
            pages.add((PageSwitcher) listener);
        }
    }

    @Override
    public void remove(final ChangeListener listener) {
        super.remove(listener);
        pages.remove(listener);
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
