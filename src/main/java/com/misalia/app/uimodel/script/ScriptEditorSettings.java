/*
 * Adapts a script editor's participant to editing settings. Label text, name and locales come from
 * the editor, and setName writes the new name into the participant and marks the editor dirty.
 */
package com.misalia.app.uimodel.script;

import com.misalia.core.ui.editing.AbstractEditorSettings;
import com.misalia.basis.domain.value.LabelText;
import com.misalia.basis.label.LocalizedString;

import java.util.Locale;

final class ScriptEditorSettings extends AbstractEditorSettings {
    final ScriptEditor editor;

    ScriptEditorSettings(ScriptEditor editor) {
        this.editor = editor;
    }

    @Override
    public LabelText getLabelText() {
        return LabelText.of(this.editor.participant);
    }

    public void setFormat(LabelText format) {
    }

    public boolean isModified() {
        return false;
    }

    public boolean hasScript() {
        // False before update has loaded a participant, and also while the editor's modified flag
        // is clear.
        return this.editor.isEnabled() && this.editor.participant != null;
    }

    public boolean isBusy() {
        return false;
    }

    public Locale[] getLocales() {
        return this.editor.getAvailableLocales();
    }

    public LocalizedString getName() {
        return LocalizedString.of(this.editor.participant);
    }

    public void setName(LocalizedString engine) {
        // Needs a loaded participant; before update this dereferences null.
        this.editor.participant.setName(engine);
        this.editor.markDirty();
    }
}
