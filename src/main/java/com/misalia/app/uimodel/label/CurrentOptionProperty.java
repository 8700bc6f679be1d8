/*
 * Boolean property bound to the enabled flag of the editor's current option.
 */
package com.misalia.app.uimodel.label;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.PropertyOwner;

class CurrentOptionProperty extends BooleanProperty {
    public CurrentOptionProperty(LabelPatternEditor editor, PropertyOwner propertyOwner, ModelContext modelContext) {
        super(propertyOwner, modelContext);
        this.editor = editor;
    }

    public boolean getValue() {
        // getValue and isEnabled tolerate a missing option and report false. setValue
        // requires one.
        if (editor.currentOption == null) {
            return false;
        }

        return editor.currentOption.isEnabled();
    }

    @Override
    public boolean isEnabled() {
        if (editor.currentOption == null) {
            return false;
        }

        // The property is enabled only once the option is stored, not merely present.
        return editor.currentOption.isStored();
    }

    public void setValue(boolean enabled) {
        editor.currentOption.setEnabled(enabled);
    }

    final LabelPatternEditor editor;
}
