/*
 * Opens the period-template dialog for the owning panel, building a new dialog on each execution,
 * and is enabled only while the model is editable.
 */
package com.misalia.app.swing.period;

import com.misalia.app.common.ui.AbstractCommand;

/**
 * 期間テンプレートリスト選択ダイアログ表示アクション
 */
class ShowPeriodDialogAction extends AbstractCommand {

    final PeriodTablePanel owner;

    ShowPeriodDialogAction(PeriodTablePanel panel) {
        super();
        this.owner = panel;
    }

    @Override
    public void execute() {
        // The dialog gets the owner's frame, localizer, settings and model, so it edits the same
        // model as the panel.
        SelectPeriodTemplateDialog dialog = new SelectPeriodTemplateDialog(owner.getParentFrame(), owner.localizer, owner.settings, owner.model);
        dialog.setVisible(true);
    }

    @Override
    public boolean isEnabled() {
        return owner.model.isEditable();
    }
}
