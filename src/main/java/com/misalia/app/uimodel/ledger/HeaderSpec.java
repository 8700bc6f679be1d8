package com.misalia.app.uimodel.ledger;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * The spec of the header of a document (its parameters above the table), as the header page shows
 * it in the design editor.
 */
public interface HeaderSpec extends BindingNode {
}
