/*
 * Supplies the group list. It is keyed by the current item set, and it builds a list window over
 * that set's groups with the first group as the initial choice. Selections go back to the model
 * through GroupSelectionListener.
 */
package com.misalia.app.uimodel.selection;

import com.misalia.app.common.item.ItemGroup;
import com.misalia.app.common.ui.ListProvider;
import com.misalia.app.common.binding.WindowHolder;
import com.misalia.basis.util.collections.CollectionUtils;

import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

class GroupListProvider implements ListProvider {

    final CandidateModel model;

    GroupListProvider(final CandidateModel model) {
        this.model = model;
    }

    @Override
    public Object getKey() {
        return this.model.getCurrentSet();
    }

    @Override
    public ListModel createListModel() {
        // Before load() candidates is null, so the window gets an empty list and takes its initial
        // choice from that same empty list.
        List values = Collections.emptyList();
        if (this.model.candidates != null) {
            values = this.model.getCurrentSet().getGroups();
        }

        return new WindowHolder(this.model, values, (ItemGroup) CollectionUtils.first(values), new GroupSelectionListener(this));

    }
}
