/*
 * Edit model for candidate data. load() and save() run tasks through the task factory and replace
 * the shared candidates object. The list, tree, field and value helpers in this package read that
 * object and the selection fields through package access. Every selection setter except the
 * selected item fires a change on each call. apply(), load(), save() and the clipboard paste each
 * mark the modified state or clear the selection, then fire. reset() clears the selection after
 * every load, save and apply, so no selection outlives the data it was taken from.
 */
package com.misalia.app.uimodel.selection;

import com.misalia.client.session.TaskFactory;
import com.misalia.app.data.model.candidate.CandidateData;
import com.misalia.app.data.model.candidate.CandidateSource;
import com.misalia.app.common.item.ItemGroup;
import com.misalia.app.common.item.ItemListHolder;
import com.misalia.app.common.item.ItemSet;
import com.misalia.app.common.item.TreeItem;
import com.misalia.app.common.model.ListRowSource;
import com.misalia.app.common.binding.ListSourceProxy;
import com.misalia.app.common.binding.ModelParent;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.binding.ToggleState;
import com.misalia.app.common.binding.TreeSource;
import com.misalia.app.common.binding.TreeSourceProxy;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.service.candidate.task.LoadCandidatesTask;
import com.misalia.app.service.candidate.task.SaveCandidatesTask;
import com.misalia.app.uimodel.base.AbstractEditModel;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.locale.text.LocalizedField;
import com.misalia.basis.util.lang.ModelStateException;
import com.misalia.basis.util.logging.Logger;
import com.misalia.framework.ui.command.Command;

public final class CandidateModel extends AbstractEditModel {
    private static final Logger log = new Logger(CandidateModel.class);
    private final TaskFactory executor;
    private final CandidateSource source;
    final LocaleContext settings;
    /**
     * Read directly by the package helpers. It is null until the first load(), then replaced by
     * each load and each successful save.
     */
    CandidateData candidates;

    /**
     * -1 means no candidate is chosen, and apply() rejects that value.
     */
    private int selectedIndex;

    public ValueSource<String> getSummary() {
        return this.summary;
    }

    public RowSource getCandidateList() {
        return this.candidateList;
    }

    /**
     * Package-private so CandidateFieldState can edit the selected subject. It is null after any
     * reset().
     */
    final ItemListHolder getSelectedSubject() {
        return this.selectedSubject;
    }

    public void setSelectedSubject(final ItemListHolder value) {
        this.selectedSubject = value;
        fireChanged();
    }

    private ItemListHolder selectedSubject;

    private ItemGroup selectedGroup;

    private TreeItem selectedItem;

    /**
     * getSummary() is backed by LabelValueProvider, which renders the current set's dialog
     * factory, not anything from the selection.
     */
    private final ValueSource<String> summary = new LabelValueProvider(this);

    private final LocalizedField candidateField = new CandidateFieldState(this);

    public LocalizedField getCandidateField() {
        return this.candidateField;
    }

    private final RowSource subjectList;
    private final RowSource groupList;
    private final RowSource candidateList;

    /**
     * The model is passed twice: as the model the toggle reads the selected group from, and as the
     * settings model its base class receives.
     */
    private final ToggleState rootNode = new SelectionState(this, this);

    public ToggleState getRootNode() {
        return this.rootNode;
    }

    private final ClipboardCopier copyAction;

    public Command getCopyAction() {
        return this.copyAction;
    }

    private final ClipboardLoader pasteAction;

    public Command getPasteAction() {
        return this.pasteAction;
    }

    public RowSource getGroupList() {
        return this.groupList;
    }

    public ItemGroup getSelectedGroup() {
        return this.selectedGroup;
    }

    public void setSelectedGroup(final ItemGroup value) {
        this.selectedGroup = value;
        fireChanged();
    }

    public LocalizedField getGroupField() {
        return this.groupField;
    }

    private final LocalizedField groupField = new GroupFieldState(this);

    public ValueSource<String> getLabel() {
        return this.labelValue;
    }

    /**
     * getLabel() is backed by SummaryValueProvider, which URL-encodes the selected group's value.
     */
    private final ValueSource<String> labelValue = new SummaryValueProvider(this);

    private final TreeSourceProxy tree;

    public TreeSource getTree() {
        return this.tree;
    }

    public TreeItem getSelectedItem() {
        return this.selectedItem;
    }

    public void setSelectedItem(final TreeItem value) {
        // Reference comparison: selecting the same item again fires no change.
        if (this.selectedItem == value) {
            return;
        }

        this.selectedItem = value;
        fireChanged();
    }

    public LocalizedField getSubjectField() {
        return this.subjectField;
    }

    private final LocalizedField subjectField = new SubjectFieldState(this);

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    void setSelectedIndex(final int value) {
        this.selectedIndex = value;
        fireChanged();
    }

    public RowSource getSubjectList() {
        return subjectList;
    }

    public void apply() {
        log.debug("applyCandidate");
        checkEditable();

        // Example: apply() ends with reset(), which puts the index back at -1, so a second apply()
        // without a new selection throws here.
        if (getSelectedIndex() < 0) {
            throw new ModelStateException(this.getClass(), "applyCandidate", null, "Candidate is not selected.");
        }

        candidates.apply(getSelectedIndex());
        // The applied change counts as an edit. The selection is then cleared before listeners are
        // notified.
        setModified(true);
        reset();
        fireChanged();
    }

    public CandidateModel(
        final TaskFactory executor,
        final CandidateSource source,
        final LocaleContext settings,
        final ModelParent parent,
        final TaskService taskService) {
        super(parent);
        this.executor = executor;
        this.source = source;
        this.settings = settings;

        // Starts with nothing selected. candidates stays null until load(), so the providers built
        // below see missing data at first.
        this.reset();

        // getSubjectList() is fed by ListSourceProvider, which lists the candidates'
        // getCandidates(). getCandidateList() below is fed by SubjectListProvider, which lists the
        // current set's subjects.
        final ListSourceProxy subjectListSource = new ListSourceProxy(new ListSourceProvider(this));

        register(subjectListSource);

        this.subjectList = new ListRowSource(this, subjectListSource);

        final ListSourceProxy candidateListSource = new ListSourceProxy(new SubjectListProvider(this));

        register(candidateListSource);

        this.candidateList = new ListRowSource(this, candidateListSource, ModelParent.DEFAULT);

        final ListSourceProxy groupListSource = new ListSourceProxy(new GroupListProvider(this));

        register(groupListSource);

        this.groupList = new ListRowSource(this, groupListSource, ModelParent.DEFAULT);

        this.tree = new TreeSourceProxy(new RootProvider(this));

        register(this.tree);

        // Both clipboard commands hand the system clipboard and the task service to their base
        // actions.
        this.copyAction = new ClipboardCopier(this, taskService);
        this.pasteAction = new ClipboardLoader(this, taskService);
    }

    final ItemSet getCurrentSet() {
        // Null before the first load(). The providers' getKey() and createTreeModel() receive this
        // null as it is.
        if (candidates == null) {
            return null;
        }

        return candidates.getCurrentSet();
    }

    @Override
    public void load() {
        log.debug("load()", source);

        candidates =
            executor
                .execute(new LoadCandidatesTask(source))
                .getResult();

        // The new data is attached before the selection is cleared and listeners fire. The model
        // then counts as unmodified.
        candidates.attach();

        reset();

        setModified(false);
        fireChanged();
    }

    @Override
    public void save(final boolean force) {
        // Detached while the save task runs. Both the failure path and the success path attach
        // again.
        candidates.detach();

        try {
            candidates =
                executor
                    .execute(
                        new SaveCandidatesTask(this.candidates, force))
                    .getResult();

        } catch (final RuntimeException e) {
            // The assignment above did not happen, so this reattaches the old data. The selection
            // is cleared and views are notified, the modified flag keeps its value, and the
            // exception is rethrown.
            candidates.attach();

            reset();

            fireChanged();

            throw e;
        }

        // On success the returned data has replaced the old object. It is attached here, and the
        // model counts as unmodified.
        candidates.attach();
        reset();

        setModified(false);
        fireChanged();
    }

    private void reset() {
        // No change is fired here, so load(), save() and apply() fire after calling it.
        selectedIndex = -1;
        selectedSubject = null;
        selectedGroup = null;
        selectedItem = null;
    }

    final TreeModelAdapter createTreeModel() {
        // Called from RootProvider.createTree(). Each new adapter gets its own TreeChangeListener,
        // so tree edits reach contentChanged().
        final TreeModelAdapter model = new TreeModelAdapter(getCurrentSet());
        model.addTreeModelListener(new TreeChangeListener(this));
        return model;
    }

    /** Takes a change of the table's tree (TreeChangeListener calls it): the model is modified. */
    final void contentChanged() {
        setModified(true);
        fireChanged();
    }

    /** Loads the model anew, as the Manager model ({@code ViewManager}) asks. */
    public void refreshState() {
        // Unsaved edits are replaced by freshly loaded data, and the modified flag is cleared.
        load();
    }
}
