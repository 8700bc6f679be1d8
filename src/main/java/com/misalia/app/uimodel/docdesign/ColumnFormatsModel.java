package com.misalia.app.uimodel.docdesign;

import com.misalia.app.uimodel.docspec.SettingsModel;

/**
 * The formats of the column/row spec selected in a document design: the editor of its settings
 * (its label, visibility, unit and case).
 */
public final class ColumnFormatsModel {

    private final SettingsModel settings;

    public ColumnFormatsModel(SettingsModel settings) {
        this.settings = settings;
    }

    public SettingsModel getSettings() {
        return settings;
    }
}
