/*
 * Computes a script editor's label text by joining the participant's labels in the editor's
 * locale, or gives an empty string while no participant is loaded.
 */
package com.misalia.app.uimodel.script;

import com.misalia.app.common.ui.ComputedStringProperty;

class ScriptLabelSource extends ComputedStringProperty<String> {
    final ScriptEditor editor;

    ScriptLabelSource(ScriptEditor editor) {
        this.editor = editor;
    }

    public String getLabel() {
        return (this.editor.participant == null) ? "":(new ScriptLabels(this.editor.participant.getLabels(), this.editor.options)).toLabelString();
    }

    public String getValue() {
        return this.getLabel();
    }
}
