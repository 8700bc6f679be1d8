package com.misalia.app.uimodel.translation;

import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.models.ActionGroup;
import com.misalia.framework.ui.command.Command;

/**
 * The actions on the participant's copy of the loaded translation table: make it, remove it, and
 * store its rows.
 */
class TableActions implements ActionGroup {
    final ParticipantTranslationTablesUiModel owner;
    final SettingsModel model;

    TableActions(ParticipantTranslationTablesUiModel owner, SettingsModel model) {
        this.owner = owner;
        this.model = model;
    }

    public Command getCreateAction() {
        return owner.getCreateAction();
    }

    public Command getDeleteAction() {
        return owner.getDeleteAction();
    }

    public Command getOpenAction() {
        return owner.getOpenAction();
    }
}
