package com.misalia.app.uimodel.ledger;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * The spec of the style of a document's cells (fonts, amounts, units), as the style page shows it
 * in the design editor.
 */
public interface StyleSpec extends BindingNode {
}
