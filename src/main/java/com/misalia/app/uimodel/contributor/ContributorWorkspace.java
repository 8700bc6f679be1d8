/*
 * Holds the view state behind a contributor status panel. For the current process session and
 * record, it queries the command bus and keeps the returned entries, options, data sources and
 * readiness flags. It pushes these into the panel and into two lazily built data sources. Process
 * choice comes in through applySession or applyProcess, and the enabled flag through applyEnabled;
 * each ends in refreshState, which reloads everything and then fires a change to bound listeners.
 * The batch-action choices live in one selectable value whose first option is the selection
 * helper, with a placeholder selector for when nothing is chosen. Many public methods near the end
 * forward to the members above under the names that panels and dialogs call.
 */
package com.misalia.app.uimodel.contributor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.misalia.app.command.process.contributor.ContributorQuery;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.binding.DefaultedOptions;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.binding.ListOptions;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.binding.OwnedSelectableValue;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.binding.SelectableValue;
import com.misalia.app.common.action.StateListener;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.ListSelectionHelper;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.output.OutputData;
import com.misalia.app.api.ledger.process.ProcessKey;
import com.misalia.app.common.uimodel.SelectionBinding;
import com.misalia.app.data.model.process.ProcessEntry;
import com.misalia.app.data.model.process.ProcessFilterKind;
import com.misalia.app.data.model.process.ProcessFunction;
import com.misalia.app.data.model.process.ProcessInfo;
import com.misalia.app.data.model.process.ProcessOption;
import com.misalia.app.data.model.process.ProcessSession;
import com.misalia.app.data.model.process.ProcessState;
import com.misalia.app.data.model.process.ProcessStep;
import com.misalia.app.data.model.record.Record;
import com.misalia.app.data.model.record.RecordDetail;
import com.misalia.app.document.model.entity.Element;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.swing.action.VetoChain;
import com.misalia.app.uimodel.display.RecordPickerViewModel;
import com.misalia.app.uimodel.editor.ItemSelectionModel;
import com.misalia.app.uimodel.selection.ModelSource;
import com.misalia.app.uimodel.editor.SelectionHandler;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.text.value.DataValue;
import com.misalia.base.model.value.DomainValue;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.text.value.ValueKey;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.text.Strings;
import com.misalia.basis.util.lang.ValueHolder;
import com.misalia.basis.util.logging.Logger;
import com.misalia.client.command.CommandBus;

public final class ContributorWorkspace extends PropertyOwner implements SelectionHandler{
	public final static String KEY_0=ProcessEntry.key(0),
			KEY_1=ProcessEntry.key(1),KEY_2=ProcessEntry.key(2),
			KEY_5=ProcessEntry.key(5),KEY_8=ProcessEntry.key(8),
			KEY_3=ProcessEntry.key(3),KEY_4=ProcessEntry.key(4),
			KEY_6=ProcessEntry.key(6),
			KEY_7 =ProcessEntry.key(7);
	public final static String SELECTED="Selected";
	public final static String LABEL_0=ProcessOption.key(0),
			LABEL_1=ProcessOption.key(1),
			LABEL_2 =ProcessOption.key(2),
			LABEL_3=ProcessOption.key(3),
			LABEL_4 =ProcessOption.key(4);
	/**
	 * The status list panel's columns: the acceptance list's are {@code KEY_0} to {@code KEY_8},
	 * the submission list's {@code LABEL_0} to {@code LABEL_4}, in column order.
	 */
	public final static String ACCEPTANCE_PACKAGE_TYPE=KEY_0,
			ACCEPTANCE_SUBMITTER_PARTICIPANT=KEY_1,
			ACCEPTANCE_SUBMISSION_STATUS=KEY_2,
			ACCEPTANCE_PARTICIPANT_STATUS=KEY_3,
			ACCEPTANCE_INCHARGE=KEY_4,
			ACCEPTANCE_SUBMITTER=KEY_5,
			ACCEPTANCE_SUBMITTED_AT=KEY_6,
			ACCEPTANCE_WHEREABOUTS=KEY_7,
			ACCEPTANCE_WHEREABOUTS_STATUS=KEY_8;
	public final static String SUBMISSION_PACKAGE_TYPE=LABEL_0,
			SUBMISSION_STATUS=LABEL_1,
			SUBMISSION_SUBMITTER=LABEL_2,
			SUBMISSION_WHEREABOUTS=LABEL_3,
			SUBMISSION_WHEREABOUTS_STATUS=LABEL_4;
	private final static Class OWNER_CLASS= ContributorWorkspace.class;
	private final static Logger LOGGER=new Logger(OWNER_CLASS);
	/**
	 * Text handed to ProcessLabel in labelFor, looked up by locale.
	 */
	private final static LocalizedText SELECT_PROCESS_TEXT=new LocalizedText(new String[][]{
			{"en","(Please click to select a process.)"},
			{"ja","(\u30af\u30ea\u30c3\u30af\u3057\u3066\u696d\u52d9\u30d7\u30ed\u30bb\u30b9\u3092\u9078\u629e\u3057\u3066\u4e0b\u3055\u3044)"}
	});
	/**
	 * Static, so every workspace shares one placeholder; it selects no entry and never reports
	 * itself complete.
	 */
	private static ContributorSelector defaultSelector=new EmptyContributorSelector();
	/**
	 * Package-private because EmptyContributorSelector.getLabel reads it.
	 */
	static final LocalizedText CHOOSE_TEXT=new LocalizedText(new String[][]{
			{"ja","\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044..."},{"en","Please choose..."}
	});
	/**
	 * A field initializer, so it is already set when the constructor calls createSelectorSource,
	 * which puts it first among the options.
	 */
	private ContributorSelector selector= new ContributorSelectionHelper(this);
	static final LocalizedText PRINT_TEXT=new LocalizedText(new String[][]{
			{"ja","\u5370\u5237"},{"en","Print"}
	});
	/**
	 * Passed to lazy.get by formSource and summarySource, which cast whatever comes back.
	 */
	private final BindingFactory panelLoaderFactory= new ContributorPanelLoaderFactory(this);
	private final BindingFactory summaryLoader= new ContributorSummaryLoaderFactory(this);
	final com.misalia.app.uimodel.contributor.ContributorPanel panel;
	final CommandBus commandBus;

	private final VetoChain vetoChain;
	final RecordRepository repository;

	private final BundleLoader bundleLoader;
	private final ModelSource modelSource;

	final CommentFilter commentFilter;
	private final LazyHolder lazy=new LazyHolder();

	final SelectableValue<ContributorSelector> selectorSource;
	private final ButtonAction stateWatcherAction;
	private final ButtonAction filterAction;
	private final ButtonAction clearAction;

	private final ButtonAction applyAction;

	private final ItemSelectionModel itemSelection;


	/**
	 * Both start empty and are replaced by refreshState, which sorts the query's lists in place;
	 * indexOf and the find methods scan them in that sorted order.
	 */
	List<ProcessEntry> entries= Collections.emptyList();

	List<ProcessOption> options= Collections.emptyList();

	DataValue<ProcessStep> primarySource;

	DataValue<RecordDetail> secondarySource;

	DataValue tertiarySource;
	ProcessInfo info;
	/**
	 * Cleared on every refreshState, so checks never outlast a reload.
	 */
	final Set<ProcessEntry> selectedEntries=new HashSet<>();
	/** The checked rows, for the select-all and unselect-all commands. */
	final Set<ProcessEntry> filteredEntries=selectedEntries;
	/**
	 * Set through setCurrentItem; while null, resolveItem falls back to the selection model's
	 * record.
	 */
	private Record currentItem;
	/**
	 * Copied from the last query and both false when there is no session or record; the tab-enable
	 * checks read them.
	 */
	private boolean primaryReady;
	private boolean secondaryReady;
	private final ValueHolder<OutputData> outputSink;




	public ContributorWorkspace(com.misalia.app.uimodel.contributor.ContributorPanel panel, ItemSelectionModel selectionModel,
								BundleLoader bundleLoader, RecordRepository repository, ModelSource modelSource,
								CommentFilter commentFilter, ValueHolder<OutputData> outputSink){
		super(panel);
		this.panel=panel;
		this.commandBus=panel.getCommandBus();
		this.vetoChain=panel.getWindowContext().getVetoChain();
		this.repository=repository;
		this.bundleLoader=bundleLoader;
		this.modelSource=modelSource;
		this.commentFilter=commentFilter;
		// Registered before anything can call formSource or summarySource.
		register(lazy);
		itemSelection=selectionModel;
		// From here the selection model calls handle on this workspace.
		itemSelection.setHandler(this);
		this.selectorSource= createSelectorSource();
		stateWatcherAction=createStateWatcher();
		filterAction=createFilterAction();
		clearAction=createClearAction();
		applyAction=createApplyAction();
		this.outputSink=outputSink;

	}

	public VetoChain vetoChain(){
		return vetoChain;
	}

	/**
	 * Always false; nothing held here is marked as an unsaved edit.
	 */
	@Override
	public boolean isModified(){
		return false;
	}

	final ModelSource getModelSource(){
		return modelSource;
	}

	/**
	 * Falls back to the shared placeholder when the current choice holds null, so callers never
	 * get null.
	 */
	final ContributorSelector getSelector(){
		ContributorSelector selector=selectorSource.current().get();
		if(selector==null){
			selector=defaultSelector;
		}
		return selector;
	}
	/**
	 * The selection helper comes first, then the four filters. DefaultedOptions falls back to
	 * defaultSelector, the same placeholder getSelector() uses.
	 */
	private SelectableValue<ContributorSelector> createSelectorSource() {
		// The helper set in the field initializer goes first, so it is option 0.
		List<ContributorSelector> list=new ArrayList<>();
		list.add(selector);
		list.add(new ContributorPrimaryFilter(this, ProcessFilterKind.PRIMARY));
		list.add(new ContributorSecondaryFilter(this, ProcessFilterKind.SECONDARY));
		list.add(new ContributorTertiaryFilter(this, ProcessFilterKind.TERTIARY));
		list.add(new ContributorAssignedFilter(this, ProcessFilterKind.ASSIGNED));
		return new OwnedSelectableValue(this,
				new DefaultedOptions(
						new ListOptions(this,list,null), defaultSelector));
	}

	private ButtonAction createStateWatcher() {
		return new ContributorStateWatcher(this);
	}
	private ButtonAction createFilterAction(){
		return new com.misalia.app.uimodel.contributor.ContribFilterTask(this);
	}
	private ButtonAction createClearAction(){
		return new com.misalia.app.uimodel.contributor.ContribClearTask(this);
	}
	private ButtonAction createApplyAction(){
		return new com.misalia.app.uimodel.contributor.ContributorApplyTask(this, this, getModelSource());
	}



	public ObservableValue<String> titleFor(ViewContext context){
		return new com.misalia.app.uimodel.contributor.ContributorTitleSupplier(this,context);
	}

	public SelectableValue<ContributorSelector> selectorSource() {
		return selectorSource;
	}

	public ButtonAction stateWatcherAction(){
		return stateWatcherAction;
	}
	public ButtonAction filterAction(){
		return filterAction;
	}
	public ButtonAction clearAction(){
		return clearAction;
	}
	public ButtonAction applyAction(){
		return applyAction;
	}
	public RecordRepository repository(){
		return repository;
	}
	public ItemSelectionModel itemSelection(){
		return itemSelection;
	}

	public SelectableValue<DataValue<Record>> selectionSource(){
		return itemSelection.getSelectionValue();
	}


	/**
	 * Built on first call through the panel loader factory; refreshState sets its value to the
	 * entry matching the panel's record and function.
	 */
	public DataSource<ProcessEntry> formSource(){
		return (DataSource<ProcessEntry>)lazy.get(panelLoaderFactory);
	}

	/**
	 * Returns the position of the first option whose column-0 value has a key matching t, or -1 if
	 * none. Example: with options sorted so their first keys are a, b and c, a key matching b
	 * gives 1.
	 */
	public int indexOf(ValueKey t){
		int i=0;
		for(ProcessOption option:this.options){
			DataValue value=(DataValue) option.valueAt(0);
			if(value.getKey().matches(t)){
				return i;
			}
			i++;
		}
		return -1;
	}
	/**
	 * Like formSource but with the summary factory; refreshState sets its value to findOption's
	 * result.
	 */
	public DataSource summarySource(){
		return (DataSource)lazy.get(summaryLoader);
	}

	/**
	 * canOpenDialog and canSelectProcess forward here.
	 */
	public boolean hasSelectedEntry(){
		return itemSelection.getSelectedEntry()!=null;
	}
	/**
	 * Every call builds and initializes a new model from the resolved record and the current
	 * session.
	 */
	public com.misalia.app.uimodel.contributor.ProcessListModel createProcessList(){
		ProcessListModel model=new ProcessListModel((com.misalia.client.remote.RequestExecutor) commandBus, repository, resolveItem(),
				currentSession());
		model.initialize();
		return model;
	}
	/**
	 * Also a new, initialized model per call, using the bus's account.
	 */
	public RecordPickerViewModel createRecordPicker(){
		RecordPickerViewModel model=
				new RecordPickerViewModel(commandBus, this, repository, commandBus.getAccount(),
						bundleLoader);
		model.initialize();
		return model;
	}

	/**
	 * Each call returns a new runner carrying the pre- and post-edit tasks and the selection; the
	 * middle task slot gets null.
	 */
	@Override
	public ButtonAction handle(DomainValue<Element> itemSelectionData, Runnable preEditTask, Runnable postEditTask){
		return new ContributorActionRunner(this, vetoChain, preEditTask, null, postEditTask, itemSelectionData);
	}

	/**
	 * Refreshes the panel only; contributor data is reloaded just by refreshState.
	 */
	void setCurrentItem(Record item){
		this.currentItem=item;
		panel.refresh();
	}
	/**
	 * A record set by setCurrentItem wins over the selection model's; setting null restores the
	 * fallback.
	 */
	final Record resolveItem(){
		Record item=this.currentItem;
		if(item!=null){
			return item;
		}
		return itemSelection.getSelectedRecord();
	}
	/**
	 * The session goes onto the panel before the reload, so the query sees it through
	 * currentSession.
	 */
	public void applySession(ProcessSession s){
		this.panel.setSession(s);
		panel.refresh();
		refreshState();
	}

	public ProcessSession currentSession(){
		return panel.getSession();
	}
	/**
	 * Returns early when the value is unchanged, so repeating it triggers no reload.
	 */
	public void applyEnabled(boolean b){
		if(this.panel.isEnabledState()==b){
			return;
		}
		this.panel.setEnabledState(b);
		refreshState();
	}

	public boolean isEnabled(){
		return panel.isEnabledState();
	}
	public void reset(){
	}
	// Reloads the contributor data for the current session and item.
	void refreshState(){
		// Needs both a session and a record; otherwise every loaded field is cleared and the panel
		// state is set to null, which makes canSelectWorkspace false.
		if(currentSession()!=null&&resolveItem()!=null){
			// All results are read from the executed query that the bus returns.
			final ContributorQuery q=commandBus.execute(new ContributorQuery(repository,currentSession(),resolveItem()));
			primarySource=q.getPrimarySource();
			secondarySource=q.getSecondarySource();
			tertiarySource=q.getTertiarySource();
			info=q.getInfo();
			outputSink.set(q.getOutput());
			entries=q.getEntries();
			// Sorted in place by field 0, with field 1 breaking ties; findEntry returns the first
			// match in this order.
			Collections.sort(entries,
					ProcessEntry.comparator(new int[]{0,1}));
			options=q.getOptions();
			Collections.sort(options,
					ProcessOption.comparator(new int[]{0}));
			primaryReady=q.isPrimaryReady();
			secondaryReady=q.isSecondaryReady();
			// Sets the flag on the panel directly, since applyEnabled would call refreshState
			// again.
			if(this.panel.isEnabledState()){
				if(!primaryReady){
					this.panel.setEnabledState(false);
				}
			} else{
				if(!secondaryReady){
					this.panel.setEnabledState(true);
				}
			}
			this.panel.setState(q.getState());
		}else{
			primarySource=null;
			secondarySource=null;
			tertiarySource=null;
			info= null;
			outputSink.set(null);
			entries=Collections.emptyList();
			options=Collections.emptyList();
			primaryReady=false;
			secondaryReady=false;
			this.panel.setState((ProcessState)null);
		}
		// Runs in both branches. Checks are dropped, both data sources are pointed at the entry
		// and option matching the panel, and listeners are told last, once every value is in
		// place.
		this.selectedEntries.clear();
		formSource().setValue(findEntry());
		summarySource().setValue(findOption());
		fireChanged();

	}
	public boolean hasPrimaryData(){
		return primaryReady;
	}
	public boolean hasSecondaryData(){
		return secondaryReady;
	}
	/**
	 * Creates new source and label objects on each call.
	 */
	public ObservableValue<String> labelFor(ViewContext context){
		ContributorDataSources sources=new ContributorDataSources(this);
		return new ProcessLabel(sources, context, SELECT_PROCESS_TEXT);
	}

	/**
	 * Copies the entry's record and function to the panel, or clears both for null; no reload
	 * follows.
	 */
	void applyEntry(ProcessEntry entry){
		if(entry!=null){
			panel.setItem(entry.getItem());
			this.panel.setFunction(entry.getFunction());
		} else{
			panel.setItem((Record)null);
			panel.setFunction((ProcessFunction)null);
		}
		fireChanged();
	}

	/**
	 * Returns the first entry whose record and function both equal the panel's, or null; that
	 * includes the case where entries is empty after a cleared refresh.
	 */
	final ProcessEntry findEntry(){
		for(ProcessEntry entry:this.entries){
			if(Strings.notEqual(panel.getItem(),entry.getItem())){
				continue;
			}
			if(Strings.notEqual(panel.getFunction(),entry.getFunction())){
				continue;
			}
			return entry;
		}
		return null;
	}

	/**
	 * Unlike applyEntry, the record always comes from resolveItem; only the function follows the
	 * option.
	 */
	void applyOption(ProcessOption option ){
		if(option!=null){
			panel.setItem(resolveItem());
			this.panel.setFunction(option.getFunction());
		} else{
			panel.setItem(resolveItem());
			panel.setFunction((ProcessFunction)null);
		}
		fireChanged();
	}
	/**
	 * Matches on function alone, taking the first option in sorted order, or null.
	 */
	final ProcessOption findOption(){
		for(ProcessOption option:this.options){
			if(!Strings.notEqual(panel.getFunction(),option.getFunction())){
				return option;
			}
		}
		return null;
	}

	public boolean isValid(){
		return panel.isValid();
	}

	// The members above as the status list panel (swing.contributor's ContributorPanel, StatusTabs and
	// TabChangeListener) reads them.
	public ButtonAction getRefreshAction(){
		return stateWatcherAction;
	}
	public ObservableValue<String> acceptanceValue(ViewContext context){
		return labelFor(context);
	}
	public ObservableValue<String> statusValue(ViewContext context){
		return titleFor(context);
	}
	public ButtonAction getBatchAction(){
		return applyAction;
	}
	public boolean isReady(){
		return isValid();
	}
	public SelectionBinding<DomainValue<Element>> participants(){
		return itemSelection.getListModel();
	}
	public ItemSelectionModel getSubmissionState(){
		return itemSelection;
	}
	public VetoChain getTabSelection(){
		return vetoChain;
	}
	public void bindTabs(StateListener tabs){
		addBindingListener(tabs);
	}
	public DataSource<ProcessEntry> acceptanceRows(){
		return formSource();
	}
	public DataSource submissionRows(){
		return summarySource();
	}
	/** The batch action's choices as the action type box lists and selects them: one binding, kept here, since the box holds it weakly. */
	private ItemBinding<ContributorSelector> actionType;
	/**
	 * Created on first call and reused after that; the cast holds because createSelectorSource
	 * builds an OwnedSelectableValue.
	 */
	public ItemBinding<?> getActionType(){
		if(actionType==null){
			actionType=new ListSelectionHelper<ContributorSelector>(this,
					((OwnedSelectableValue<ContributorSelector>) selectorSource).getOptions());
		}
		return actionType;
	}
	public ButtonAction getSelectAllAction(){
		return filterAction;
	}
	public ButtonAction getUnselectAllAction(){
		return clearAction;
	}
	public boolean isAcceptanceTabEnabled(){
		return hasPrimaryData();
	}
	public boolean isSubmissionTabEnabled(){
		return hasSecondaryData();
	}
	public boolean isAcceptanceSelected(){
		return isEnabled();
	}
	public void setShowAll(boolean b){
		applyEnabled(b);
	}
	// The select-all and unselect-all commands' names (ContribFilterTask, ContribClearTask).
	final DataSource<ProcessEntry> getEntrySource(){
		return formSource();
	}
	final FilterContext getFilterContext(){
		return new FilterContext();
	}
	/** The chosen batch action as those commands ask for it: its state holds none before a choice. */
	final class FilterContext{
		/**
		 * Each call returns a new view that reads the options on every getValue, so it tracks
		 * later choices; a negative selected index gives null.
		 */
		ObservableValue<ContributorSelector> getState(){
			return new ObservableValue<ContributorSelector>(){
				@Override
				public ContributorSelector getValue(){
					SingleSelectionListModel<ContributorSelector> choices=
							((OwnedSelectableValue<ContributorSelector>) selectorSource).getOptions();
					return choices.getSelectedIndex()<0 ? null : choices.getSelectedItem();
				}
			};
		}
	}
	/** The refresh, as the simulator agent runs it: loads the lists for the chosen participant. */
	public void apply(){
		// Runs the state watcher action directly.
		stateWatcherAction.execute();
	}
	// What the process dialog and the view button read (CommentDialogAction, SelectWorkspaceAction).
	public ProcessListModel getProcessList(){
		return createProcessList();
	}
	public RecordPickerViewModel getRecordPicker(){
		return createRecordPicker();
	}
	/** The process chosen in the dialog: the server's process keys are sessions. */
	public void applyProcess(ProcessKey process){
		// The cast throws at run time for a key that is not a session.
		applySession((ProcessSession) process);
	}
	/** A process may be chosen once a participant is. */
	public boolean canOpenDialog(){
		return hasSelectedEntry();
	}
	/** Whether the workspace's contents may be viewed: where the participant has a workspace in the process. */
	public boolean canViewContents(){
		return canSelectWorkspace();
	}
	public boolean isAcceptanceTabSelected(){
		return isAcceptanceSelected();
	}
	public boolean canSelectWorkspace(){
		// Non-null once refreshState has loaded a state; null when there is no session or record.
		return panel.getState()!=null;
	}

	/** The processes to choose from. */
	public ProcessModel createProcessModel(){
		return createProcessList();
	}

	/** The process of the current session, as the process dialog shows it beside its notices; null for none. */
	public com.misalia.app.uimodel.process.ProcessSelection getCurrentProcess(){
		// Captures the session at call time, so the returned selection keeps it even after another
		// session is applied.
		final ProcessSession session=currentSession();
		return session==null?null:()->session;
	}

	/** Whether a process may be chosen. */
	public boolean canSelectProcess(){
		return canOpenDialog();
	}

	/** Applies the chosen process; none changes nothing. */
	public void applySelection(com.misalia.app.domain.model.process.ProcessInfo process){
		// Null is ignored; any other value is cast to a process key and applied as a session,
		// which reloads the lists.
		if(process!=null){
			applyProcess((ProcessKey) process);
		}
	}
}
