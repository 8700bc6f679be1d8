/*
 * List property for FieldMappingModel whose enabled state comes from the owner rather than from
 * the list itself.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.ListProperty;
import com.misalia.app.common.model.SelectableList;

class ListSelectionProperty<T> extends ListProperty<T> {
    final FieldMappingModel owner;

    ListSelectionProperty(FieldMappingModel owner, SelectableList source) {
        super(owner, source);
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        // Enabled only while the owner is editable and its column toggle is selected, so clearing
        // that toggle disables both column and target choices.
        return owner.isEditable() && owner.getColumnModel().isSelected();
    }
}
