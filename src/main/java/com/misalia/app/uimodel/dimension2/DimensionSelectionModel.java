/*
 * Command that turns a selection state into a new dimension in the owner's ledger.
 * refreshSelection checks the stored selection against the selectable dimensions of the loaded
 * list. If the selection holds, applySelection runs a create-dimension command, swaps the owner's
 * loaded result for the command's result, signals the list change, and then raises a view event
 * carrying the created dimension. The command is enabled only while the owner is editable.
 */
package com.misalia.app.uimodel.dimension2;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.domain.ledger.model.Dimension;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.service.ledger.command.CreateDimensionCommand;
import com.misalia.app.uimodel.editor.SelectionState;
import com.misalia.app.uimodel.files.ViewEvent;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.model.text.Referable;
import com.misalia.basis.model.types.Reference;
import com.misalia.basis.model.text.TextKey;

import java.util.Collections;
import java.util.List;

/**
 * Command applying changes related to the dimension selection.
 */
public class DimensionSelectionModel extends AbstractCommand {

    final DimensionListModel owner;
    /**
     * Must be set through setSelection before refreshSelection runs, because refreshSelection
     * dereferences it without a null check.
     */
    private SelectionState selection;

    public DimensionSelectionModel(final DimensionListModel owner) {
        super();
        this.owner = owner;
    }

    public void setSelection(final SelectionState selection) {
        this.selection = selection;
    }

    @Override
    public boolean isEnabled() {
        return this.owner.isEditable();
    }

    protected void refreshSelection() {

        // Reads the owner's loaded dimensions, so a ledger must already have been applied to the
        // owner.
        final List sources =
                this.owner.dimensions.getSelectable();

        if (this.selection.isSelectionValid(
                null, Collections.emptySet(), sources)) {

            this.applySelection(
                    this.selection.getKey(),
                    this.selection.getFilter(),
                    this.selection.getSelectedItem());
        }
    }

    private void applySelection(final TextKey key,
                                final LocalizedText filter,
                                final Reference<? extends Referable> replicate) {

        final RecordRepository ledger =
                (RecordRepository)
                        this.owner.getSubject();
        // A null item creates the dimension without a base. Otherwise the referenced object, cast
        // to Dimension, becomes the base.
        final Dimension base = replicate == null
                ? null : (Dimension) replicate.get();
        final CreateDimensionCommand c =
                new CreateDimensionCommand(ledger, key, filter, base);
        final CreateDimensionCommand replication =
                this.owner.getCommandBus().execute(c);
        this.owner.dimensions = replication.getResult();
        this.owner.fireChanged();
        this.owner.owner.fireEvent(
                ViewEvent.DESIGN_LEDGER_BASIC_INFO_SELECTED, replication.getCreated());
    }
}
