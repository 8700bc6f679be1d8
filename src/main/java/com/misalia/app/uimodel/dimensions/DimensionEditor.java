/*
 * Adds a dimension to the open design document from the values a DimensionSource editor supplies.
 * reloadDimensions has the editor validate against the ledger's available dimensions. Only when
 * that passes does applyChange run an AddDimensionCommand, store its result as the owning
 * DimensionsModel's ledger, notify listeners and select the new dimension in the view manager. The
 * action can run only while the owner can edit.
 */
package com.misalia.app.uimodel.dimensions;

import com.misalia.app.domain.ledger.model.Dimension;
import com.misalia.app.domain.design.model.DesignDocument;
import com.misalia.app.common.model.ActionBase;
import com.misalia.app.service.design.commands.AddDimensionCommand;
import com.misalia.app.uimodel.editor.DimensionSource;
import com.misalia.app.uimodel.document.ViewSelection;
import com.misalia.basis.model.dimension.DialogFactory;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.core.model.ModelObject;
import com.misalia.basis.core.model.ValueItem;

import java.util.Collections;
import java.util.List;

public class DimensionEditor extends ActionBase {

    final DimensionsModel owner;
    /**
     * Set through setEditor; reloadDimensions reads it without a null check, so it must be set
     * first.
     */
    private DimensionSource editor;

    public DimensionEditor(DimensionsModel source) {
        super();
        owner = source;
    }

    public void setEditor(DimensionSource value) { editor = value; }

    @Override public boolean canExecute() { return owner.canEdit(); }

    protected void reloadDimensions() {
        List options = owner.ledger.getAvailableDimensions();
        if (editor.validate(null, Collections.emptySet(),options)) {
            applyChange(editor.getDefaultDimension(),editor.getDimensionType(),editor.getDimensionMember());
        }
    }

    private void applyChange(LocalizedText name, DialogFactory base, ValueItem<? extends ModelObject> dimensionMember) {
        DesignDocument document = (DesignDocument) owner.getSubject();
        // A null member gives the new dimension no supporting dimension.
        Dimension support = dimensionMember == null ? null : (Dimension) dimensionMember.getValue();
        AddDimensionCommand value = owner.getTaskFactory().execute(new AddDimensionCommand(document, name, base, support));
        // Replaced before fireChanged and before the selection, so the added dimension is already
        // in the ledger that listeners and the view read.
        owner.ledger = value.getResult();
        owner.fireChanged();
        owner.designState.select(ViewSelection.DESIGN_LEDGER_BASIC_INFO_SELECTED,value.getAddedDimension());
    }

}
