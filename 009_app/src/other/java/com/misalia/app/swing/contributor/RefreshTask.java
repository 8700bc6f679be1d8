/*
 * Runnable queued by ContributorPanel.display that runs the panel's submit action only when its
 * canExecute allows it.
 */
package com.misalia.app.swing.contributor;

class RefreshTask implements Runnable
{
    final ContributorPanel owner;

    RefreshTask(ContributorPanel panel)
    {
        owner = panel;
    }

    @Override
    public void run()
    {
        if (!owner.submitAction.canExecute())
            return;
        owner.submitAction.execute();
    }
}
