/*
 * Selection handler for the rules table that stores the picked rule in the panel's selectedRule
 * field, which the name, type, toggle and format models all read; the row index is unused.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.spec.ValidationRule;
import com.misalia.app.common.ui.SelectionHandler;

class RuleSelectionListener implements SelectionHandler<ValidationRule> {

    final ValidationPanelModel owner;

    RuleSelectionListener(ValidationPanelModel parent) {
        owner = parent;
    }

    public void setSelectedRule(int r, ValidationRule p) {
        owner.selectedRule = p;
    }

    @Override
    public void selected(int r, Object p) {
        setSelectedRule(r, (ValidationRule) p);
    }
}
