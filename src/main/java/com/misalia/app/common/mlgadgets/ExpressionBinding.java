package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.format.FormatEditorModel;
import com.misalia.app.common.localize.ExpressionEditor;
import com.misalia.app.common.ui.Binding;
import com.misalia.basis.label.BaseLocalizedText;

/**
 * Binds an expression editor to the expression of a model, for the validation panel (see
 * {@link TextPanelBinder}).
 */
public final class ExpressionBinding {

    private ExpressionBinding() {
    }

    /** A field edits the expression in each language (the validation settings). */
    public static void bind(Binding model, com.misalia.app.common.widgets.ExpressionField field,
            com.misalia.app.common.binding.TextBinding<com.misalia.basis.kernel.domain.LocalizedText> expression) {
        ExpressionBinder.bind(model, field, expression);
    }

    public static void bind(Binding model, ExpressionEditor editor, FormatEditorModel<BaseLocalizedText> expression) {
        TextPanelBinder.bind(model, editor.getForm(), expression);
    }
}
