/*
 * Command for the template dialog's Apply button that applies the model's candidate, enabled only
 * while the model is editable and an entry is selected (index -1 disables it).
 */
package com.misalia.app.swing.period;

import com.misalia.app.common.ui.AbstractCommand;

class ApplyAction extends AbstractCommand {

    final PeriodTableDialog owner;

    ApplyAction(PeriodTableDialog owner) {
        this.owner = owner;
    }

    public void perform() {
        owner.model.applyCandidate();
    }

    @Override
    public boolean canExecute() {
        return owner.model.isEditable()
            && owner.model.getSelectedIndex() >= 0;
    }
}
