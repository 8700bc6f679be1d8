package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.format.FormatEditorModel;
import com.misalia.app.common.localize.ExpressionEditor;
import com.misalia.app.common.ui.Binding;
import com.misalia.basis.label.BaseLocalizedText;

/**
 * Binds an expression editor to the expression of a model ({@link TextPanelBinder} under the
 * name that 009's validation panel calls).
 */
public final class ExpressionBinding {

    private ExpressionBinding() {
    }

    public static void bind(Binding model, ExpressionEditor editor, FormatEditorModel<BaseLocalizedText> expression) {
        TextPanelBinder.bind(model, editor.getForm(), expression);
    }
}
