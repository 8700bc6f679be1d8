/*
 * Offers the profiles of the selector's loaded application as a choice list and writes a picked
 * profile back to that application. The list starts on the current profile, and its callback sets
 * the new profile before calling onEdited.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.binding.ChoiceListModel;
import com.misalia.app.common.ui.ListModelProvider;
import com.misalia.app.remote.api.model.ApplicationProfile;
import com.misalia.basis.util.lang.Equality;

import javax.swing.ListModel;

class ListModelFactory implements ListModelProvider {
    final ApplicationSelector owner;

    ListModelFactory(ApplicationSelector owner) {
        this.owner = owner;
    }

    /**
     * Reads owner.application on each call, so it may return null before an application is loaded.
     */
    public Object getApplicationInfo() {
        return owner.application;
    }

    /**
     * No loaded application gives an empty choice list.
     */
    public ListModel createListModel() {
        if (owner.application == null) {
            return new ChoiceListModel();
        }
        // The callback reads owner.application when it fires, not the application the list was
        // built from.
        return new ChoiceListModel(
                owner,
                owner.application.getProfiles(),
                owner.application.getProfile(),
                (index,
                        selection) -> {
                    // Picking the profile already set does nothing. Any other choice replaces the
                    // profile and marks the selector edited.
                    ApplicationProfile choice = (ApplicationProfile) selection;
                    if (Equality.equal(owner.application.getProfile(), choice)) {
                        return;
                    }
                    owner.application.setProfile(choice);
                    owner.onEdited();
                });
    }
}
