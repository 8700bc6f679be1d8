package com.misalia.app.uimodel.script;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.StringProperty;

class ScriptNameSource extends StringProperty<String> {
    final ScriptEditor editor;

    public ScriptNameSource(ScriptEditor editor, PropertyOwner owner) {
        super(owner);
        this.editor = editor;
    }

    /**
     * Requires a loaded participant, because participant is read without a check.
     */
    public String getText() {
        return this.editor.participant.getSourceText();
    }

    @Override
    public void setText(String value) {
        // The text becomes the script's source text.
        this.editor.participant.setSourceText(value);
    }

    /**
     * Writable only while the editor's modified flag is set.
     */
    protected boolean isWritable() {
        return this.editor.modified;
    }

    /**
     * The text may be edited while the editor is enabled, which it is once its modified flag is set
     * (not while the editor itself is editable: that needs the flag unset).
     */
    @Override
    public boolean isEditable() {
        return this.editor.isEnabled() && isValueEditable();
    }

    public String getValue() {
        return this.getText();
    }
}
