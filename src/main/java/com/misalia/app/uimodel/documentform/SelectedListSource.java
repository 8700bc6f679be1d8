/*
 * Supplies the target list for the spec selected in a ParameterPanelModel, reading the owner's
 * selectedSpec and settings fields on each call.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.basis.data.types.Reference;
import com.misalia.basis.data.types.ReferenceTarget;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

class SelectedListSource implements ListSource {
    final ParameterPanelModel owner;

    SelectedListSource(ParameterPanelModel owner) {
        this.owner = owner;
    }

    @Override
    public Object getSelection() {
        // Reports the selected spec itself as the selection, or null when none is selected.
        return owner.selectedSpec;
    }

    @Override
    public ListModel getListModel() {
        // With no spec selected the list is empty, so the view never reads through a null spec.
        if (owner.selectedSpec == null) {
            return new SelectionListModel(Collections.EMPTY_LIST);
        } else {
            // Copies the settings' specs into a new list and narrows them with
            // Reference.candidates against the selected spec's target reference; the entry
            // matching that same reference is then preselected.
            List rows
                    = Reference.candidates(new ArrayList(owner.settings.getSpecs()),
                    owner.selectedSpec.getTarget().getReference());
            ReferenceTarget selected = Reference.find((Collection) rows,
                    owner.selectedSpec.getTarget().getReference());
            return new SelectionListModel(owner, rows, selected);
        }
    }
}
