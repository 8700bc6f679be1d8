/*
 * Choice binding over the UnitFormatModel's scale selection, enabled only when the owner is
 * editable and has a format.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.ChoiceProperty;

class FormatDataModel extends ChoiceProperty {
    
    final UnitFormatModel owner;
    
    public FormatDataModel(UnitFormatModel owner) {
        // The owner's selection must already be set when this is constructed.
        super(owner, owner.getSelection());
        this.owner = owner;
    }
    
    @Override
    public boolean isEnabled() {
        return this.owner.isEditable() && this.owner.hasFormat();
    }
    
}
