package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.model.SelectionListModel;
import com.misalia.app.common.ui.ListProvider;
import com.misalia.app.common.ui.PlaceholderSelectionModel;
import com.misalia.base.model.descriptor.Descriptor;

import java.util.List;

import javax.swing.ListModel;

/**
 * The forms that the current case may drill down to, with "(Same form)" for none; the choice is
 * the current case's form, and choosing one writes its key to the case.
 */
class DescriptorOptions implements ListProvider {

    final CaseSelectorModel owner;

    final List<Descriptor> descriptors;

    DescriptorOptions(CaseSelectorModel owner, List<Descriptor> descriptors) {
        this.owner = owner;
        this.descriptors = descriptors;
    }

    @Override
    public Object getKey() {
        return owner.currentEntry;
    }

    @Override
    public ListModel createListModel() {
        return new PlaceholderSelectionModel(new SelectionListModel<Descriptor>(owner, descriptors,
            owner.getCurrentDescriptor(), (index, descriptor) -> owner.selectDescriptor(descriptor)),
            CaseSelectorModel.SAME_FORM_OPTION);
    }
}
