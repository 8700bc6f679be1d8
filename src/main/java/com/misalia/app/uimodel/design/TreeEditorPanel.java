package com.misalia.app.uimodel.design;

import com.misalia.app.common.binding.BindingRegistry;
import com.misalia.app.common.binding.ContextFactory;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.data.tree.model.TreeDocument;
import com.misalia.app.data.tree.model.TreeEditorState;
import com.misalia.app.data.tree.model.TreeItem;
import com.misalia.app.ops.tree.query.LoadEditorStateQuery;
import com.misalia.app.ops.tree.query.RefreshEditorStateQuery;
import com.misalia.app.ops.tree.query.SelectItemCommand;
import com.misalia.app.uimodel.picker.AccessEditorBase;
import com.misalia.core.model.tree.ItemModel;
import com.misalia.core.model.tree.TreeChangeListener;
import com.misalia.core.util.callback.DisplayNameCallback;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.client.command.CommandBus;

import java.util.function.Supplier;

import javax.swing.event.TreeModelEvent;

/**
 * The panel allowing you to edit a tree item of a document.
 */
public final class TreeEditorPanel extends AccessEditorBase {
    
    private static final Logger logger = new Logger( TreeEditorPanel.class );
    
    /**
     * EditorNameSupplier calls this directly, so it must be set through setCallback before a name
     * is computed.
     */
    DisplayNameCallback callback;
    
    private final BindingRegistry busy = new BindingRegistry();

    /**
     * The parent panel.
     */
    private final TreePanelContext parent;
    
    /**
     * The event bus.
     */
    private final CommandBus eventBus;
    
    /**
     * The document being edited.
     */
    private final TreeDocument document;

    /**
     * The item of the document to edit.
     */
    private final TreeItem editorItem;
    
    /**
     * The state we are currently in.
     */
    TreeEditorState editorState;
    
    private final TreeChangeListener treeListener = new TreeModelAdapter(
            this );
    
    private final ValueSource<String> nameSupplier = new EditorNameSupplier( this );

    /**
     * Creates a new editor.
     * 
     * @param panel the parent panel.
     * @param bus the event bus to use.
     * @param doc the document containing the data.
     * @param it the item to edit.
     * @param env the context factory passed to the base editor.
     */
    TreeEditorPanel(TreePanelContext panel,
            CommandBus bus,
            TreeDocument doc,
            TreeItem it,
            ContextFactory env ) {
        super( panel, env );
        this.parent = panel;
        this.eventBus = bus;
        this.document = doc;
        this.editorItem = it;
        // initialize has no effect yet. The editor state stays null until load or reload assigns
        // it.
        initialize();
        
        // Use the model to monitor changes in the busy condition.
        register( busy );
    }
    
    /**
     * Assigns the currently active callback.
     * 
     * @param cb the callback to set.
     */
    public void setCallback( DisplayNameCallback cb ) {
        this.callback = cb;
    }

    /**
     * Assigns the panel's text resolver as the callback: it turns the item model into the
     * editor's name.
     * 
     * @param resolver the resolver to use.
     */
    public void setCallback( StringResolver resolver ) {
        this.callback = value -> resolver.resolve( value );
    }
    
    /**
     * Obtains a listener to the underlying tree data model.
     * 
     * @return the listener.
     */
    public TreeChangeListener getTreeListener() {
        return this.treeListener;
    }

    /**
     * Obtains the model representing the currently selected item.
     * 
     * @return the model. May be {@code null}.
     */
    public ItemModel<TreeItem> getEditorModel() {
        // editorState is only assigned by load and reload, so this must not be called before one
        // of them has run.
        return this.editorState.getItemModel();
    }

    /**
     * Obtains the supplier of editor names.
     * 
     * @return the name supplier.
     */
    public ValueSource<String> getNameSupplier() {
        return this.nameSupplier;
    }
    
    /**
     * Loads the underlying data.
     */
    @Override
    public void load() {
        // dispatch hands back the query, and its result replaces the whole editor state.
        this.editorState = eventBus.execute(
                    new LoadEditorStateQuery(
                    document,
                    editorItem ) ).getResult();
        
        initialize();
        // The freshly loaded state matches the stored data, so it starts clean. Listeners are
        // notified only after that.
        setDirty( false );
        
        // Update.
        fireChanged();

        logger.debug( "Loading ended." );
    }

    @Override
    public void reload( boolean initial ) {
        // This will create a NEW state based on the old one for which we have a model.
        this.editorState = eventBus.execute(
                new RefreshEditorStateQuery( this.editorState, initial ) ).getResult();

        // Update.
        initialize();
        // Like load, the refreshed state starts clean, and the outline view is updated before
        // listeners are notified.
        setDirty( false );
        
        // Update the outline view.
        this.parent.updateView();
        
        // Update.
        fireChanged();
    }
    
    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public void setSelected( boolean selected ) {
        // The command names the item of the current state, so a state must already be loaded.
        eventBus.execute(
                new SelectItemCommand(
                this.document,
                this.editorState.getItem(),
                selected ) );
    }

    @Override
    public void refresh() {
        // Update the outline view.
        this.parent.updateView();
        
        // Update.
        fireChanged();
    }
    
    private void initialize() {
    }

    /**
     * Hears the changes of the edited tree: each one shows the editor's item anew ({@link #refresh()}).
     * It supplies the dimension that the editor has loaded (null before a load), which the page's
     * title and basic info show.
     */
    static final class TreeModelAdapter implements TreeChangeListener, Supplier<Object> {

        private final TreeEditorPanel editor;

        TreeModelAdapter( TreeEditorPanel editor ) {
            this.editor = editor;
        }

        @Override
        public Object get() {
            return null == this.editor.editorState ? null : this.editor.editorState.getDimension();
        }

        @Override
        public void treeNodesChanged( TreeModelEvent event ) {
            this.editor.refresh();
        }

        @Override
        public void treeNodesInserted( TreeModelEvent event ) {
            this.editor.refresh();
        }

        @Override
        public void treeNodesRemoved( TreeModelEvent event ) {
            this.editor.refresh();
        }

        @Override
        public void treeStructureChanged( TreeModelEvent event ) {
            this.editor.refresh();
        }
    }
}
