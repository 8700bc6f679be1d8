/*
 * Context that enables the rule-type choice only while the panel is editable and a rule is
 * selected.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.ModelContext;

class ValidationEnabledState extends ModelContext {

    final ValidationPanelModel owner;

    ValidationEnabledState(ValidationPanelModel parent) {
        owner = parent;
    }

    @Override
    public boolean isEnabled() {
        return owner.isEditable() && owner.selectedRule != null;
    }
}
