package com.misalia.core.i18n.text;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

/**
 * A {@link LocalizedEditor} whose form reads and writes through the editor's names: the label is
 * the key, the name the texts; the form is enabled while the item may be edited, and no change
 * waits to be applied.
 */
public abstract class AbstractLocalizedEditor implements LocalizedEditor {

    protected AbstractLocalizedEditor() {
    }

    @Override
    public Label label() {
        return Label.labelOf(getKey());
    }

    /** Sets the key where it may be changed; else the form's edit is ignored. */
    @Override
    public void setLabel(final Label label) {
        if (isKeyEditable()) {
            setKey(label);
        }
    }

    @Override
    public LocalizedString getName() {
        return getTexts();
    }

    @Override
    public void setName(final LocalizedString name) {
        setTexts(name);
    }

    @Override
    public boolean isEnabled() {
        return isEditable();
    }

    @Override
    public boolean hasPendingChange() {
        return false;
    }
}
