/*
 * Supplies the member list binding from the owner's document, and gives a bare empty list while
 * the owner is busy.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.binding.BindingListModel;
import com.misalia.app.common.binding.ListBindingSource;

import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

class ListSource implements ListBindingSource
{
    final ListProvider owner;
    
    ListSource(final ListProvider owner) {
        this.owner = owner;
    }
    
    public Object getState() {
        // While the owner is busy the state is Boolean.TRUE instead of a member list, so it
        // differs from any loaded state.
        if (this.owner.owner.isBusy()) {
            return Boolean.TRUE;
        }
        return (this.owner.owner.getDocument() == null) ? null : this.owner.owner.getDocument().getMembers();
    }
    
    public ListModel createListModel() {
        List members;
        if (this.owner.owner.isBusy()) {
            members = Collections.EMPTY_LIST;
            return new BindingListModel(members);
        }
        // Without a document the list is empty; the model starts on the selected node and reports
        // selections through ListSelectionCallbacks.
        members = ((this.owner.owner.getDocument() == null) ? Collections.EMPTY_LIST : this.owner.owner.getDocument().getMembers());
        return new BindingListModel(this.owner.owner, members, this.owner.owner.getSelectedNode(), new ListSelectionCallbacks(this));
    }
}
