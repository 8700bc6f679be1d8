/*
 * Tab pane whose enabled tabs and selection follow the owner's workspace model. sync enables tabs
 * 0 and 1 from the model, then selects 0 for acceptance and 1 otherwise; onTabChanged simply calls
 * sync.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.action.StateListener;
import com.misalia.core.ui.handler.Bindable;

import javax.swing.JTabbedPane;

class StatusTabs extends JTabbedPane implements Bindable, StateListener {
    final ContributorPanel owner;

    public StatusTabs(ContributorPanel owner, final int direction) {
        super(direction);
        this.owner = owner;
    }

    @Override
    public boolean accepts(Object target) {
        return false;
    }

    @Override
    public void refresh() {
    }

    /**
     * Synchronizes the enabled state and the selection of the tabs with the model.
     */
    @Override
    public void sync() {
        setEnabledAt(0, owner.model.isAcceptanceTabEnabled());
        setEnabledAt(1, owner.model.isSubmissionTabEnabled());
        final int index = owner.model.isAcceptanceSelected() ? 0
                : 1;
        // When the index differs, the change reaches TabChangeListener, which writes setShowAll
        // back to the model.
        if (getModel().getSelectedIndex() == index) {
            return;
        }
        getModel().setSelectedIndex(index);
    }

    @Override
    public void reset() {
    }

    @Override
    public void onTabChanged(Binding binding) {
        sync();
    }
}
