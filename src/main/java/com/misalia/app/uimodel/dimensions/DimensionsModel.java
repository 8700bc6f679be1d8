/*
 * Settings model that lists the dimensions of the design document it is opened on and creates the
 * panels that edit them. loadDocument runs a LoadDimensionsCommand and keeps the executed command
 * as the ledger that supplies the list, and getDimensions loads it on first demand.
 * DimensionEditor replaces that ledger after adding a dimension.
 */
package com.misalia.app.uimodel.dimensions;

import com.misalia.app.domain.ledger.model.Dimension;
import com.misalia.app.domain.design.model.DesignDocument;
import com.misalia.app.common.binding.AccessContext;
import com.misalia.app.common.ui.ListBinding;
import com.misalia.app.common.binding.ModelOptions;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.model.ListSourceModel;
import com.misalia.app.service.ledger.command.LoadDimensionsCommand;
import com.misalia.app.uimodel.document.ViewManager;
import com.misalia.basis.core.model.ValueItem;
import com.misalia.client.session.TaskFactory;

import java.util.Collections;
import java.util.List;

public final class DimensionsModel extends SettingsModel {

    private final DimensionEditor detailsSource = new DimensionEditor(this);

    /**
     * Set only by loadDocument, so panels created before a document is loaded receive null.
     */
    private DesignDocument document;
    final ViewManager designState;
    LoadDimensionsCommand ledger;
    private final ListSourceModel dimensionsList = new ListSourceModel(new DimensionsModelFactory(this));

    public DimensionsModel(ViewManager session, AccessContext permissions, ModelOptions owner) {
        super(session,permissions,owner);
        designState = session;
        register(dimensionsList);
    }

    public ListBinding getListSource() { return dimensionsList; }

    /**
     * Each call makes a new panel and loads its details at once.
     */
    public DimensionPanel createDimension(Dimension value) {
        DimensionPanel result = new DimensionPanel(getTaskFactory(),this,document,value);
        result.load();
        return result;
    }

    public DimensionEditor getDetailsSource() { return detailsSource; }

    /** The session's command bus, through which the design requests go. */
    public TaskFactory getTaskFactory() { return (TaskFactory) designState.getCommandBus(); }

    @Override
    protected void loadDocument(Object document) {
        this.document = (DesignDocument) document;
        if (null == this.document) ledger = null;
        else ledger = getTaskFactory().execute(new LoadDimensionsCommand(this.document));
    }

    final List<ValueItem<Dimension>> getDimensions() {
        // A missing ledger triggers loadDocument with the current subject; if that subject is null
        // the ledger stays null and an empty list is returned.
        if (ledger == null) loadDocument(getSubject());
        if (ledger == null) return Collections.EMPTY_LIST;
        return ledger.getDimensions();
    }

    /**
     * Prepares the model that its factory has just made (the manager model calls it): nothing, as its
     * list is read when first asked for.
     */
    public void initialize() {
    }
}
