package com.misalia.app.uimodel.ledger;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * The spec of a table of a document's cells, as the table page shows it in the design editor.
 */
public interface TableSpec extends BindingNode {
}
