/*
 * Drives a script run view. It lists a script's participants, tracks the participant picked in a
 * selection table and the edition form for it, and turns that selection into execute and dispatch
 * commands on the command bus. update fills the participants through a script query and resets
 * both the table and the form. A run starts with getRunRequest, which executes the script for the
 * selection, and run then dispatches it with the current form. Both run paths read the table's
 * selected item and the selected participant value.
 */
package com.misalia.app.uimodel.script;

import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.data.choice.Choice;
import com.misalia.basis.util.codec.DefaultingHolder;
import com.misalia.app.core.domain.model.Script;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.data.model.core.WindowInfo;
import com.misalia.app.document.model.entity.Element;
import com.misalia.base.model.value.DomainValue;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.form.FormRef;
import com.misalia.app.common.form.FormItem;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.domain.commands.participants.ParticipantListCommand;
import com.misalia.app.swing.action.VetoChain;
import com.misalia.app.uimodel.editor.AbstractEditorUiModel;
import com.misalia.app.uimodel.editor.FormDataSource;
import com.misalia.app.uimodel.editor.FormModel;
import com.misalia.app.uimodel.editor.ItemSelectionModel;
import com.misalia.app.uimodel.editor.SelectionHandler;
import com.misalia.scripting.commands.DispatchRunCommand;
import com.misalia.scripting.commands.ExecuteScriptCommand;
import com.misalia.scripting.commands.ScriptQuery;
import com.misalia.scripting.results.ExecutionResult;

import com.misalia.app.common.data.Participant;
import com.misalia.base.context.AccountStore;
import com.misalia.scripting.runtime.RunRequest;

import java.util.List;

public final class ScriptRunPanel extends ScriptRunModel implements SelectionHandler, FormDataSource {
    public static final String LABEL_COLUMN = "Label";
    public static final String NAME_COLUMN = "Name";
    public static final String HAS_ERRORS_COLUMN = "Has Errors";
    static final String[] COLUMN_NAMES;
    static final Class[] COLUMN_CLASSES;
    RecordRepository script;
    private final LazyHolder holder = new LazyHolder();
    private final BindingFactory factory = new ParticipantsFactory(this);
    /**
     * Participants from the last update; null until update first runs, and read by the
     * participants provider on every call.
     */
    List<Script> participants;
    final ItemSelectionModel participantsTable;
    private final FormModel participantsList;
    /**
     * The form reference that the participant value source pairs with the script and the selected
     * participant.
     */
    final DefaultingHolder<FormRef> participantValues = new DefaultingHolder();
    /**
     * One veto chain shared by every run and edit action this panel creates.
     */
    private final VetoChain swingContext = VetoChain.create();
    private final Configuration settings;

    public ScriptRunPanel(PropertyOwner parent, ModelContext context, ModelScope requester, RecordRepository script, Configuration settings) {
        super(parent, context, requester);
        this.script = script;
        this.settings = settings;
        // The value source built next reads participantsTable, script and participantValues when
        // asked, so all three exist before the form can request its state.
        this.participantsTable = new ItemSelectionModel(this, getModelScope(), "script_run_participant_label", this);
        register(this.participantsTable);
        this.participantsList = new FormModel(this, new ParticipantValueSource(this), this);
        register(this.participantsList);
    }

    @Override
    public void update() {
        // Replacing the list changes what the participants provider hands to data sources created
        // afterwards.
        this.participants = getCommandBus().execute(new ScriptQuery(this.script)).getParticipants();
        this.participantsTable.reset(false);
        this.participantsList.reset(false);
    }

    @Override
    public void applyChange(boolean force) {}

    @Override
    public boolean isValid() {
        return false;
    }

    public DataSource getSelectedParticipant() {
        // The holder gets the participants factory, whose binding wraps a participants provider;
        // the value is cast to DataSource for callers.
        return (DataSource)this.holder.get(this.factory);
    }

    public final ItemBinding<DomainValue<Element>> getParticipantsTableModel() {
        return this.participantsTable.getListModel();
    }

    public final ItemBinding<FormItem> getParticipantsList() {
        return this.participantsList.getListSource();
    }

    @Override
    public List<FormItem> loadItems(RecordRepository scriptLabel, WindowInfo value) {
        // The form items come from a participant-list command built from the given repository and
        // window info, not from the panel's own script field.
        return this.getCommandBus().execute(new ParticipantListCommand(scriptLabel, value)).getMembers();
    }

    @Override
    public ButtonAction openSession(FormRef item, Runnable onSuccess, Runnable onFailure) {
        // The caller's success callback fills the action's update slot and its success slot stays
        // null.
        return new ParticipantRunAction(this, this.swingContext, onSuccess, (Runnable)null, onFailure);
    }

    @Override
    public String getStorageKey() {
        return "edition_key";
    }

    @Override
    public ButtonAction handle(DomainValue<Element> value, Runnable onSuccess, Runnable onFailure) {
        // Built like openSession's action, with the same callback order and the shared veto chain.
        return new ParticipantEditAction(this, this.swingContext, onSuccess, (Runnable)null, onFailure);
    }

    public ExecutionResult executeScript() {
        // A null selected value throws at getReference before any command is sent, and a
        // non-Script value fails the cast.
        ExecuteScriptCommand command = this.getCommandBus().execute(new ExecuteScriptCommand(this.script, this.participantsTable.getSelectedItem(), ((Script)this.getSelectedParticipant().getSelectedValue()).getReference()));
        return command.getResult();
    }

    public void dispatchRun(PointOfView target, int threshold) {
        // Along with executeScript's data, this also sends the form currently open, the point of
        // view and the threshold, and passes the panel's settings to the bus.
        this.getCommandBus().execute(new DispatchRunCommand(this.script, this.participantsTable.getSelectedItem(), this.participantsList.currentForm(), ((Script)this.getSelectedParticipant().getSelectedValue()).getReference(), target, threshold), this.settings);
    }

    /** Ready for a run while a participant is chosen, which the run is prepared and made for. */
    public boolean isReady() {
        return this.participantsTable.getSelectedItem() != null;
    }

    public Configuration getSettings() {
        return this.settings;
    }

    /** Where a run reports: the settings that the runs are dispatched with. */
    @Override
    public AccountStore getAccountStore() {
        return com.misalia.core.messages.AccountStore.of(this.settings);
    }

    @Override
    public ItemBinding getParticipantProperty() {
        return getParticipantsTableModel();
    }

    @Override
    public ItemBinding getEditionTypeProperty() {
        return getParticipantsList();
    }

    /** The scripts of the selected participant, and the one selected. */
    @Override
    @SuppressWarnings("unchecked")
    public DataSource<Script> getScripts() {
        return getSelectedParticipant();
    }

    @Override
    public boolean canRun() {
        return isReady();
    }

    /** The selected script's run as executeScript prepares it: its number and the parameters asked for. */
    @Override
    public RunRequest getRunRequest() {
        // The script is executed here, once per call, so each request holds its own result and
        // repeated calls execute again.
        final ExecutionResult execution = executeScript();
        return new RunRequest() {
            @Override
            public int getScriptIndex() {
                return execution.getScriptId();
            }

            @Override
            public List<Participant> getParameters() {
                return execution.getDownloads();
            }
        };
    }

    /** Dispatches the run of the script under the point of view (dispatchRun). */
    @Override
    public void run(PointOfView pov, int scriptIndex) {
        // The index argument becomes dispatchRun's threshold, so run(pov, 3) dispatches with
        // threshold 3.
        dispatchRun(pov, scriptIndex);
    }

    /** Reads the scripts anew (update). */
    @Override
    public void load() {
        update();
    }

    @Override
    public void applyEnabled(boolean enable) {
        applyChange(enable);
    }

    @Override
    public Object getBus() {
        return getCommandBus();
    }

    static {
        // Same texts and order as the three column constants, with one class per name at the same
        // index, each one Object.
        COLUMN_NAMES = new String[]{"Label", "Name", "Has Errors"};
        COLUMN_CLASSES = new Class[]{Object.class, Object.class, Object.class};
    }
}
