/*
 * Presentation model that loads the dimensions of its ledger and publishes them as a list binding
 * and a selection command. The ledger arrives through onModelLoaded or, lazily, from the model's
 * subject on first read. setLedger runs a load-dimensions command on the presenter's command bus
 * and keeps the executed command, whose result is the list. DimensionListSource reads that list,
 * and DimensionSelectionModel replaces the stored command after it creates a dimension.
 */
package com.misalia.app.uimodel.dimension2;

import com.misalia.app.common.ui.ListBinding;
import com.misalia.app.common.ui.ListValue;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.domain.ledger.model.Dimension;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.service.ledger.command.LoadDimensionsCommand;
import com.misalia.app.uimodel.files.DesignPresenter;
import com.misalia.basis.model.types.Reference;
import com.misalia.client.command.CommandBus;

import java.util.Collections;
import java.util.List;

/**
 * Presentation model for a list of dimensions.
 */
public final class DimensionListModel extends PropertyOwner {

    private final DimensionSelectionModel selectionModel = new DimensionSelectionModel(this);
    private final ListBinding listModel = new ListBinding(new DimensionListSource(this));
    /**
     * Executed load command whose result is the dimension list. It is null until a ledger is
     * applied, and DimensionSelectionModel reassigns it directly after a create.
     */
    LoadDimensionsCommand dimensions;
    private RecordRepository ledger;
    final DesignPresenter owner;

    public DimensionListModel(final DesignPresenter owner,
                              final ModelContext context,
                              final ModelScope scope) {
        super(owner, context, scope);
        this.owner = owner;
        this.register(this.listModel);
    }

    /** Follows the scope's application from now on (its factory initializes the model). */
    public void initialize() {
        synchronize();
    }

    public ListValue getSelection() {
        return this.listModel;
    }

    public DimensionModel createDimensionModel(final Dimension base) {
        final DimensionModel model =
                new DimensionModel(
                        this.getCommandBus(), this, this.ledger, base);
        // update runs before the model is returned, so callers never receive a model that has not
        // been updated.
        model.update();
        return model;
    }

    CommandBus getCommandBus() {
        return this.owner.getCommandBus();
    }

    public DimensionSelectionModel getSelectionModel() {
        return this.selectionModel;
    }

    protected void setLedger(final Object ledger) {
        this.ledger = (RecordRepository) ledger;
        // A null ledger clears the loaded command, so getDimensions falls back to an empty list.
        // An object that is not a RecordRepository fails the cast above.
        if (null == this.ledger) {
            this.dimensions = null;
        } else {
            final LoadDimensionsCommand c =
                    new LoadDimensionsCommand(this.ledger);
            this.dimensions = this.getCommandBus().execute(c);
        }
    }

    /** The scope gives another application: its ledger definitions are read. */
    @Override
    protected void onModelLoaded(final Object ledger) {
        this.setLedger(ledger);
    }

    final List<Reference<Dimension>> getDimensions() {
        // Lazy load: if no ledger has been applied yet, the subject is tried. If that is still
        // null, an empty list is returned rather than null.
        if (this.dimensions == null) {
            this.setLedger(this.getSubject());
        }
        if (this.dimensions == null) {
            return Collections.emptyList();
        }
        return this.dimensions.getResult();
    }
}
