/*
 * Stands in when no batch action is chosen. It yields no results, accepts no entry, never reports
 * itself complete, and labels itself with the workspace's choose prompt for the given locale.
 */
package com.misalia.app.uimodel.contributor;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.misalia.app.data.model.process.ProcessEntry;
import com.misalia.basis.message.OperationResult;

class EmptyContributorSelector implements ContributorSelector{
    @Override
    public List<OperationResult> collectEntries(ProcessEntry entry){
        return Collections.emptyList();
    }

    @Override
    public boolean isComplete(){
        return false;
    }

    @Override
    public boolean isSelectable(ProcessEntry entry){
        return false;
    }

    @Override
    public String getLabel(Locale locale){
        return ContributorWorkspace.CHOOSE_TEXT.get(locale);
    }
}
