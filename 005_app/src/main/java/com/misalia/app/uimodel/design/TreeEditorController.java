package com.misalia.app.uimodel.design;

import javax.swing.tree.TreePath;

import com.misalia.app.common.binding.BindingModel;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.common.binding.EnabledAction;
import com.misalia.app.common.model.tree.EditableNode;
import com.misalia.app.common.model.tree.EditableTree;
import com.misalia.app.common.nav.NavTreeModel;
import com.misalia.app.data.tree.model.TreeDocument;
import com.misalia.app.data.tree.model.TreeEditorState;
import com.misalia.app.data.tree.model.TreeItem;
import com.misalia.app.ops.tree.query.LoadEditorStateQuery;
import com.misalia.app.swing.common.TreeDropPolicy;
import com.misalia.client.command.CommandBus;
import com.misalia.core.util.callback.DisplayNameCallback;
import com.misalia.basis.util.logging.Logger;

/**
 * The controller of a tree editor: it holds the editable tree of one item of a document, the
 * selected node, and the node that cut or copy put aside. The paste actions insert that node
 * itself, the duplicate actions insert copies of it.
 */
public final class TreeEditorController extends BindingModel implements NavTreeModel {

    private static final Logger logger = new Logger( TreeEditorController.class );

    /**
     * The node put aside by cut or copy, or {@code null}.
     */
    EditableNode clipboard;

    /**
     * The rights of the design context, which decide whether a node may be changed.
     */
    final Object accessRights;

    /**
     * The selection of the editor: its name and its item, or {@code null}.
     */
    final TreeItem selection;

    /**
     * Turns the selection's name or its item's title into the text shown. Set through
     * setNameCallback before a name is computed.
     */
    DisplayNameCallback nameCallback;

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
     * Whether new nodes start in edit mode.
     */
    private final boolean editMode;

    /**
     * The state loaded last, holding the tree. Null until load has run.
     */
    TreeEditorState editorState;

    private TreePath selectionPath;

    private boolean loading;

    private final EnabledAction cutMemberAction = new RemoveNodeAction( this );
    private final EnabledAction copyMemberAction = new RefreshSelectionAction( this );
    private final EnabledAction pasteRootAction = new RemoveRootNodeAction( this );
    private final EnabledAction pasteChildAction = new AttachChildNodeAction( this );
    private final EnabledAction pastePrecedingAction = new InsertSiblingAfterAction( this, SiblingPlacement.BEFORE );
    private final EnabledAction pasteSucceedingAction = new InsertSiblingAfterAction( this, SiblingPlacement.AFTER );
    private final EnabledAction duplicateRootAction = new AddRootNodeAction( this );
    private final EnabledAction duplicateChildAction = new AddChildNodeAction( this );
    private final EnabledAction duplicatePrecedingAction = new InsertSiblingBeforeAction( this, SiblingPlacement.BEFORE );
    private final EnabledAction duplicateSucceedingAction = new InsertSiblingBeforeAction( this, SiblingPlacement.AFTER );
    private final EnabledAction validateAction = new ValidateDeletionAction( this );
    private final TreeDropPolicy dragHandler = new SelectionMoveHandler( this );
    private final ValueSource<String> nameSupplier = new SelectedNodeNameProvider( this );
    private final ValueSource<String> titleSupplier = new SelectedItemTitleProvider( this );

    /**
     * Creates a controller; {@link #load()} reads the tree.
     *
     * @param panel the context of the outline view.
     * @param rights the rights of the design context.
     * @param bus the command bus that loads the editor state.
     * @param doc the document containing the data.
     * @param it the item to edit.
     * @param place the outline path created for the item; the outline view keeps it.
     * @param sel the selection of the editor.
     * @param edit whether new nodes start in edit mode.
     */
    TreeEditorController( TreePanelContext panel,
            Object rights,
            CommandBus bus,
            TreeDocument doc,
            TreeItem it,
            Object place,
            TreeItem sel,
            boolean edit ) {
        super( panel );
        this.accessRights = rights;
        this.eventBus = bus;
        this.document = doc;
        this.editorItem = it;
        this.selection = sel;
        this.editMode = edit;
    }

    /**
     * Loads the tree of the item; the clipboard and the selection start empty.
     */
    public void load() {
        this.loading = true;
        try {
            this.editorState = ((LoadEditorStateQuery)this.eventBus.execute(
                    new LoadEditorStateQuery( this.document, this.editorItem ) )).getResult();
            this.clipboard = null;
            this.selectionPath = null;
        } finally {
            this.loading = false;
        }
        // The freshly loaded tree matches the stored data.
        setDirty( false );
        fireChanged();
        logger.debug( "Loading ended." );
    }

    public void setNameCallback( DisplayNameCallback cb ) {
        this.nameCallback = cb;
    }

    /**
     * The tree being edited; load must have run.
     */
    public EditableTree getTree() {
        return this.editorState.getTree();
    }

    public boolean isLoading() {
        return this.loading;
    }

    public boolean isEditMode() {
        return this.editMode;
    }

    public TreePath getSelectionPath() {
        return this.selectionPath;
    }

    public void setSelectionPath( TreePath path ) {
        this.selectionPath = path;
        fireChanged();
    }

    /**
     * The selected node, or {@code null} when nothing or the root container is selected.
     */
    public EditableNode getSelectedNode() {
        if( this.selectionPath == null ) {
            return null;
        }
        Object last = this.selectionPath.getLastPathComponent();
        return (last instanceof EditableNode) ? (EditableNode)last : null;
    }

    /**
     * While a load runs, the selection stays as it is.
     */
    public boolean isSelectionLocked() {
        return this.loading;
    }

    /**
     * Whether the nodes under the given one may change: it is modifiable under the rights and no
     * load runs.
     */
    public boolean canInsertInto( EditableNode node ) {
        return !this.loading && getTree().canModify( node, this.accessRights );
    }

    public boolean canInsertRoot() {
        return !this.loading && this.editorState != null;
    }

    public boolean canInsertChild() {
        EditableNode node = getSelectedNode();
        return node != null && canInsertInto( node );
    }

    /**
     * A sibling goes into the selected node's container: the roots, or its parent node.
     */
    public boolean canInsertSibling() {
        if( getSelectedNode() == null ) {
            return false;
        }
        Object container = this.selectionPath.getParentPath().getLastPathComponent();
        if( container instanceof EditableNode ) {
            return canInsertInto( (EditableNode)container );
        }
        return canInsertRoot();
    }

    public boolean canValidate() {
        return !this.loading && this.editorState != null;
    }

    public EnabledAction getCutMemberAction() {
        return this.cutMemberAction;
    }

    public EnabledAction getCopyMemberAction() {
        return this.copyMemberAction;
    }

    public EnabledAction getPasteRootAction() {
        return this.pasteRootAction;
    }

    public EnabledAction getPasteChildAction() {
        return this.pasteChildAction;
    }

    public EnabledAction getPastePrecedingAction() {
        return this.pastePrecedingAction;
    }

    public EnabledAction getPasteSucceedingAction() {
        return this.pasteSucceedingAction;
    }

    public EnabledAction getDuplicateRootAction() {
        return this.duplicateRootAction;
    }

    public EnabledAction getDuplicateChildAction() {
        return this.duplicateChildAction;
    }

    public EnabledAction getDuplicatePrecedingAction() {
        return this.duplicatePrecedingAction;
    }

    public EnabledAction getDuplicateSucceedingAction() {
        return this.duplicateSucceedingAction;
    }

    /** The paste and duplicate actions under the names that the member panel's menus use. */
    public EnabledAction getPasteAsRootAction() {
        return this.pasteRootAction;
    }

    public EnabledAction getPasteAsChildAction() {
        return this.pasteChildAction;
    }

    public EnabledAction getPasteAsPrecedingSiblingAction() {
        return this.pastePrecedingAction;
    }

    public EnabledAction getPasteAsSucceedingSiblingAction() {
        return this.pasteSucceedingAction;
    }

    public EnabledAction getDuplicateAsRootAction() {
        return this.duplicateRootAction;
    }

    public EnabledAction getDuplicateAsChildAction() {
        return this.duplicateChildAction;
    }

    public EnabledAction getDuplicateAsPrecedingSiblingAction() {
        return this.duplicatePrecedingAction;
    }

    public EnabledAction getDuplicateAsSucceedingSiblingAction() {
        return this.duplicateSucceedingAction;
    }

    public EnabledAction getValidateAction() {
        return this.validateAction;
    }

    public TreeDropPolicy getDragHandler() {
        return this.dragHandler;
    }

    /**
     * The text shown for the selection's name.
     */
    public ValueSource<String> getNameSupplier() {
        return this.nameSupplier;
    }

    /**
     * The text shown for the title of the selection's item.
     */
    public ValueSource<String> getTitleSupplier() {
        return this.titleSupplier;
    }
}
