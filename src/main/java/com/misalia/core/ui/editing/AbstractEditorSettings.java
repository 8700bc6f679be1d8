package com.misalia.core.ui.editing;

import com.misalia.basis.domain.value.LabelText;
import com.misalia.basis.label.Label;

/**
 * {@link EditorSettings} over a subclass's accessors: its label is the label text, which may be
 * edited while the subclass says it is modifiable; its names may be edited while it holds its
 * object, and a change is pending while it is busy.
 */
public abstract class AbstractEditorSettings implements EditorSettings {

    public abstract LabelText getLabelText();

    public abstract void setFormat(LabelText format);

    public abstract boolean isModified();

    public abstract boolean hasScript();

    public abstract boolean isBusy();

    @Override
    public Label label() {
        final LabelText text = getLabelText();
        return text == null ? null : Label.of(text.toString());
    }

    @Override
    public void setLabel(final Label label) {
        setFormat(label == null ? null : LabelText.of(label.toString()));
    }

    @Override
    public boolean isEditable() {
        return isModified();
    }

    @Override
    public boolean isEnabled() {
        return hasScript();
    }

    @Override
    public boolean hasPendingChange() {
        return isBusy();
    }
}
