package com.misalia.app.uimodel.ledger;

import com.misalia.app.common.list.SelectableValue;
import com.misalia.app.common.list.ValueHolder;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The export spec of a document in the design editor: whether the document is exported, the
 * expression of the file's header line and what the export leaves out or repeats.
 */
public interface ExportSpecModel extends BindingNode {

    SelectableValue getExportEnabledProperty();

    ValueHolder getFileHeaderProperty();

    SelectableValue getSuppressColumnHeadersProperty();

    SelectableValue getSuppressRowHeadersProperty();

    SelectableValue getExportRowLoopItemsProperty();
}
