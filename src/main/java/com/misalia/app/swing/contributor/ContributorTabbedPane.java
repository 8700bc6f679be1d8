/*
 * Tab pane that follows model state. On every status change it enables each tab from the model's
 * flags and selects index 0 for acceptance or 1 for submission. It cannot be closed, and ignores
 * open and stop.
 */
package com.misalia.app.swing.contributor;

import com.misalia.basis.presentation.sync.TabListener;
import com.misalia.framework.ui.model.MenuHost;
import com.misalia.framework.ui.model.SelectionObserver;

import javax.swing.JTabbedPane;

class ContributorTabbedPane extends JTabbedPane implements TabListener, SelectionObserver
{
    final ContributorPanel owner;

    public ContributorTabbedPane(ContributorPanel cp, int placement)
    {
        super(placement);
        owner = cp;
    }

    @Override
    public boolean canClose(Object parameter)
    {
        return false;
    }

    @Override
    public void onOpen()
    {
    }

    @Override
    public void refreshTabState()
    {
        this.setEnabledAt(0, owner.model.isAcceptanceTabEnabled());
        this.setEnabledAt(1, owner.model.isSubmissionTabEnabled());

        int tabIndex = owner.model.isAcceptanceTabSelected() ? 0 : 1;
        // Returning when the index already matches skips a redundant set; a real change notifies
        // TabChangeListener, which writes the same flag back to the model.
        if (this.getModel().getSelectedIndex() == tabIndex)
            return;

        this.getModel().setSelectedIndex(tabIndex);
    }

    @Override
    public void onStop()
    {
    }

    @Override
    public void onStatusChanged(MenuHost handle)
    {
        this.refreshTabState();
    }
}
