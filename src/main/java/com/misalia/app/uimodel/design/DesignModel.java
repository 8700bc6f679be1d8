package com.misalia.app.uimodel.design;

import com.misalia.app.common.model.ActionProvider;
import com.misalia.app.common.model.EnablementRule;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.model.ModelProvider;
import com.misalia.app.common.model.ModelRegistry;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.domain.model.design.FormDefinition;
import com.misalia.app.api.model.process.ProcessDefinition;
import com.misalia.app.service.command.design.LoadFormsCommand;
import com.misalia.app.uimodel.document.ViewManager;
import com.misalia.basis.model.data.ItemRef;

import java.util.Collections;
import java.util.List;

/**
 * Settings model for process design. It holds the selected process definition and lazily loads the
 * list of form references for it.
 */
public final class DesignModel extends SettingsModel {

    //// MODEL CACHE

    private final ModelFactory processListFactory = new ProcessListFactory( this );

    private final SelectProcessAction selectAction = new SelectProcessAction( this );

    final ViewManager eventBus;
    private ProcessDefinition processDef;
    List<ItemRef<FormDefinition>> processDefs;
    private final ModelRegistry listModels = new ModelRegistry();

    public DesignModel( ViewManager eventBus, EnablementRule enablementRule, com.misalia.app.common.binding.ModelOptions context ) {
        super( eventBus, enablementRule, context );
        this.eventBus = eventBus;

        register( this.listModels );
    }

    public ModelProvider getProcessList() {
        return ( ModelProvider ) this.listModels.getOrCreate( this.processListFactory );
    }

    public PackageEditModel createPackageModel( FormDefinition process ) {
        // Each call builds a new edit model for the given form against the current process
        // definition. Initializing it opens the package before it is returned.
        PackageEditModel model = new PackageEditModel( getTaskFactory(), this, this.processDef, this.eventBus.getMetadataCache(), process, getEnablementRule() );

        model.initialize();
        return model;
    }

    public ActionProvider getSelectAction() {
        return this.selectAction;
    }

    /**
     * Forms are loaded only while the view manager has a selection. Otherwise the list is set to
     * empty, never null, so getProcessDefs does not load again on every call.
     */
    protected void load( Object processDef ) {
        this.processDef = ( ProcessDefinition ) processDef;

        if ( this.eventBus.hasSelection() ) {
            LoadFormsCommand command = getTaskFactory().execute( new LoadFormsCommand( this.processDef ) );

            this.processDefs = command.getForms();
        }
        else
            this.processDefs = Collections.emptyList();
    }

    final List<ItemRef<FormDefinition>> getProcessDefs() {
        // Null means not loaded yet, so the list is loaded from the current state on first access.
        // An empty list counts as loaded.
        if ( this.processDefs == null )
            load( getState() );

        return this.processDefs;
    }

    /**
     * Prepares the model that its factory has just made (the manager model calls it): nothing, as its
     * list is read when first asked for.
     */
    public void initialize() {
    }

    /** The process definition that the page shows: the one its scope gives now. */
    Object getState() {
        return getSubject();
    }

    /** A package was saved or deleted: the forms are read anew when next asked for, and the views are told. */
    void refreshSettings() {
        this.processDefs = null;
        fireChanged();
    }
}
