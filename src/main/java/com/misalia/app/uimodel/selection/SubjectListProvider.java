/*
 * Supplies the rows of the model's getCandidateList(): the subjects of the current item set, keyed
 * by that set, with the first subject as the initial choice. Choices go back to the model through
 * SubjectSelectionListener.
 */
package com.misalia.app.uimodel.selection;

import com.misalia.app.common.item.ItemListHolder;
import com.misalia.app.common.ui.ListProvider;
import com.misalia.app.common.binding.WindowHolder;
import com.misalia.basis.util.collections.CollectionUtils;

import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

class SubjectListProvider implements ListProvider {

    final CandidateModel model;

    SubjectListProvider(final CandidateModel model) {
        this.model = model;
    }

    @Override
    public Object getKey() {
        return this.model.getCurrentSet();
    }

    @Override
    public ListModel createListModel() {
        // Before load() candidates is null and the window gets an empty list. Once data is loaded,
        // getCurrentSet() is called without a null check.
        List values = Collections.emptyList();
        if (this.model.candidates != null) {
            values = this.model.getCurrentSet().getSubjects();
        }

        return new WindowHolder(this.model, values, (ItemListHolder) CollectionUtils.first(values), new SubjectSelectionListener(
                this));
    }
}
