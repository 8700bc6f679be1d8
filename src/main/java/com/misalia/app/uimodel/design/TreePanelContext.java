package com.misalia.app.uimodel.design;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.misalia.app.common.binding.BindingContext;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.binding.BindingModel;
import com.misalia.app.common.binding.BindingRegistry;
import com.misalia.app.common.binding.ContextFactory;
import com.misalia.app.common.ui.ListBinding;
import com.misalia.app.common.binding.StaticListBinding;
import com.misalia.app.common.framework.Configuration;
import com.misalia.app.data.tree.model.TreeDocument;
import com.misalia.app.data.tree.model.TreeItem;
import com.misalia.app.ops.tree.query.TreeDocumentQuery;
import com.misalia.app.uimodel.admin.ProcessAdminPresenter;
import com.misalia.client.command.CommandExecutor;
import com.misalia.core.util.observable.Observable;

/**
 * Provides the bindings used to relate the outline view and its editors to
 * the underlying tree document.
 */
public final class TreePanelContext extends BindingModel {

    /**
     * Whether the tree panel is enabled.
     */
    public static final boolean ENABLED = true;
    
    private final BindingFactory rootSource = new DimensionModelFactory(
        this );
    
    private final BindingFactory childSource = new ItemListFactory(
        this );
    
    private final BindingFactory siblingSource = new ValueListFactory(
            this );
    
    /**
     * Reference to the parent panel.
     */
    final ProcessAdminPresenter parentPanel;
    
    /**
     * A factory for creating instances of a path.
     */
    final ContextFactory pathFactory;
    
    /**
     * A factory for obtaining the selection source.
     */
    private final ContextFactory selectionSource;
    
    /**
     * An observable providing a boolean flag for the enabled status of the
     * current element.
     */
    private final Observable<Boolean> enabledObservable;
    
    private final BindingRegistry busy = new BindingRegistry();
    
    private final AddDimensionCommand listener = new AddDimensionCommand(
            this );
    
    /**
     * Responder to the node update handler from the outline view.
     */
    private final AddItemCommand nodeListener = new AddItemCommand(
            this );
    
    /**
     * The document we are currently using or {@code null}.
     */
    private TreeDocument currentNode;
    
    /**
     * The model for the current panel or {@code null}.
     */
    TreeDocumentQuery document;
    
    /**
     * Creates a new panel context. Creating the context will NOT show the
     * context nor will it copy any data.
     * 
     * @param panel the panel.
     * @param ctx the parent context.
     * @param pathFactory a factory for obtaining the path for this context.
     * @param selSource the source for the global selection state.
     * @param status an observable providing the status of the editor.
     */
    public TreePanelContext(
            ProcessAdminPresenter panel,
            BindingContext ctx,
            ContextFactory pathFactory,
            ContextFactory selSource,
            Observable<Boolean> status ) {
        super( panel, ctx );
        this.parentPanel = panel;
        this.pathFactory = pathFactory;
        this.selectionSource = selSource;
        this.enabledObservable = status;
        
        // The document starts unloaded, and getDocument loads it on first use from the current
        // selection.
        resetDocument();
        
        // Participate in busy state changes.
        register( this.busy );
    }
    
    /**
     * Obtains the current panel settings.
     * 
     * @return the settings. May be {@code null}.
     */
    Configuration getPanelSettings() {
        return this.parentPanel.getWorkspace().getSettings();
    }
    
    /**
     * Provides a model for the child nodes of the current root.
     * 
     * @return the source.
     */
    public ListBinding getChildSource() {
        // The list bindings are obtained from the busy registry by their factories.
        return (ListBinding)this.busy.get( this.childSource );
    }
    
    /**
     * Provides a model for all dimensions contained in the current document.
     * 
     * @return the source.
     */
    public ListBinding getRootSource() {
        return (ListBinding)this.busy.get( this.rootSource );
    }
    
    /**
     * Provides the dimensions whose members are maintained: the custom dimensions, as in the
     * design.
     * 
     * @return the source.
     */
    public ListBinding getMaintenanceSource() {
        return getRootSource();
    }
    
    /**
     * Obtains the supplier for all sibling nodes of the root node.
     * 
     * @return the supplier for the selected node.
     */
    public ListBinding getSiblingSource() {
        return (ListBinding)this.busy.get( this.siblingSource );
    }
    
    /**
     * Creates, loads and returns a controller of a tree editor.
     * 
     * @param editorItem the editor item used to initialize the editor from.
     * @return the controller. Never {@code null}.
     */
    public TreeEditorController createController( TreeItem editorItem ) {
        // Each call creates a new path and a new selection source. The enabled status is passed as
        // its current value, not as the observable.
        TreeEditorController res = new TreeEditorController(
                this,
                this.parentPanel.getDesignContext(),
                getEventBus(),
                this.currentNode,
                editorItem,
                this.pathFactory.create(),
                this.selectionSource.create(), 
                this.enabledObservable.getValue() );
        // Loading happens before returning, so callers always receive a loaded controller.
        res.load();
        return res;
    }
    
    /**
     * The loaded controller of the dimension editor for the item, as the manager's dimension pages
     * ask for it.
     * 
     * @param item the dimension to edit.
     * @return the controller. Never {@code null}.
     */
    public TreeEditorController getModel( TreeItem item ) {
        return createController( item );
    }

    /**
     * Creates, loads and returns a tree editor.
     * 
     * @param editorItem the editor item used to initialize the editor from.
     * @return the editor. Never {@code null}.
     */
    public TreeEditorPanel createEditor( TreeItem editorItem ) {
        // Unlike createController, the editor receives pathFactory itself rather than a created
        // path.
        TreeEditorPanel res = new TreeEditorPanel(
                this,
                getEventBus(),
                this.currentNode,
                editorItem,
                this.pathFactory );
        // Loading happens before returning, so callers always receive a loaded editor.
        res.load();
        return res;
    }


    /**
     * Loads the model identified by the parameter.
     * 
     * @param selection the selected model.
     */
    protected void loadModel( Object selection ) {
        // A null selection clears the document. Any other selection must be a TreeDocument for
        // this cast to succeed.
        this.currentNode = (TreeDocument)selection;
        
        if( null == this.currentNode ) {
            this.document = null;
        } else {
            // execute hands back the query object, which is kept as the document model.
            this.document = getEventBus().execute(
                    new TreeDocumentQuery( this.currentNode ) );
        }
    }
    
    /**
     * The bus that the design commands of the context run through (the new item table's).
     *
     * @return the bus.
     */
    CommandExecutor getEditor() {
        return getEventBus();
    }

    /**
     * Obtains the tree document of the current selection, loading it if necessary.
     *
     * @return the document. May be {@code null}.
     */
    TreeDocument getTreeDocument() {
        getDocument();
        return this.currentNode;
    }

    /**
     * Updates the outline view: the document's items are read again when next asked for.
     */
    void updateView() {
        resetDocument();
        fireChanged();
    }

    /**
     * Resets the document.
     */
    private void resetDocument() {
        this.document = null;
    }
    
    /**
     * Provides access to the responder to the default node creation mode.
     * 
     * @return the responder.
     */
    public AddDimensionCommand getListener() {
        return this.listener;
    }
    
    /**
     * Provides access to the responder to the node update mode.
     * 
     * @return the responder.
     */
    public AddItemCommand getNodeListener() {
        return this.nodeListener;
    }
    
    /**
     * The loaded tree editor of a dimension, as the dimension view page asks for it: the
     * dimension is one of the document's items.
     *
     * @param dimension the dimension to edit.
     * @return the editor. Never {@code null}.
     */
    public TreeEditorPanel getEditor( com.misalia.app.common.dimension.model.DimensionDefinition dimension ) {
        return createEditor( (TreeItem)dimension );
    }

    /**
     * Provides access to all directly known children.
     * 
     * @return the list of children; empty if no document could be mapped to
     * the context.
     */
    final ListBinding getNodeChildren() {
        // Calling getDocument may load the document as a side effect. Without a document the
        // result is an empty list.
        if( null == getDocument() ) {
            return (ListBinding) new StaticListBinding( Collections.emptyList() );
        }
        
        // Each call creates a new binding around the root items.
        return (ListBinding) new StaticListBinding( this.document.getRootItems() );
    }
    
    /**
     * Provides access to all children.
     * 
     * @return the list of children; empty if no document could be mapped to
     * the context.
     */
    final ListBinding getAllChildren() {
        if( null == getDocument() ) {
            return (ListBinding) new StaticListBinding( Collections.emptyList() );
        }
        
        // Primary items come before secondary items in the combined list.
        List<TreeItem> all = new ArrayList<TreeItem>();
        all.addAll( this.document.getPrimaryItems() );
        all.addAll( this.document.getSecondaryItems() );
        
        return (ListBinding) new StaticListBinding( all );
    }
    
    /**
     * Provides access to the indexed attributes.
     * 
     * @return the list of attributes; empty if no document could be mapped
     * to the context.
     */
    final ListBinding getNodeAttributes() {
        if( null == getDocument() ) {
            return (ListBinding) new StaticListBinding( Collections.emptyList() );
        }
        
        return (ListBinding) new StaticListBinding( this.document.getAttributeItems() );
    }
    
    /**
     * Obtains access to the document mapped to the current selection of
     * this context. The document is loaded if necessary.
     * <p>
     * The method may return {@code null} if no document could be mapped to
     * the context.
     * 
     * @return the document. May be {@code null}.
     */
    final TreeDocumentQuery getDocument() {
        // While the selection maps to no document, document stays null and every call tries to
        // load it again; another selected document (another application) is loaded in its place.
        if( null == this.document || this.currentNode != getSelection() ) {
            loadModel( getSelection() );
        }
        
        return this.document;
    }
}
