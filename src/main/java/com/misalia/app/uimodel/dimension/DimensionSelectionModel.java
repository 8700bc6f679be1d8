package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.selector.Selector;
import com.misalia.app.common.selector.SelectorModel;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.uimodel.editor.ParameterEditorUiModel;

/**
 * Edits where a cell's value is read from: the ledger that the selector's key names, chosen from
 * the ledgers of the registry, and the selector's parameters (see {@link ParameterEditorUiModel},
 * which the other document-spec editor builds too).
 */
public final class DimensionSelectionModel extends ParameterEditorUiModel {

	public DimensionSelectionModel(Selector selector, SelectorModel registry, ModelContext context) {
		super(selector, registry, context);
	}
}
