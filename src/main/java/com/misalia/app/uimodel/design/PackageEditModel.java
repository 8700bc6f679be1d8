/*
 * Editing model for one form package of a process definition. The constructor fills a registered
 * model cache through factories and builds item views over the cached lists. initialize then loads
 * the package with OpenPackageCommand into currentPackage and merges the metadata it returns into
 * the shared cache. The helper classes in this package read currentPackage and getSelectedForm
 * through their owner, and the selected row comes from the table built by SelectionFactory. Until
 * initialize runs, currentPackage is null, and the sources then show empty lists. setEditable and
 * reset hand control back to DesignModel so its form list is read again.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.metadata.Metadata;
import com.misalia.app.common.model.EnablementRule;
import com.misalia.app.common.model.ItemView;
import com.misalia.app.common.model.ItemViewImpl;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.model.ModelProvider;
import com.misalia.app.common.model.ModelRegistry;
import com.misalia.app.common.binding.SelectableItem;
import com.misalia.app.common.model.TableModelProvider;
import com.misalia.app.domain.model.design.FormDefinition;
import com.misalia.app.domain.model.design.PackageInfo;
import com.misalia.app.domain.model.design.PackageItem;
import com.misalia.app.api.model.process.ProcessDefinition;
import com.misalia.app.service.command.design.OpenPackageCommand;
import com.misalia.app.service.command.design.ReloadPackageCommand;
import com.misalia.app.service.command.design.SetBusyCommand;
import com.misalia.app.uimodel.editor.EditorModel;
import com.misalia.app.uimodel.editor.MemberTableModel;
import com.misalia.app.uimodel.editor.MetadataCache;
import com.misalia.basis.model.data.ItemRef;
import com.misalia.basis.label.Label;
import com.misalia.basis.model.data.LabelAdapter;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.util.collection.ItemList;
import com.misalia.basis.util.lang.Equality;
import com.misalia.basis.util.codec.Provider;
import com.misalia.framework.ui.command.Command;
import com.misalia.client.session.TaskFactory;

import java.io.InputStream;

public final class PackageEditModel extends EditorModel {
    public static final String FORM_LIST = "Form List";
    public static final String PACKAGE_LABEL = "Package Label";
    public static final String PACKAGE_NAME = "Package Name";
    public static final String EXCEL_FILE = "Excel File";
    public static final String SUBMISSION_ROUTE = "Submission Route";
    public static final String HIDE_FORMS = "Hide Forms";

    /**
     * Column names of the package table. Their positions are the field ids used by
     * ProcessTableModel: 0 is the form list, 3 is the Excel file and 5 is hide forms.
     */
    static final String[] FIELD_NAMES = {FORM_LIST, PACKAGE_LABEL,  PACKAGE_NAME, EXCEL_FILE, SUBMISSION_ROUTE, HIDE_FORMS};

    /**
     * Column types, in the same order as FIELD_NAMES. Both arrays must keep the same length and
     * order, so column 4 is the submission route with the ItemRef type.
     */
    static final Class[] FIELD_TYPES = {ItemRef.class, Label.class, LocalizedText.class, String.class, ItemRef.class, Boolean.class};

    private final ModelFactory formListFactory = new PackageListFactory( this );
    private final ModelFactory routeListFactory = new FormListFactory( this );
    private final ModelFactory labelListFactory = new LabelListFactory( this );
    private final MemberTableModel selectionModel;
    /**
     * Each getOrCreate call with one of the factories above returns the model this registry holds
     * for that factory, creating it on first use.
     */
    private final ModelRegistry modelCache = new ModelRegistry();

    private final TaskFactory service;
    private final DesignModel owner;

    private final ModelFactory formSourceFactory = new FormSourceFactory( this );
    private final LabelAdapter labelAdapter = new ProcessDefinitionAdapter( this );
    private final ItemView formListView;
    private final ItemView packageLabelView;
    private final ItemView hideFormsView;
    private final ItemView routeView;
    private final ItemView excelFileView;

    private final SelectableItem primaryFlag = new PrimaryFlagItem( this );
    private final SelectableItem secondaryFlag = new SecondaryFlagItem( this );
    private final SelectableItem tertiaryFlag = new TertiaryFlagItem( this );
    private final SelectableItem activeFlag = new ActiveFlagItem( this );
    private final SelectableItem enabledFlag = new EnabledFlagItem( this );

    private final ModelFactory routeSelectionFactory = new SelectionFactory( this );
    private final ModelFactory labelFactory = new HeaderFactory( this );
    private final ProcessDefinition processDefinition;
    final MetadataCache context;
    private final FormDefinition processRef;

    /**
     * This field is replaced by initialize and by setEditable. Every source, flag and adapter
     * reads the current value through this field.
     */
    PackageInfo currentPackage;

    PackageEditModel( TaskFactory service, DesignModel owner, ProcessDefinition processDef, MetadataCache context, FormDefinition process, EnablementRule enablementRule ) {
        super( owner, enablementRule );

        this.service = service;
        this.owner = owner;
        this.processDefinition = processDef;
        this.context = context;
        this.processRef = process;

        // The registry is registered before the views are built, because the views below already
        // take their lists from it.
        register( this.modelCache );

        this.formListView = new ItemViewImpl( this, getFormList() );
        this.packageLabelView = new SelectionList( this, this, getPackageLabelList());
        this.hideFormsView = new ItemViewImpl( this, getHideFormsList() );

        this.selectionModel = new MemberTableModel( new RouteSelectionModel( this ) );
        // The route view and the Excel file view share one rule instance, so they turn on and off
        // together.
        EnabledCheck enabledCheck = new EnabledCheck( this );
        this.routeView = new ItemViewImpl( this, getRouteList(), enabledCheck );
        this.excelFileView = new ItemViewImpl( this, getLabelList(), enabledCheck );

        register( this.selectionModel );
    }

    public MemberTableModel getSelectionModel() {
        return this.selectionModel;
    }

    public ItemView getFormListView() {
        return this.formListView;
    }

    public ItemView getPackageLabelView()
    {
        return this.packageLabelView;
    }

    public ItemView getHideFormsView()
    {
        return this.hideFormsView;
    }

    public ModelProvider getFormList() {
        return ( ModelProvider ) this.modelCache.getOrCreate( this.formSourceFactory );
    }

    public TableModelProvider getSelection() {
        return ( TableModelProvider ) this.modelCache.getOrCreate( this.routeSelectionFactory );
    }

    public ModelProvider getPackageLabelList() {
        return ( ModelProvider ) this.modelCache.getOrCreate( this.formListFactory );
    }

    public ModelProvider getHideFormsList() {
        return ( ModelProvider ) this.modelCache.getOrCreate( this.labelFactory );
    }

    final PackageItem getSelectedForm() {
        int selected = getSelection().getSelectedIndex();

        // A negative index means no row is selected, so callers get null instead of an item.
        if ( selected < 0 )
            return null;

        // The index refers to the item list of the current package, which is the list the
        // selection table is built over. A non-negative index therefore assumes a package is
        // loaded.
        return this.currentPackage.getItems().get( selected );
    }

    public ItemList<PackageItem> getFormItems() {
        return this.currentPackage.getItems();
    }

    public LabelAdapter getLabelAdapter() {
        return this.labelAdapter;
    }

    public SelectableItem getPrimaryFlag() {
        return this.primaryFlag;
    }

    public SelectableItem getSecondaryFlag() {
        return this.secondaryFlag;
    }

    public SelectableItem getTertiaryFlag() {
        return this.tertiaryFlag;
    }

    public SelectableItem getActiveFlag() {
        return this.activeFlag;
    }

    public SelectableItem getEnabledFlag() {
        return this.enabledFlag;
    }

    public ModelProvider getRouteList() {
        return ( ModelProvider ) this.modelCache.getOrCreate( this.routeListFactory );
    }

    public ItemView getRouteView() {
        return this.routeView;
    }

    public ItemView getExcelFileView() {
        return this.excelFileView;
    }

    public ModelProvider getLabelList() {
        return ( ModelProvider ) this.modelCache.getOrCreate( this.labelListFactory );
    }

    public Command createApplyAction() {
        return new ApplyPackageAction( this );
    }

    /**
     * Stores the chosen form reference on the package. The editor is marked dirty only when the
     * reference really changes. With no package, or when the stored reference equals the new one,
     * nothing happens, so selecting the same form twice leaves the dirty flag as it was.
     */
    void setFormSelection( ItemRef selected ) {
        if ( this.currentPackage == null )
            return;

        if ( Equality.areEqual( this.currentPackage.getFormRef(), selected ) )
            return;

        this.currentPackage.setFormRef( selected );
        setDirty( true );
    }

    //// IMPORT PACKAGE

    public Command createImportAction(Provider<InputStream, Object> streamProvider, Provider<String, Object> stringProvider) {
        return new ImportPackageAction( this, streamProvider, stringProvider );
    }

    /**
     * Must run after construction, before the editor is used. It loads the package for this
     * process and form, using the summary from the metadata cache.
     */
    public void initialize() {
        OpenPackageCommand command = this.service.execute(
            new OpenPackageCommand( this.processDefinition, this.processRef, this.context.getSummary() ) );

        this.currentPackage = command.getPackage();

        // The command's metadata is combined with the metadata already in the cache, and the
        // result replaces it, so other views that share the cache see the merged set.
        Metadata metadata = Metadata.create( this.context.getMetadata(), command.getMetadata() );
        this.context.setMetadata( metadata );
        // A freshly opened package counts as unchanged.
        setDirty( false );
        notifyChanged();
    }

    @Override
    public void setEditable( boolean val ) {
        // The current package and the requested mode go to ReloadPackageCommand. The package it
        // returns replaces the old one, and any unsaved state is discarded by clearing dirty.
        ReloadPackageCommand command = this.service.execute( new ReloadPackageCommand( this.currentPackage, val ) );
        this.currentPackage = command.getPackage();

        setDirty( false );
        // Clears DesignModel's form list so that it is read again on its next request, before this
        // model's own views are notified.
        this.owner.refreshSettings();
        notifyChanged();
    }

    @Override
    public boolean isEditEnabled() {
        return true;
    }

    @Override
    public void setBusy( boolean val ) {
        // Sends the busy state for this process and form as a service command. The model's own
        // state is left unchanged.
        this.service.execute( new SetBusyCommand( this.processDefinition, this.processRef, val ) );
    }

    /**
     * Asks the design model to read its forms again and notifies this model's views, without
     * reloading the package.
     */
    public void reset() {
        this.owner.refreshSettings();
        notifyChanged();
    }
}
