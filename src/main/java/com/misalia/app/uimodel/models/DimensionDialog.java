package com.misalia.app.uimodel.models;

import com.misalia.app.common.selector.Selector;
import com.misalia.app.common.selector.SelectorModel;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.uimodel.SelectionBinding;
import com.misalia.app.uimodel.editor.MemberData;
import com.misalia.app.uimodel.editor.ParameterEditorUiModel;
import com.misalia.basis.model.core.Item;

/**
 * The model of a ledger chooser over a member table ({@link ParameterEditorUiModel}): the ledger
 * chosen, and the members chosen for the ledger's dimensions.
 */
public class DimensionDialog extends ParameterEditorUiModel {

    public DimensionDialog(Selector selector, SelectorModel model, ModelContext context) {
        super(selector, model, context);
    }

    /** The ledger chosen. */
    public SelectionBinding<Item> getLedgerSelection() {
        return getSelectionModel();
    }

    /** The members chosen for the chosen ledger's dimensions. */
    public MemberData getMemberSelection() {
        return getForm();
    }
}
