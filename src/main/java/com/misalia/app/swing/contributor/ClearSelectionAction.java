/*
 * Restores the selection status that the holder reported as last when this action was built, not
 * when it runs, and blanks the title.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.binding.BaseAction;
import com.misalia.app.uimodel.contributor.SelectionState;

class ClearSelectionAction extends BaseAction
{
    SelectionState initialState;
    final ContributorViewAdapter owner;

    ClearSelectionAction(ContributorViewAdapter adapter)
    {
        owner = adapter;
        initialState = owner.owner.contributorHolder.getLastStatus();
    }

    protected void perform()
    {
        owner.owner.contributorHolder.setStatus(initialState);
        owner.owner.titleBinder.setTitle("");
    }
}
