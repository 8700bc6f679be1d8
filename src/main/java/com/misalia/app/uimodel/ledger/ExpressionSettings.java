package com.misalia.app.uimodel.ledger;

import com.misalia.app.common.binding.TextBinding;
import com.misalia.app.common.ui.Binding;
import com.misalia.basis.kernel.domain.LocalizedText;

/**
 * The expression of a formula in the design editor, in each language.
 */
public interface ExpressionSettings extends Binding {

    TextBinding<LocalizedText> getExpression();
}
