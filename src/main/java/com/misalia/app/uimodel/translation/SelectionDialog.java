package com.misalia.app.uimodel.translation;

import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.models.ActionGroup;
import com.misalia.framework.ui.command.Command;

/**
 * The actions on the rows of the loaded translation table: copy them to the clipboard, and
 * replace them by the clipboard's rows.
 */
class SelectionDialog implements ActionGroup {
    final ParticipantTranslationTablesUiModel owner;
    final SettingsModel model;

    SelectionDialog(ParticipantTranslationTablesUiModel owner, SettingsModel model) {
        this.owner = owner;
        this.model = model;
    }

    public Command getCopyAction() {
        return owner.getCopyAction();
    }

    public Command getPasteAction() {
        return owner.getEditor();
    }
}
