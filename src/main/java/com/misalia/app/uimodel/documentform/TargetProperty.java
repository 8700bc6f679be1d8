/*
 * List property over reference targets for a ParameterPanelModel, enabled only while the owner is
 * editable and a spec is selected; its settings model and list go straight to ListProperty.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.ListProperty;
import com.misalia.app.common.model.SelectableList;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.basis.data.types.ReferenceTarget;

class TargetProperty
        extends ListProperty<ReferenceTarget> {
    final ParameterPanelModel owner;

    TargetProperty(ParameterPanelModel owner, SettingsModel settings,
                   SelectableList list) {
        super(settings, list);
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        // Without a selected spec there is no target to change, so the property stays disabled.
        return owner.isEditable() && (owner.getSelectedSpec() != null);
    }
}
