package com.misalia.app.uimodel.ledger;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * The spec of a text placed in a document, as the text page shows it in the design editor.
 */
public interface TextSpec extends BindingNode {
}
