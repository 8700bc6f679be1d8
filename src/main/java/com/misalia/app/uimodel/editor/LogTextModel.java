package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.AbstractTextModel;
import com.misalia.app.common.model.SettingsModel;

/**
 * Text model holding a log text document.
 */
class LogTextModel
    extends AbstractTextModel<String> {
    /**
     * The main log model containing log entries.
     */
    final LogModel owner;


    /**
     * Create a model that represents the content of the given log.
     *
     * @param owner the containing log model.
     * @param parent the parent of this model in the UI structure.
     */
    public LogTextModel(LogModel owner, SettingsModel parent) {
        super(parent);
        this.owner = owner;
    }


    /**
     * The text is rebuilt from the line list on every call.
     */
    public String getText() {
        return owner.getText();
    }

    /**
     * The log is read-only, so values set from outside are ignored.
     */
    @Override
    public void setValue(String data) {
        // not in use
    }

    public boolean isEditable() {
        return false;
    }

    public String getValue() {
        return getText();
    }

}
