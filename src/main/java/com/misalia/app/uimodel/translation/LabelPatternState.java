package com.misalia.app.uimodel.translation;

import com.misalia.app.api.ledger.translation.TranslationTableData;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * Whether the editor's table may be customized by the participants (the design page's check box);
 * it may be changed while the edit context is active and a table is loaded.
 */
final class LabelPatternState implements BooleanBinding {

    final LabelPatternEditor editor;

    private final PropertyOwner owner;

    private final ModelContext enabledState;

    LabelPatternState(LabelPatternEditor editor, PropertyOwner owner, ModelContext enabledState) {

        this.editor = editor;

        this.owner = owner;

        this.enabledState = enabledState;
    }

    @Override
    public boolean get() {

        return this.editor.currentOption instanceof TranslationTableData
                && ((TranslationTableData) this.editor.currentOption).isCustomizable();
    }

    @Override
    public void set(boolean value) {

        ((TranslationTableData) this.editor.currentOption).setCustomizable(value);

        this.owner.markModified();
    }

    @Override
    public boolean isAvailable() {

        return this.editor.currentOption instanceof TranslationTableData && this.enabledState.isActive();
    }
}
