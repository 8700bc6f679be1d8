package com.misalia.app.uimodel.editor;

import com.misalia.app.common.binding.ChoiceListModel;
import com.misalia.app.common.ui.ListModelProvider;
import com.misalia.app.remote.api.model.ApplicationProfile;
import com.misalia.basis.util.lang.Equality;

import javax.swing.ListModel;

/**
 * The list of the types that the application of a selector may take, with its type chosen; a choice
 * of another type sets it and marks the selector edited.
 */
final class ApplicationTypeList implements ListModelProvider {

    final ApplicationSelector owner;

    ApplicationTypeList(final ApplicationSelector owner) {
        this.owner = owner;
    }

    /** The application read last: a new one makes the list again. */
    @Override
    public Object getApplicationInfo() {
        return owner.application;
    }

    /** No loaded application gives an empty list. */
    public ListModel createListModel() {
        if (owner.application == null) {
            return new ChoiceListModel();
        }
        return new ChoiceListModel(owner, owner.application.getProfiles(), owner.application.getProfile(),
                (index, selection) -> {
                    final ApplicationProfile choice = (ApplicationProfile) selection;
                    if (Equality.equal(owner.application.getProfile(), choice)) {
                        return;
                    }
                    owner.application.setProfile(choice);
                    owner.onEdited();
                });
    }
}
