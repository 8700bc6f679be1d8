/*
 * Supplies the rows of the model's getSubjectList(). It is keyed by the candidates object, which
 * load() and save() replace, and it lists that object's getCandidates(). Choices go to
 * CandidateSelectionListener.
 */
package com.misalia.app.uimodel.selection;

import com.misalia.app.common.ui.ListProvider;
import com.misalia.app.common.binding.WindowHolder;
import com.misalia.basis.locale.text.DialogFactory;

import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

class ListSourceProvider implements ListProvider {

    final CandidateModel model;

    ListSourceProvider(final CandidateModel model) {
        this.model = model;
    }

    @Override
    public Object getKey() {
        return this.model.candidates;
    }

    @Override
    public ListModel createListModel() {
        final List values = this.model.candidates == null ? Collections.EMPTY_LIST : this.model.candidates.getCandidates();

        // Unlike the group and subject providers, the third argument here is the dialog factory
        // from resolveGroup(), not the first list element.
        return new WindowHolder(this.model, values, this.resolveGroup(), new CandidateSelectionListener(this));
    }

    private DialogFactory resolveGroup() {
        // Both steps are checked: there is no data before load(), and loaded data may still have
        // no current set.
        if (this.model.candidates == null) {
            return null;
        }

        if (this.model.candidates.getCurrentSet() == null) {
            return null;
        }

        return this.model.candidates.getCurrentSet().getDialogFactory();
    }
}
