/*
 * Enables controls bound to a TreeNodeSelector only while a node is selected and that node reports
 * itself editable; the rule is never forced off.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.binding.BindingModel;
import com.misalia.app.common.binding.ModelEnabledCondition;

/**
 * Enabled while the selected node of a {@link TreeNodeSelector} is editable.
 */
class SelectedNodeEnabledRule extends ModelEnabledCondition {

    final TreeNodeSelector owner;

    public SelectedNodeEnabledRule(TreeNodeSelector owner, BindingModel parent) {
        super(parent);
        this.owner = owner;
    }

    @Override
    public boolean isAlwaysDisabled() {
        return false;
    }

    @Override
    public boolean evaluate() {
        // No selection means nothing to edit, so this check must come before isEditable is called.
        if (owner.getSelectedNode() == null) {
            return false;
        }

        return owner.getSelectedNode().isEditable();
    }

}
