/*
 * Drives the editor for one dimension document: it loads a LoadedDimension through the command
 * bus, keeps the selected tree path and node, and offers the checks that decide what may be done,
 * based on the read-only, tree, details and root-access flags. Views (details editor, toolbar,
 * tree, member list, sidebar) come from viewRegistry, each built by a provider class that reads
 * back through this model. update loads, and applyChange saves and then reloads; both reset the
 * selection and renew refreshToken before firing a change. Selection callbacks, actions and tasks
 * share the fields kept here, so selection changes go through setSelectedNode, selectPath or
 * resetSelection.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.ListBinding;
import com.misalia.app.common.binding.ListSelectionHolder;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.binding.SelectionHolder;
import com.misalia.app.common.model.ToggleAction;
import com.misalia.app.common.ui.TreeModelProvider;
import com.misalia.app.common.model.DimensionData;
import com.misalia.app.common.catalog.tree.CatalogNode;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.model.members.MemberTreeNode;
import com.misalia.app.common.model.settings.LanguageSettingRules;
import com.misalia.app.common.model.types.MemberType;
import com.misalia.app.data.access.requests.DeleteRequest;
import com.misalia.app.data.access.requests.LoadRequest;
import com.misalia.app.data.access.requests.SaveRequest;
import com.misalia.app.persistence.store.access.AccessMode;
import com.misalia.app.persistence.store.model.LoadedDimension;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.persistence.store.model.RepositoryContext;
import com.misalia.app.uimodel.editor.AbstractEditorUiModel;
import com.misalia.app.uimodel.pattern.PatternModel;
import com.misalia.app.uimodel.pattern.PatternOwner;
import com.misalia.app.uimodel.editor2.ItemEditor;
import com.misalia.app.uimodel.editor2.PropertyModel;
import com.misalia.app.common.framework.Configuration;
import com.misalia.base.locale.settings.LanguageSetting;
import com.misalia.base.locale.settings.LocaleSettingsSource;
import com.misalia.base.util.lang.Transformer;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.util.collections.Translator;
import com.misalia.app.common.binding.TreeSource;
import com.misalia.client.command.CommandBus;

import com.misalia.basis.util.locale.LocaleFormatter;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import javax.swing.tree.TreePath;

public final class DocumentModel extends AbstractEditorUiModel implements PatternOwner
{
    /**
     * The two shared modes tell paired actions apart: the first builds insert, move up and select
     * all, and the second builds remove, move down and deselect.
     */
    private static final ActionMode firstMode = new ActionMode(0);
    private static final ActionMode secondMode = new ActionMode(1);
    private static final Logger log = new Logger(DocumentModel.class);
    /**
     * Each provider builds one view binding when viewRegistry asks for it, and keeps this model as
     * its owner so the binding reads this model's state.
     */
    private final BindingFactory viewProvider = new ViewProvider(this);
    private final BindingFactory actionProvider = new ActionProvider(this);
    private final BindingFactory toolbarProvider = new ToolbarProvider(this);
    private final BindingFactory sidebarProvider = new SidebarProvider(this);
    private final BindingFactory listProvider = new ListProvider(this);
    private final TreeSource treeActionSource = new DimensionTreeSource(this);
    final DimensionPageModel host;
    /**
     * Holds the view bindings, looked up by the provider that builds them.
     */
    private final LazyHolder viewRegistry = new LazyHolder();
    /**
     * Executes the load, save and delete requests; its access mode also fixes rootMode.
     */
    private final CommandBus dataService;
    private final Configuration store;
    private final boolean treeEnabled;
    private final boolean detailsEnabled;
    /**
     * readOnly, rootMode, treeEnabled and detailsEnabled are fixed at construction and together
     * gate the editing checks below.
     */
    final boolean readOnly;
    final boolean rootMode;
    private final LocaleSettingsSource selectionModel = new SelectionCallbacks(this);
    private final LocaleSettingsSource pathSelectionModel = new PathSelectionCallbacks(this);
    private final ObservableValue<String> localeText = new TranslatedTextSource(this);
    private final ObservableValue<String> textSource = new TextSource(this);
    private final RecordRepository initialData;
    private final RepositoryContext initialContext;
    private final NavigateAction navigateAction = new NavigateAction(this);
    private final ExpandAction expandAction = new ExpandAction(this);
    private final CollapseAction collapseAction = new CollapseAction(this);
    /**
     * The null cast only reaches the static constant, so no instance is dereferenced.
     */
    private final InsertRemoveAction insertAction = new InsertRemoveAction(this, ((DocumentModel)null).firstMode);
    private final InsertRemoveAction removeAction = new InsertRemoveAction(this, ((DocumentModel)null).secondMode);
    private final CutAction cutAction = new CutAction(this);
    private final CopyAction copyAction = new CopyAction(this);
    private final PasteAction pasteAction = new PasteAction(this);
    private final DuplicateAction duplicateAction = new DuplicateAction(this);
    private final MoveAction moveUpAction = new MoveAction(this, ((DocumentModel)null).firstMode);
    private final MoveAction moveDownAction = new MoveAction(this, ((DocumentModel)null).secondMode);
    private final RenameAction renameAction = new RenameAction(this);
    private final PropertiesAction propertiesAction = new PropertiesAction(this);
    private final SelectAction selectAllAction = new SelectAction(this, ((DocumentModel)null).firstMode);
    private final SelectAction deselectAction = new SelectAction(this, ((DocumentModel)null).secondMode);
    private final ClipboardCopier clipboardCopier;
    private final com.misalia.app.common.mlgadgets.ClipboardWorker clipboardPaster;
    /**
     * Built on the member list binding that listProvider supplies through viewRegistry.
     */
    private final SelectionHolder<Member> pendingSelection;
    /**
     * Null until update first loads, and null again for a moment while applyChange reloads.
     */
    LoadedDimension loadedDocument;
    /**
     * selectedPath and selectedNode change together: a tree selection sets both, while a direct
     * selection sets the node and clears the path.
     */
    private TreePath selectedPath;
    CatalogNode selectedNode;
    CatalogNode pendingNode;
    // Renewed whenever dependent views have to rebuild their content.
    Object refreshToken = new Object();
    /**
     * Must be set through setTranslator before the translated title is read.
     */
    Translator translator;

    DocumentModel(final DimensionPageModel host, final Configuration store, final CommandBus dataService, final RecordRepository initialData, final RepositoryContext initialContext, final boolean treeEnabled, final boolean detailsEnabled, final boolean readOnly) {
        super(host);
        this.host = host;
        this.dataService = dataService;
        this.store = store;
        // Root access is read once from the command bus when the model is built.
        this.rootMode = (AccessMode.ROOT == dataService.getAccessMode());
        this.initialData = initialData;
        this.initialContext = initialContext;
        this.treeEnabled = treeEnabled;
        this.detailsEnabled = detailsEnabled;
        this.readOnly = readOnly;
        this.resetSelection();
        this.register(this.viewRegistry);
        // The list binding is drawn from viewRegistry only after the registry is registered, and
        // the clipboard copier and paster are built last, once the flags they check are set.
        this.pendingSelection = new ListSelectionHolder(this, this.getNodeSelector());
        this.clipboardCopier = new ClipboardCopier(this, store);
        this.clipboardPaster = new ClipboardCopyAction(this, store);
    }
    
    public boolean isReadOnly() {
        return this.readOnly;
    }
    
    final boolean isTreeEnabled() {
        return this.treeEnabled;
    }
    
    @Override
    public PatternModel getModel() {
        // The pattern model gets the model context only when the tree pane is enabled, otherwise
        // ModelContext.NONE; it also needs a loaded document for its pattern.
        final PatternModel model = new PatternModel(this, this.resolveTreeState());
        model.setPattern(this.getDocument().getPattern());
        return model;
    }
    
    private ModelContext resolveTreeState() {
        if (this.treeEnabled) {
            return this.getContext();
        }
        return ModelContext.NONE;
    }
    
    final boolean isDetailsEnabled() {
        return this.detailsEnabled;
    }
    
    public void setTranslator(final Translator translator) {
        this.translator = translator;
    }
    
    @Override
    public boolean isEnabled() {
        // Needs a loaded document, because getDocument is null before the first update.
        return this.getDocument().isEnabled();
    }
    
    final boolean isSelectionLocked() {
        // Locked when the model is inactive or the document reports itself locked; for an inactive
        // model the document is never consulted.
        return !this.isActive() || this.getDocument().isLocked();
    }
    
    final boolean canEditNode() {
        // An inactive model or a disabled tree pane allows editing without asking the document;
        // only an active model with the tree pane enabled defers to the document's isEditable.
        return !this.isActive() || !this.isTreeEnabled() || this.getDocument().isEditable();
    }
    
    final boolean canMoveNode() {
        return !this.isActive() || !this.isTreeEnabled() || this.getDocument().isMovable();
    }
    
    /**
     * Decides whether a language setting may be chosen for the selected node. It allows the
     * setting when the model is inactive, nothing is loaded, nothing is selected, the document
     * allows it, or the pane for the current mode is off, and it refuses when the node has no
     * type. Otherwise default settings and built-in types are refused only when read-only with
     * root access, and other settings only in editable mode. Example: read-only, tree pane on, no
     * root access, default setting, document refuses: restricted = true && false = false, so the
     * setting is allowed.
     */
    boolean isPathAllowed(final LanguageSetting setting) {
        if (!this.isActive()) {
            return true;
        }
        if (this.loadedDocument == null) {
            return true;
        }
        if (this.selectedNode == null) {
            return true;
        }
        if (this.getDocument().isAllowed(this.selectedNode, setting, this.rootMode)) {
            return true;
        }
        if (this.isReadOnly() && !this.isTreeEnabled()) {
            return true;
        }
        if (!this.isReadOnly() && !this.isDetailsEnabled()) {
            return true;
        }
        final MemberType memberType = this.selectedNode.getType();
        if (memberType == null) {
            return false;
        }
        boolean restricted;
        // Example: editable mode, details pane on, non-default setting on a type that is not built
        // in: restricted = !false = true, so the method returns false.
        if (LanguageSettingRules.isDefault(setting) || memberType.isBuiltIn()) {
            restricted = (this.isReadOnly() && this.rootMode);
        }
        else {
            restricted = !this.isReadOnly();
        }
        return !restricted;
    }
    
    public LocaleSettingsSource getSelectionSource() {
        return this.selectionModel;
    }
    
    public ObservableValue<String> getTranslatedText() {
        return this.localeText;
    }
    
    public ObservableValue<String> getTextSource() {
        return this.textSource;
    }
    
    public ItemEditor getDetailsPanel() {
        return (ItemEditor)this.viewRegistry.get(this.viewProvider);
    }
    
    public Toolbar getToolbar() {
        return (Toolbar)this.viewRegistry.get(this.toolbarProvider);
    }
    
    public TreeModelProvider getTreeView() {
        return (TreeModelProvider)this.viewRegistry.get(this.actionProvider);
    }
    
    public TreeSource getTreeSource() {
        return this.treeActionSource;
    }
    
    /**
     * Casts the binding that listProvider builds; getPendingSelection and selectPath depend on it.
     */
    private ListBinding<Member> getNodeSelector() {
        return (ListBinding<Member>)this.viewRegistry.get(this.listProvider);
    }
    
    public SelectionHolder<Member> getPendingSelection() {
        return this.pendingSelection;
    }
    
    public PropertyModel getSidebarView() {
        return (PropertyModel)this.viewRegistry.get(this.sidebarProvider);
    }
    
    /**
     * Only CatalogNode objects qualify; read-only mode accepts any type except LEAF, and editable
     * mode accepts only LEAF.
     */
    public boolean isNodeAcceptable(final Object o) {
        if (!(o instanceof CatalogNode)) {
            return false;
        }
        final CatalogNode member = (CatalogNode)o;
        if (member == null) {
            return true;
        }
        final MemberType memberType = member.getType();
        return this.isReadOnly() ? (memberType != MemberType.LEAF) : (memberType == MemberType.LEAF);
    }
    
    public CatalogNode getSelectedNode() {
        return this.selectedNode;
    }
    
    public boolean isNodeSelectionDisabled() {
        // True with no selection, or when isNodeAllowed passes the selected node.
        return this.selectedNode == null || this.isNodeAllowed(this.selectedNode);
    }
    
    /**
     * ROOT and BRANCH nodes pass only when the tree pane is off, and LEAF nodes only when the
     * details pane is off; a node without a type fails, and any other type throws
     * IllegalArgumentException.
     */
    private boolean isNodeAllowed(final CatalogNode member) {
        if (member == null) {
            return true;
        }
        final MemberType memberType = member.getType();
        if (memberType == null) {
            return false;
        }
        switch (memberType) {
            case ROOT: {
                return !this.isTreeEnabled();
            }
            case BRANCH: {
                return !this.isTreeEnabled();
            }
            case LEAF: {
                return !this.isDetailsEnabled();
            }
            default: {
                throw new IllegalArgumentException("Unexpected member type [" + memberType + "]");
            }
        }
    }
    
    void setSelectedNode(final CatalogNode selectedNode) {
        this.selectedNode = selectedNode;
        // A node set directly has no tree path, so the path is cleared to keep the pair
        // consistent.
        this.selectedPath = null;
        this.fireChanged();
    }
    
    public LocaleSettingsSource getPathSelectionModel() {
        return this.pathSelectionModel;
    }
    
    public TreePath getSelectedPath() {
        return this.selectedPath;
    }
    
    public MemberTreeNode getSelectedComponent() {
        // Assumes the last path component is a MemberTreeNode; the result is null when there is no
        // path.
        return (this.getSelectedPath() == null) ? null : ((MemberTreeNode)this.getSelectedPath().getLastPathComponent());
    }
    
    public void selectPath(final TreePath selectedPath) {
        this.selectedPath = selectedPath;
        if (selectedPath == null) {
            this.selectedNode = null;
        }
        else {
            // selectedPath is assigned first because getSelectedComponent reads it to find the
            // node.
            this.selectedNode = this.getSelectedComponent().getMember();
        }
        // Index -1 clears the member list selection, so only the tree selection stays shown.
        this.getNodeSelector().setSelectedIndex(-1);
        this.fireChanged();
    }
    
    public ButtonAction getNavigateAction() {
        return this.navigateAction;
    }
    
    public ToggleAction getExpandAction() {
        return this.expandAction;
    }
    
    public ToggleAction getCollapseAction() {
        return this.collapseAction;
    }
    
    final boolean canExportNode() {
        // Needs an unlocked selection, a tree path whenever the document is locked, and a selected
        // node that isEditableNode accepts.
        return !this.isSelectionLocked() && (!this.getDocument().isLocked() || this.getSelectedPath() != null) && this.getSelectedNode() != null && this.isEditableNode(this.getSelectedNode());
    }
    
    /**
     * In read-only mode only typed non-leaf nodes are editable, and only with the tree pane on; in
     * editable mode the result depends only on the details pane.
     */
    private boolean isEditableNode(final CatalogNode member) {
        if (member == null) {
            return false;
        }
        if (this.isReadOnly()) {
            final MemberType memberType = member.getType();
            return memberType != null && memberType != MemberType.LEAF && this.isTreeEnabled();
        }
        return this.isDetailsEnabled();
    }
    
    final boolean canEditSelectedNode() {
        // Same rule as canExportNode.
        return this.canExportNode();
    }
    
    public ToggleAction getInsertAction() {
        return this.insertAction;
    }
    
    public ToggleAction getRemoveAction() {
        return this.removeAction;
    }
    
    public ButtonAction getCutAction() {
        return this.cutAction;
    }
    
    public ButtonAction getCopyAction() {
        return this.copyAction;
    }
    
    public ButtonAction getPasteAction() {
        return this.pasteAction;
    }
    
    public ButtonAction getDuplicateAction() {
        return this.duplicateAction;
    }
    
    public ButtonAction getMoveUpAction() {
        return this.moveUpAction;
    }
    
    public ButtonAction getMoveDownAction() {
        return this.moveDownAction;
    }
    
    public ButtonAction getRenameAction() {
        return this.renameAction;
    }
    
    public ButtonAction getPropertiesAction() {
        return this.propertiesAction;
    }
    
    public ButtonAction getSelectAllAction() {
        return this.selectAllAction;
    }
    
    public ButtonAction getDeselectAction() {
        return this.deselectAction;
    }
    
    public ClipboardCopier getClipboardCopier() {
        return this.clipboardCopier;
    }
    
    public com.misalia.app.common.mlgadgets.ClipboardWorker getClipboardPaster() {
        return this.clipboardPaster;
    }
    
    final TreeModelProvider createTreeView() {
        // Needs a loaded document. Each tree model built here gets a TreeChangeListener, so any
        // tree event renews refreshToken and fires a change through refreshTree.
        final TreeModelProvider treeModel = this.getDocument().createTreeModel();
        treeModel.addTreeModelListener(new TreeChangeListener(this));
        return treeModel;
    }
    
    public com.misalia.app.common.ui.BackgroundTask createReadAction(final Transformer<InputStream, Object> streamMapper, final Configuration configuration) {
        // This model serves both as the task's owner and as its property owner.
        return new ReadTask(this, this, configuration, streamMapper);
    }
    
    public com.misalia.app.common.ui.BackgroundTask createWriteAction(final Transformer<? extends OutputStream, Object> streamMapper, final Configuration configuration) {
        return new WriteTask(this, this, configuration, streamMapper);
    }
    
    @Override
    public void update() {
        // Loads afresh from the repository and context given at construction, replacing any loaded
        // document; the new one is activated, the selection cleared and the model marked clean
        // before listeners are told.
        this.loadedDocument = this.dataService.execute(new LoadRequest(this.initialData, this.initialContext)).getResult();
        this.loadedDocument.activate();
        this.resetSelection();
        this.setDirty(false);
        this.fireChanged();
        DocumentModel.log.info("Loading ended.");
    }
    
    @Override
    public void applyChange(final boolean b) {
        // The document stays deactivated while it is saved and then reloaded from its own
        // repository and context.
        this.loadedDocument.deactivate();
        final LoadedDimension previousDocument = this.loadedDocument;
        try {
            this.dataService.execute(new SaveRequest(this.loadedDocument, b));
            final RecordRepository repository = this.loadedDocument.getRepository();
            final RepositoryContext context = this.loadedDocument.getContext();
            // Clearing first lets the catch tell a failed save, where the old document is still
            // set, from a failed reload, where the field is null and the previous document is
            // restored.
            this.loadedDocument = null;
            this.loadedDocument = this.dataService.execute(new LoadRequest(repository, context)).getResult();
        }
        catch (RuntimeException ex) {
            if (this.loadedDocument == null) {
                this.loadedDocument = previousDocument;
            }
            // On failure the document is reactivated and the selection reset, but the dirty flag
            // is left unchanged and the exception is rethrown.
            this.loadedDocument.activate();
            this.resetSelection();
            this.fireChanged();
            throw ex;
        }
        this.loadedDocument.activate();
        this.resetSelection();
        this.setDirty(false);
        // After a successful save the host page is notified before this model's own listeners.
        this.host.notifyChanged();
        this.fireChanged();
    }
    
    @Override
    public boolean isModified() {
        return true;
    }
    
    @Override
    public boolean canCommit() {
        // Committing is offered only when the tree pane is enabled.
        return this.isTreeEnabled();
    }
    
    @Override
    public void delete(final boolean b) {
        // Deletes by the repository and context given at construction, not by those of the loaded
        // document.
        this.dataService.execute(new DeleteRequest(this.initialData, this.initialContext, b));
    }
    
    @Override
    public void afterDeletion() {
        // As after a save, the host page hears of the change before this model's listeners do.
        this.host.notifyChanged();
        this.fireChanged();
    }
    
    public DimensionData getDocument() {
        // Null before the first update and while applyChange reloads, so callers must check.
        if (this.loadedDocument == null) {
            return null;
        }
        return this.loadedDocument.getData();
    }
    
    private void resetSelection() {
        // Clears the tree path, node and pending node together and renews refreshToken so that
        // dependent views rebuild; this runs at construction, after each load and after a failed
        // save.
        this.selectedPath = null;
        this.selectedNode = null;
        this.pendingNode = null;
        this.refreshToken = new Object();
    }
    
    final boolean isEditingBlocked() {
        // True when the selection is unlocked and the pane for the current mode is on: the tree
        // pane when read-only, the details pane otherwise.
        return !this.isSelectionLocked() && (this.isReadOnly() ? this.isTreeEnabled() : this.isDetailsEnabled());
    }

    /** Whether the model's context holds, so that its document may be worked on. */
    public boolean isActive() {
        return this.isEditable();
    }

    /** Whether the model may be used now: it is not disabled while a task runs. */
    final boolean isModelEnabled() {
        return !this.isDisabled();
    }

    /** The member tree changed: a new token makes dependent views rebuild their content. */
    final void refreshTree() {
        this.refreshToken = new Object();
        this.fireChanged();
    }

    /** How member files and the clipboard name the members: a name column for each locale. */
    final LocaleFormatter getFormatter() {
        // A new formatter is built from the current locales on each call, so each read, write or
        // copy uses the locales of that moment.
        return new LocaleFormatter(Arrays.asList(this.getLocales()));
    }
}
