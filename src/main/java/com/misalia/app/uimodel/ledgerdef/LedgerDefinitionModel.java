package com.misalia.app.uimodel.ledgerdef;

import com.misalia.app.common.binding.ValueProperty;
import com.misalia.app.common.list.SelectableValue;
import com.misalia.app.common.model.RowTableModel;
import com.misalia.app.common.ui.CaptionedField;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.uimodel.editor.ItemEditorModel;
import com.misalia.basis.content.items.Labelled;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.basis.text.captions.AppContext;

/**
 * The model of a ledger definition that the ledger definition panel edits: the items of the ledger,
 * which its item table edits, the dimensions the ledger uses with the base dimension of each, the
 * base ledger's name, the note-ledger flag and the note.
 */
public abstract class LedgerDefinitionModel extends ItemEditorModel {

    protected LedgerDefinitionModel(PropertyOwner parent) {
        super(parent);
    }

    /** The items of the ledger. */
    public abstract Labelled getMemberList();

    /** The dimensions of the ledger, one row each: dimension, mandatory, used and base dimension. */
    public abstract RowTableModel getDimensionTable();

    /** The base dimension of the selected row, which the base column's editor chooses. */
    public abstract ValueProperty getBaseDimensionProperty();

    /** Sets the base dimension of the selected row to the dimension of the given id. */
    public abstract void selectBaseDimension(int dimensionId);

    /** The application context the model's captions and requests go through. */
    public abstract void setContext(AppContext context);

    /** The point of view the model's labels are translated in. */
    public abstract void setTranslator(PointOfView translator);

    /** The name of the base ledger. */
    public abstract CaptionedField<String> getBaseLedgerName();

    /** Whether the ledger is a note ledger. */
    public abstract SelectableValue getNoteLedgerFlag();

    /** The note of the ledger. */
    public abstract CaptionedField<String> getNote();
}
