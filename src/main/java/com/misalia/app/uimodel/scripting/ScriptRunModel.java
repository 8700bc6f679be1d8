/*
 * Page model for running one script of a design. load lists the design's scripts into scripts, and
 * the selection table reads them through ScriptRunListFactory and ScriptRunTableSource. A
 * ParticipantSelector picks the ledger key. A LedgerListModel shows the ledger built for that key.
 * createScenario and run combine the selected key, the selected script's identifier and, for run,
 * the chosen entries into requests; run passes the TaskService along with its request.
 */
package com.misalia.app.uimodel.scripting;

import com.misalia.app.common.dimension.format.OutputFormat;
import com.misalia.app.common.localledger.LedgerEntry;
import com.misalia.app.common.localledger.LedgerSelection;
import com.misalia.app.common.model.ListFactory;
import com.misalia.app.common.model.ModelCache;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.model.SelectionTable;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.model.ValueProvider;
import com.misalia.app.core.design.model.Design;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.core.design.model.ScriptItem;
import com.misalia.app.data.ledger.request.LedgerEntriesRequest;
import com.misalia.app.swing.action.WeakListenerSet;
import com.misalia.app.uimodel.editor.EditorModel;
import com.misalia.app.uimodel.editor.LedgerListModel;
import com.misalia.app.uimodel.editor.LedgerSource;
import com.misalia.app.uimodel.editor.ParticipantActionSource;
import com.misalia.app.uimodel.editor.ParticipantSelector;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.ui.property.PropertyItem;
import com.misalia.basis.util.common.ItemSet;
import com.misalia.app.common.ui.UiAction;
import com.misalia.scripting.request.ListScriptsRequest;
import com.misalia.scripting.request.PrepareRunRequest;
import com.misalia.scripting.request.RunScriptRequest;
import com.misalia.scripting.scenario.Scenario;

import java.util.List;

public final class ScriptRunModel extends EditorModel implements ParticipantActionSource, LedgerSource {
    public static final String LABEL_COLUMN = "Label";
    public static final String NAME_COLUMN = "Name";
    public static final String HAS_ERRORS_COLUMN = "Has Errors";

    /**
     * The order of the names must match the switch in ScriptRunTableModel.getColumnValue: index 0
     * is the label, 1 the name, 2 the error state. COLUMN_CLASSES has the same length, with each
     * column typed Object.
     */
    static final String[] COLUMN_NAMES = new String[]{LABEL_COLUMN, NAME_COLUMN, HAS_ERRORS_COLUMN};
    static final Class[] COLUMN_CLASSES = new Class[]{Object.class, Object.class, Object.class};

    /**
     * Package-visible so ScriptRunLabelSupplier can read the design directly when building the
     * ledger.
     */
    Design script;

    /**
     * getSelectionTable obtains the script table from this cache by passing listFactory.
     */
    private final ModelCache selectionState = new ModelCache();
    private final ListFactory listFactory = new ScriptRunListFactory(this);

    /**
     * Set by load from the ListScriptsRequest reply; ScriptRunTableSource reads this field
     * directly.
     */
    List<ScriptItem> scripts;

    final ParticipantSelector labelParticipant;
    private final LedgerListModel namesParticipant;

    /**
     * Its values feed ScriptRunLabelSupplier each time the ledger is built.
     */
    final ItemSet<LedgerSelection> runObservers = new ItemSet<>();
    private final WeakListenerSet swingContext = WeakListenerSet.create();

    private final TaskService resultSink;

    public ScriptRunModel(com.misalia.app.common.ui.PropertyOwner parent, ModelContext c, ValueProvider sourceSupplier, Design script, TaskService automationService) {
        super(parent, c, sourceSupplier);

        this.script = script;
        this.resultSink = automationService;

        // The selector is stored under the settings key "script_run_participant_label", with this
        // model as both parent and action source, and is registered as a child.
        this.labelParticipant = new ParticipantSelector(this, getSettings(), "script_run_participant_label", this);
        addChild(this.labelParticipant);

        // Its ledger comes from ScriptRunLabelSupplier, which reads labelParticipant, so the names
        // list follows the key chosen in the label selector.
        this.namesParticipant = new LedgerListModel(this, new ScriptRunLabelSupplier(this), this);
        addChild(this.namesParticipant);
    }

    @Override
    public void load() {
        ListScriptsRequest sls = getTaskFactory().execute(new ListScriptsRequest(this.script));
        scripts = sls.getScriptItems();

        // Both child selectors are reset to unchanged right after the new script list is stored.
        labelParticipant.setChanged(false);
        namesParticipant.setChanged(false);
    }

    @Override
    public void apply(boolean editing) {
    }

    @Override
    public boolean canClose() {
        return false;
    }

    public SelectionTable getSelectionTable() {
        // The cast holds because ScriptRunTableSource.createTable builds a DefaultSelectionTable
        // over the ScriptItem list.
        return (SelectionTable) selectionState.get(listFactory);
    }

    public final RowSource<PropertyItem<LedgerKey>> getLabelRows() {
        return labelParticipant.getRows();
    }

    public final RowSource<LedgerEntry> getEntryRows() {
        return namesParticipant.getRows();
    }

    @Override
    public List<LedgerEntry> getLedgerEntries(Design ledger, LedgerKey key) {
        // Entries are fetched by a fresh request on every call for the given ledger and key;
        // nothing is kept here.
        LedgerEntriesRequest entriesRequest = getTaskFactory().execute(new LedgerEntriesRequest(ledger, key));
        return entriesRequest.getEntries();
    }

    @Override
    public UiAction createSelectionAction(LedgerSelection selection, Runnable before, Runnable after) {
        return new ScriptRunSelectionAction(this, swingContext, before, null, after);
    }

    @Override
    public String getLedgerKey() { return "edition_key"; }

    @Override
    public UiAction createKeyAction(PropertyItem<LedgerKey> selectedKey, Runnable before, Runnable after) {
        return new ScriptRunDocumentAction(this, swingContext, before, null, after);
    }

    public Scenario createScenario() {
        // A script must be selected in the table, since the selected row is cast to ScriptItem and
        // its identifier read.
        PrepareRunRequest request = getTaskFactory().execute(new PrepareRunRequest(
                script, labelParticipant.getSelectedKey(), ((ScriptItem) getSelectionTable().getSelected()).getIdentifier()));
        return request.getScenario();
    }

    public void run(OutputFormat outputFormat, int resolution) {
        // Gathers the selected key, the entries chosen in the names list, the selected script's
        // identifier, and the output format and resolution into one request.
        RunScriptRequest srs = new RunScriptRequest(script, labelParticipant.getSelectedKey(), namesParticipant.getSelectedEntries(),
                ((ScriptItem) getSelectionTable().getSelected()).getIdentifier(), outputFormat, resolution);
        // Executed together with resultSink, the same TaskService that getTaskService returns.
        getTaskFactory().execute(srs, resultSink);
    }

    public TaskService getTaskService() { return resultSink; }

    /** The key under which the page keeps its choice of ledgers. */
    @Override
    public String getStorageKey() { return getLedgerKey(); }

    /** Loads the scripts anew, as the Manager model ({@code ViewManager}) asks. */
    public void refreshState() { load(); }
}
