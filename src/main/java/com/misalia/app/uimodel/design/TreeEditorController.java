package com.misalia.app.uimodel.design;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.swing.table.TableModel;
import javax.swing.tree.TreePath;

import com.misalia.app.common.binding.BindingModel;
import com.misalia.app.common.binding.TreeModelBinding;
import com.misalia.app.common.binding.ValueBinding;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.common.binding.EnabledAction;
import com.misalia.app.common.dimension.Dimension2;
import com.misalia.app.common.dimension.MemberListDefinition;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.ListSelectionHelper;
import com.misalia.app.common.list.SelectableListModel;
import com.misalia.app.common.access.tree.EntryType;
import com.misalia.app.common.model.ItemField;
import com.misalia.app.common.model.tree.MemberNode;
import com.misalia.app.common.model.tree.EditableNode;
import com.misalia.app.common.model.tree.EditableTree;
import com.misalia.app.common.model.tree.MemberTree;
import com.misalia.app.common.model.tree.NodeContainer;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.app.common.nav.NavTreeModel;
import com.misalia.app.data.tree.model.TreeDocument;
import com.misalia.app.data.tree.model.TreeEditorState;
import com.misalia.app.data.tree.model.TreeItem;
import com.misalia.app.csvexport.UpdateDimensionDefinition;
import com.misalia.app.impl.core.ledger.DimensionChangeDto;
import com.misalia.app.ops.tree.query.LoadEditorStateQuery;
import com.misalia.app.swing.common.TreeDropPolicy;
import com.misalia.client.command.CommandBus;
import com.misalia.core.util.callback.DisplayNameCallback;
import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.content.items.Labelled;
import com.misalia.basis.content.items.Named;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.util.lang.Converter;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.util.text.StringResolver;

/**
 * The controller of a tree editor: it holds the editable tree of one item of a document, the
 * selected node, and the node that cut or copy put aside. The paste actions insert that node
 * itself, the duplicate actions insert copies of it. As the dimension editor, the item is a
 * dimension of the application and the tree its members; in design mode the editor shows the
 * dimension's basic information too. Saving stores the dimension with its members on the server.
 */
public final class TreeEditorController extends BindingModel implements NavTreeModel, SelectionState {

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
     * The selection of the editor: its name and its item. Without one handed in, it is the state
     * loaded last, whose errors are those of the edited dimension.
     */
    TreeItem selection;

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

    /**
     * The member tree that the views show: the tree loaded first, which shows the members of each
     * state loaded afterwards.
     */
    private MemberTree tree;

    private TreePath selectionPath;

    /**
     * Turns the values shown in the editor's fields into text; null shows them as they are.
     */
    private StringResolver context;

    private boolean loading;

    /**
     * The texts of the dimension's name as loaded last, by locale tag; null without a name. The
     * dimension's label as loaded last.
     */
    private Map<String, String> loadedName;

    private Label loadedLabel;

    /**
     * The dimension loaded first, on which the page's basic information was built, and the texts of
     * its name and its label as this controller set them last: each later load shows its name and
     * label there, and a name or label that the form writes there is carried to the dimension loaded
     * last (commit).
     */
    private Dimension2 shown;

    private Map<String, String> shownName;

    private Label shownLabel;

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
    private final EnabledAction saveAction = new SaveAction( this );
    private final EnabledAction reloadAction = new ReloadAction( this );
    private final TreeDropPolicy dragHandler = new SelectionMoveHandler( this );
    private final ValueSource<String> nameSupplier = new SelectedNodeNameProvider( this );
    private final ValueSource<String> titleSupplier = new SelectedItemTitleProvider( this );
    private final NewMemberNodeAction newRootAction = new NewMemberNodeAction( this, NewMemberNodeAction.Place.ROOT );
    private final NewMemberNodeAction newChildAction = new NewMemberNodeAction( this, NewMemberNodeAction.Place.CHILD );
    private final NewMemberNodeAction newPrecedingAction = new NewMemberNodeAction( this, NewMemberNodeAction.Place.PRECEDING );
    private final NewMemberNodeAction newSucceedingAction = new NewMemberNodeAction( this, NewMemberNodeAction.Place.SUCCEEDING );
    private final SelectedMember selectedMember = new SelectedMember();
    private final MemberPropertyTableModel memberProperties = new MemberPropertyTableModel( this );
    private final PropertyDefinitionTableModel propertyTable = new PropertyDefinitionTableModel( this );
    private final EnabledAction copyToClipboardAction = new CopyPropertiesAction( this.memberProperties );
    private final EnabledAction pasteFromClipboardAction = new PastePropertiesAction( this.memberProperties );
    /**
     * The members in no tree: a member selected in their list is the selected member, as a node of
     * the root container that holds no such node, and the list shows the selected member when it is
     * one of them.
     */
    private final ItemBinding orphanMembers = new ListSelectionHelper( this, new SelectableListModel( new OrphanMemberSource( this ) ) ) {
        @Override
        protected int getSelectedIndex() {
            EditableNode node = getSelectedNode();
            for( int index = 0; node instanceof MemberNode && index < getListModel().getSize(); index++ ) {
                if( getListModel().getElementAt( index ) == ((MemberNode)node).getMember() ) {
                    return index;
                }
            }
            return -1;
        }

        @Override
        protected void setSelectedIndex( int index ) {
            if( index >= 0 ) {
                setSelectionPath( new TreePath( new Object[] { tree, tree.nodeOf( (DimensionMember)getListModel().getElementAt( index ) ) } ) );
            }
        }
    };

    /**
     * The member lists of the dimension, made when first asked for.
     */
    private TreeNodeSelector memberList;

    /**
     * The member lists of the loaded dimension as the member-list table's rows; another source at
     * each load.
     */
    private SelectionState.Source memberListRows;

    /**
     * Creates a controller; {@link #load()} reads the tree.
     *
     * @param panel the context of the outline view.
     * @param rights the rights of the design context.
     * @param bus the command bus that loads the editor state.
     * @param doc the document containing the data.
     * @param it the item to edit.
     * @param place the outline path created for the item; the outline view keeps it.
     * @param sel the selection of the editor, a {@link TreeItem}.
     * @param edit whether new nodes start in edit mode: the editor edits the design.
     */
    TreeEditorController( TreePanelContext panel,
            Object rights,
            CommandBus bus,
            TreeDocument doc,
            TreeItem it,
            Object place,
            Object sel,
            boolean edit ) {
        super( panel );
        this.accessRights = rights;
        this.eventBus = bus;
        this.document = doc;
        this.editorItem = it;
        this.selection = (TreeItem)sel;
        this.editMode = edit;
        // The label form tells of a write only by this controller's fireChanged (TextUpdateTask).
        addModelListener( node -> commit() );
    }

    /**
     * Loads the tree of the item; the clipboard and the selection start empty.
     */
    public void load() {
        this.loading = true;
        try {
            // A selection that was the state loaded before becomes the state loaded now.
            final boolean stateSelected = this.selection == this.editorState;
            this.editorState = this.eventBus.execute(
                    new LoadEditorStateQuery( this.document, this.editorItem ) ).getResult();
            if( this.tree == null ) {
                this.tree = (MemberTree)this.editorState.getTree();
            } else {
                this.tree.setDimension( this.editorState.getDimension() );
            }
            this.clipboard = null;
            this.selectionPath = null;
            final List<ItemField> rows = new ArrayList<ItemField>();
            for( MemberListDefinition definition : this.editorState.getDimension().getMemberList() ) {
                rows.add( new ItemField( definition ) );
            }
            this.memberListRows = () -> rows;
            final Dimension2 loaded = this.editorState.getDimension();
            this.loadedName = textsOf( loaded.getName() );
            this.loadedLabel = loaded.label();
            if( this.shown == null ) {
                this.shown = loaded;
            } else {
                this.shown.setName( loaded.getName() );
                this.shown.setLabel( loaded.label() );
            }
            this.shownName = this.loadedName;
            this.shownLabel = this.loadedLabel;
            if( stateSelected ) {
                this.selection = this.editorState;
            }
        } finally {
            this.loading = false;
        }
        this.propertyTable.fireTableDataChanged();
        this.memberProperties.fireTableDataChanged();
        // The freshly loaded tree matches the stored data.
        setDirty( false );
        fireChanged();
        if( this.memberList != null ) {
            // The member lists' table and editor take the lists loaded now, none selected.
            this.memberList.fireChanged();
        }
        logger.debug( "Loading ended." );
    }

    /**
     * Stores the edited dimension with its members over the definition that was loaded, and reads
     * it again.
     *
     * @param overwrite whether the dimension is stored in spite of the warnings of its checks
     */
    public void save( boolean overwrite ) {
        DimensionChangeDto loaded = (DimensionChangeDto)this.editorState.getDefinition();
        this.eventBus.execute( new UpdateDimensionDefinition( new DimensionChangeDto( loaded.getApplicationId(),
                loaded.getDimensionId(), loaded.getVersion(), getDimension().newXmlWriter() ), overwrite ) );
        load();
    }

    /**
     * The basic information's name form commits after each write (FieldValueBinding.populate), as
     * when its field is left, and its label field tells this controller's model listeners: a name or
     * label written to the dimension loaded first goes to the one loaded last, which holds a change
     * once its name or label differs from the one loaded.
     */
    @Override
    public void commit() {
        if( this.shown == null ) {
            return;
        }
        if( !Objects.equals( textsOf( this.shown.getName() ), this.shownName ) ) {
            this.shownName = textsOf( this.shown.getName() );
            getDimension().setName( this.shown.getName() );
        }
        if( !Objects.equals( this.shown.label(), this.shownLabel ) ) {
            this.shownLabel = this.shown.label();
            getDimension().setLabel( this.shownLabel );
        }
        if( !Objects.equals( textsOf( getDimension().getName() ), this.loadedName )
                || !Objects.equals( getDimension().label(), this.loadedLabel ) ) {
            setDirty( true );
        }
    }

    private static Map<String, String> textsOf( LocalizedString name ) {
        return name == null ? null : name.asMap();
    }

    public void setNameCallback( DisplayNameCallback cb ) {
        this.nameCallback = cb;
    }

    /**
     * The tree being edited; load must have run.
     */
    public EditableTree getTree() {
        return this.tree;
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
        this.memberProperties.fireTableDataChanged();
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

    /**
     * A child goes under the selected node while it stands in a tree: under a member in no tree it
     * would be in none either, and no list would show it.
     */
    public boolean canInsertChild() {
        EditableNode node = getSelectedNode();
        return node != null && isSelectedInTree() && canInsertInto( node );
    }

    /**
     * A sibling goes into the selected node's container: the roots, or its parent node.
     */
    public boolean canInsertSibling() {
        if( getSelectedNode() == null || !isSelectedInTree() ) {
            return false;
        }
        Object container = this.selectionPath.getParentPath().getLastPathComponent();
        if( container instanceof EditableNode ) {
            return canInsertInto( (EditableNode)container );
        }
        return canInsertRoot();
    }

    /** Whether its container holds the selected node: a member in no tree, selected in their list, has none that does. */
    private boolean isSelectedInTree() {
        return ((NodeContainer)this.selectionPath.getParentPath().getLastPathComponent()).getChildren().contains( getSelectedNode() );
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

    /** The paste and duplicate actions of the member panel's menus. */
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

    /** Stores the dimension with its members on the server. */
    public EnabledAction getSaveAction() {
        return this.saveAction;
    }

    /** Reads the dimension again; unsaved changes are dropped. */
    public EnabledAction getReloadAction() {
        return this.reloadAction;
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

    /**
     * Whether the editor edits the dimension's design (its basic information, members, properties
     * and member lists) rather than maintaining its members.
     */
    public boolean isDesignMode() {
        return this.editMode;
    }

    /** The dimension being edited; load must have run. */
    public Dimension2 getDimension() {
        return this.editorState.getDimension();
    }

    /** The properties that the dimension defines; load must have run. */
    public TableModel getPropertyTable() {
        return this.propertyTable;
    }

    /** The property values of the selected member. */
    public TableModel getMemberProperties() {
        return this.memberProperties;
    }

    /** Copies the selected member's property values to the clipboard. */
    public EnabledAction getCopyToClipboardAction() {
        return this.copyToClipboardAction;
    }

    /** Sets the selected member's property values from the clipboard. */
    public EnabledAction getPasteFromClipboardAction() {
        return this.pasteFromClipboardAction;
    }

    /**
     * The action that writes the dimension's members to a file.
     *
     * @param fileChooser asks for the file; null from it cancels
     * @param settings shows the work as busy
     */
    public EnabledAction exportMembers( Converter<File, Object> fileChooser, Configuration settings ) {
        return new ExportMembersAction( this, fileChooser, settings );
    }

    /**
     * The action that reads members into the dimension from a file.
     *
     * @param fileChooser asks for the file; null from it cancels
     * @param settings shows the work as busy and the import's messages
     */
    public EnabledAction importMembers( Converter<File, Object> fileChooser, Configuration settings ) {
        return new ImportMembersAction( this, fileChooser, settings );
    }

    @Override
    public SelectionState.Source getSource() {
        return this.memberListRows;
    }

    /** While a load runs, the member lists wait. */
    @Override
    public boolean isBusy() {
        return this.loading;
    }

    /** The selector of the dimension's member lists. */
    public TreeNodeSelector getMemberList() {
        if( this.memberList == null ) {
            this.memberList = new TreeNodeSelector( this, this );
        }
        return this.memberList;
    }

    /** The members of the dimension that are in no tree, with the one selected. */
    public ItemBinding getOrphanMembers() {
        return this.orphanMembers;
    }

    /** Sets what turns the values of the editor's fields into text. */
    public void setContext( StringResolver resolver ) {
        this.context = resolver;
    }

    /** The text of the dimension's type. */
    public ValueBinding<String> getTypeBinding() {
        return new ValueBinding<String>() {
            @Override
            public String computeText() {
                return textOf( getDimension().getType() );
            }
        };
    }

    /** The label of the dimension that this one borrows its members from, if any. */
    public ValueBinding<String> getBorrowedBinding() {
        return new ValueBinding<String>() {
            @Override
            public String computeText() {
                return textOf( getDimension().getBorrowedDimension() );
            }
        };
    }

    @SuppressWarnings( "unchecked" )
    private String textOf( Object value ) {
        if( value == null ) {
            return null;
        }
        return String.valueOf( this.context == null ? value : this.context.translate( value ) );
    }

    /** The member tree as the tree view shows it; load must have run. */
    public TreeModelBinding getTreeModel() {
        return (TreeModelBinding)getTree().getTreeModel();
    }

    /**
     * Whether the node is a member that this page edits: the design edits the template's members,
     * the maintenance the user-defined ones; other nodes show as inactive.
     */
    public boolean isIncluded( Object node ) {
        return !(node instanceof MemberNode) || isDesignMode()
                != (EntryType.of( ((MemberNode)node).getMember().getMemberType() ) == EntryType.USER_DEFINED);
    }

    /** The member selected in the tree, as the header of the member panel edits it. */
    public Labelled getSelectedMember() {
        return this.selectedMember;
    }

    public NewMemberNodeAction getNewRootAction() {
        return this.newRootAction;
    }

    public NewMemberNodeAction getNewChildAction() {
        return this.newChildAction;
    }

    public NewMemberNodeAction getNewPrecedingAction() {
        return this.newPrecedingAction;
    }

    public NewMemberNodeAction getNewSucceedingAction() {
        return this.newSucceedingAction;
    }

    /** The new-member actions of the member panel's menus. */
    public NewMemberNodeAction getNewRootMemberAction() {
        return this.newRootAction;
    }

    public NewMemberNodeAction getNewChildMemberAction() {
        return this.newChildAction;
    }

    public NewMemberNodeAction getNewPrecedingSiblingAction() {
        return this.newPrecedingAction;
    }

    public NewMemberNodeAction getNewSucceedingSiblingAction() {
        return this.newSucceedingAction;
    }

    /**
     * The member of the selected node: its label and its name are read and changed through this;
     * without a selected member there is none, and nothing may be edited.
     */
    private final class SelectedMember implements Labelled, Named {

        private MemberNode node() {
            EditableNode node = getSelectedNode();
            return node instanceof MemberNode ? (MemberNode)node : null;
        }

        @Override
        public Label label() {
            MemberNode node = node();
            return node == null ? null : node.getMember().label();
        }

        @Override
        public void setLabel( Label label ) {
            node().getMember().setLabel( label );
            setDirty( true );
        }

        @Override
        public boolean isEditable() {
            MemberNode node = node();
            return node != null && !node.getMember().isLocked();
        }

        @Override
        public LocalizedString getName() {
            MemberNode node = node();
            return node == null ? null : node.getMember().getName();
        }

        @Override
        public void setName( LocalizedString name ) {
            node().getMember().setName( name );
            setDirty( true );
        }

        @Override
        public Locale[] getLocales() {
            return TreeEditorController.this.getLocales();
        }

        @Override
        public boolean isEnabled() {
            return isEditable();
        }

        @Override
        public boolean hasPendingChange() {
            return false;
        }
    }
}
