/*
 * Command behind the template dialog's apply button: it copies the selected template into the
 * model and is enabled only while the model is editable and a template index of zero or more is
 * selected.
 */
package com.misalia.app.swing.period;

import com.misalia.app.common.ui.AbstractCommand;

class ApplyPeriodTemplateAction extends AbstractCommand {

    final SelectPeriodTemplateDialog owner;

    ApplyPeriodTemplateAction(SelectPeriodTemplateDialog dialog) {
        super();
        owner = dialog;
    }

    /**
     *
     * {@inheritDoc}
     * <p>
     * 選択項目のテンプレートをモデルに設定する。
     * </p>
     */
    @Override
    public void execute() {

        this.owner.model.applySelectedTemplate();
    }

    @Override
    public boolean isEnabled() {
        // Example: with an editable model and selected index -1, the second test is true and the
        // command reports disabled; index 0 or higher enables it.
        if (!owner.model.isEditable() || (owner.model.getSelectedTemplateIndex() < 0)) {
            return false;
        }

        return true;
    }
}
