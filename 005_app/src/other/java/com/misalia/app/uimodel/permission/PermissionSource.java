/*
 * Feeds a selection list of access items from a PermissionListFactory's model: the entries of its
 * policy, drawn with PermissionDisplay and narrowed by the model's filter.
 */
package com.misalia.app.uimodel.permission;

import com.misalia.app.common.data.AccessItem;
import com.misalia.app.common.ui.ItemSelectionModel;
import com.misalia.app.common.model.SelectionSource;
import com.misalia.app.common.model.SelectionValueModel;
import com.misalia.basis.util.codec.Pair;

class PermissionSource implements SelectionSource<AccessItem> {

    final PermissionListFactory owner;

    PermissionSource(PermissionListFactory owner) {
        this.owner = owner;
    }

    // Key that tells when the selection list has to be rebuilt.
    @Override
    public Object getState() {
        // With nothing selected the state is null; otherwise it is a pair of policy and selected
        // key, so a new policy or a new selection gives a different state.
        if (owner.model.selected == null) {
            return null;
        } else {
            return new Pair(owner.model.policy, owner.model.selected.getKey());
        }
    }

    @Override
    public SelectionValueModel<AccessItem> getListSource() {
        return new ItemSelectionModel(owner.model, owner.model.policy.getEntries(), PermissionDisplay.INSTANCE, owner.model.filter, null);
    }
}
