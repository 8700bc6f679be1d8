/*
 * MVC model of the contributor panel. It pairs a selected process, kept on the panel host, with a
 * current participant set, and refreshSelection loads that pair's contributor records, fields,
 * state, summary and print and save flags through a ContributorValuesTask. The choice holder
 * offers five ParticipantFilter candidates, and the four commands read the choice and
 * selectedRecords to mark, clear or process records. setProcessId and setReady end in
 * refreshSelection, and ContributorActionItem calls it after setCurrentSet. refreshSelection
 * clears selectedRecords, preselects a row in both tables and fires a change. The selected
 * document, request, config and initialized flag live on the panel host, so this model shares that
 * state with it.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.client.session.TaskFactory;
import com.misalia.app.core.entity.ref.ApplicationInfo;
import com.misalia.app.core.entity.ref.ContributorWorkspace;
import com.misalia.app.core.entity.ref.UserRef;
import com.misalia.app.core.entity.record.ChoiceKind;
import com.misalia.app.core.entity.record.ContributorField;
import com.misalia.app.core.entity.record.ContributorPick;
import com.misalia.app.core.entity.record.ContributorRecord;
import com.misalia.app.core.entity.record.ContributorSpec;
import com.misalia.app.domain.model.workspace.ProcessId;
import com.misalia.app.core.entity.record.ProcessState;
import com.misalia.app.common.localledger.LedgerSummary;
import com.misalia.app.common.model.DefaultRowSource;
import com.misalia.app.common.binding.ItemFactory;
import com.misalia.app.common.model.ListRowSource;
import com.misalia.app.common.model.RowProvider;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.model.SelectionRowSource;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.view.TableView;
import com.misalia.app.common.model.ValueCache;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.service.remote.task.ContributorValuesTask;
import com.misalia.app.swing.action.WeakListenerSet;
import com.misalia.app.uimodel.editor.ActionTaskProvider;
import com.misalia.app.uimodel.editor.LogModel;
import com.misalia.app.uimodel.editor.SelectionHolder;
import com.misalia.app.uimodel.print.PrintPanel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.util.lang.ValueHolder;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.lang.SummaryHolder;
import com.misalia.basis.util.lang.ValueUtils;
import com.misalia.basis.util.logging.Logger;
import com.misalia.framework.ui.command.Command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 業務プロセスパネルのMVCモデル
 *
 */
public final class ContributorPanelModel extends SettingsModel implements ActionTaskProvider {
	public static final String recordColumn0=ContributorRecord.columnName(0);
	public static final String recordColumn1=ContributorRecord.columnName(1);
	public static final String recordColumn2=ContributorRecord.columnName(2);
	public static final String recordColumn5=ContributorRecord.columnName(5);
	public static final String recordColumn8=ContributorRecord.columnName(8);
	public static final String recordColumn3=ContributorRecord.columnName(3);
	public static final String recordColumn4=ContributorRecord.columnName(4);
	public static final String recordColumn6=ContributorRecord.columnName(6);
	public static final String recordColumn7=ContributorRecord.columnName(7);
	public static final String selectedLabel="Selected";
	public static final String fieldColumn0=ContributorField.columnName(0);
	public static final String fieldColumn1=ContributorField.columnName(1);
	public static final String fieldColumn2=ContributorField.columnName(2);
	public static final String fieldColumn3=ContributorField.columnName(3);
	public static final String fieldColumn4=ContributorField.columnName(4);
	// The acceptance status table's columns (the records' columns in their order) and the submission
	// status table's (the fields' columns), for the contributor panel.
	public static final String ACCEPTANCE_PACKAGE_TYPE=recordColumn0;
	public static final String ACCEPTANCE_SUBMITTER_PARTICIPANT=recordColumn1;
	public static final String ACCEPTANCE_SUBMISSION_STATUS=recordColumn2;
	public static final String ACCEPTANCE_PARTICIPANT_STATUS=recordColumn3;
	public static final String ACCEPTANCE_IN_CHARGE=recordColumn4;
	public static final String ACCEPTANCE_SUBMITTER=recordColumn5;
	public static final String ACCEPTANCE_SUBMITTED_AT=recordColumn6;
	public static final String ACCEPTANCE_WHEREABOUTS=recordColumn7;
	public static final String ACCEPTANCE_WHEREABOUTS_STATUS=recordColumn8;
	public static final String SUBMISSION_PACKAGE_TYPE=fieldColumn0;
	public static final String SUBMISSION_STATUS=fieldColumn1;
	public static final String SUBMISSION_SUBMITTER=fieldColumn2;
	public static final String SUBMISSION_WHEREABOUTS=fieldColumn3;
	public static final String SUBMISSION_WHEREABOUTS_STATUS=fieldColumn4;
	private static final Class ownClass=ContributorPanelModel.class;
	private static final Logger logger=new Logger(ownClass);
	private static final LocalizedText pleaseSelectText=new LocalizedText(
	new String[][] {
			{ "en", "(Please click to select a process.)" },
			{ "ja", "(クリックして業務プロセスを選択して下さい)" }

	});
	/**
	 * The fallback filter used when nothing is chosen: it allows no record and shows the "please
	 * choose" text.
	 */
	private static ParticipantFilter emptyChoice=new EmptyContributorChoice();
	static final LocalizedText chooseText=new LocalizedText(
			new String[][] {
					{ "ja", "選択してください..." },
					{ "en", "Please choose..." }

			});
	/**
	 * Instance initializers run before the constructor body, so this is already set when
	 * createChoiceHolder puts it first among the candidates.
	 */
	private ParticipantFilter defaultChoice=new ContributorPrintSupport(this);
	static final LocalizedText printText=new LocalizedText(
			new String[][] {
					{ "ja", "印刷" },
					{ "en", "Print" }

			});
	private final ItemFactory selectionLister=new ContributorTableFactory(this);
	private final ItemFactory nameLister=new ContributorListFactory(this);
	final ContributorModule panelHost;
	final TaskFactory session;
	private final WeakListenerSet swingHost;
	final ApplicationInfo appContext;
	private final LocaleContext localeContext;
	private final LogModel logModel;
	final ContributorCheck listener;
	
	private final ValueCache groupHolder=new ValueCache();

	final RowSource<ParticipantFilter> choiceHolder;
	private final Command applyTaskFactory;
	private final Command clearTaskFactory;
	private final Command applyAllFactory;
	private final Command clearAllFactory;

	private final SelectionHolder selectionSource;
	/**
	 * These lists start empty, and refreshSelection replaces and sorts them on every load.
	 */
	List<ContributorRecord> contributorRecords=Collections.emptyList();
	List<ContributorField> contributorFields=Collections.emptyList();
	ValueHolder<ContributorSpec> primaryHolder;
	ValueHolder<ContributorWorkspace> secondaryHolder;
	/**
	 * Holds the tertiary value from the last load; refreshSelection sets it to null when no
	 * process or set is chosen.
	 */
	ValueHolder tertiaryHolder;
	ProcessState state;
	/**
	 * The records marked for the batch task. SelectedContributorsUpdater fills this set, and
	 * ClearSelectionAction and refreshSelection empty it. Membership depends on
	 * ContributorRecord's equals and hashCode.
	 */
	final Set<ContributorRecord> selectedRecords=new HashSet<ContributorRecord>();	
	/**
	 * When non-null, this takes precedence over the selection source's current user in
	 * getCurrentSet.
	 */
	UserRef currentSet;
	private boolean canPrint;
	private boolean canSave;
	private final SummaryHolder<LedgerSummary> summaryHolder;
	
	/**
	 * MVCモデルを作成します．
	 * 
	 * @param panelHost パネルホスト
	 * @param selectionSource 選択元
	 * @param localeContext ロケールコンテキスト
	 */
	public ContributorPanelModel(
		final ContributorModule panelHost,
		final SelectionHolder selectionSource,
		final LocaleContext localeContext,
		final ApplicationInfo appContext,
		final LogModel logModel,
		final ContributorCheck listener,
		final SummaryHolder<LedgerSummary> summaryHolder
	) {
		super(panelHost);
		this.panelHost=panelHost;
		this.session=panelHost.getSession();
		this.swingHost=panelHost.getSwingHost().createChild();
		this.appContext=appContext;
		this.localeContext=localeContext;
		// logModel must be assigned before createClearAllFactory, which reads it through
		// getViewHolder.
		this.logModel=logModel;
		this.listener=listener;
		registerCache(groupHolder);
		this.selectionSource=selectionSource;
		selectionSource.addListener(this);
		choiceHolder=createChoiceHolder();
		applyTaskFactory=createApplyTaskFactory();
		clearTaskFactory=createClearTaskFactory();
		applyAllFactory=createApplyAllFactory();
		clearAllFactory=createClearAllFactory();
		// refreshSelection writes to summaryHolder, so it cannot work until this last assignment
		// has run.
		this.summaryHolder=summaryHolder;
	}
	
	public WeakListenerSet getPanel() {
		return swingHost;
	}
	
	@Override
	public boolean isReadOnly () {
		return false;
	}
	
	final LogModel getViewHolder() {
		return logModel;
	}
	
	/**
	 * Returns emptyChoice instead of null, so callers such as SelectedContributorsUpdater can call
	 * isSelectable without a null check.
	 */
	final ParticipantFilter getCurrentChoice() {
		ParticipantFilter result=choiceHolder.get().value();
		if (result == null) {
			result=emptyChoice;
		}
		return result;
	}
	
	/**
	 * The five candidates are ordered as the print choice, then FIRST to FOURTH. The list source
	 * is wrapped in a DefaultRowSource given emptyChoice, and then in a SelectionRowSource that
	 * holds the chosen value.
	 */
	private RowSource<ParticipantFilter> createChoiceHolder() {
		final List<ParticipantFilter> candidates=new ArrayList<ParticipantFilter>();
		candidates.add(defaultChoice);
		candidates.add(new FirstKindChoice(this,ChoiceKind.FIRST));
		candidates.add(new SecondKindChoice(this,ChoiceKind.SECOND));
		candidates.add(new ThirdKindChoice(this,ChoiceKind.THIRD));
		candidates.add(new FourthKindChoice(this,ChoiceKind.FOURTH));
		final RowProvider<ParticipantFilter> temp1=
			new ListRowSource<ParticipantFilter>(this,candidates,null);
		final RowProvider<ParticipantFilter> temp2=
			new DefaultRowSource<ParticipantFilter>(temp1,emptyChoice);
		return new SelectionRowSource<ParticipantFilter>(this,temp2);
	}
	
	private Command createApplyTaskFactory() {
		return new ContributorActionItem2(this);
	}
	
	private Command createClearTaskFactory() {
		return new  SelectedContributorsUpdater(this);
	}
	
	/**
	 * The action built here empties selectedRecords, and getApplyAllFactory hands it out.
	 */
	private Command createApplyAllFactory() {
		return new ClearSelectionAction(this);
	}
	
	private Command createClearAllFactory() {
		// The batch task gets this model as both its owner and its settings, and the log model as
		// its task service. getClearAllFactory hands it out.
		return new ApplyContributorTask(this,this,getViewHolder());
	}


	public ValueSource<String> createRecordLister(
		final Translator translator
	) {
		return new ParticipantLabelSupplier(this,translator);
	}
	
	public RowSource<ParticipantFilter> getChoiceHolder() {
		return choiceHolder;
	}
	
	public Command getApplyTaskFactory() {
		return applyTaskFactory;
	}
	
	public Command getClearTaskFactory() {
		return clearTaskFactory;
	}
	
	public Command getApplyAllFactory() {
		return applyAllFactory;
	}
	
	public Command getClearAllFactory() {
		return clearAllFactory;
	}

	public ApplicationInfo getAppContext() {
		return appContext;
	}
	
	public SelectionHolder getSelectionSource() {
		return selectionSource;
	}

	public RowSource<ValueHolder<UserRef>> getSelectionHolder() {
		return selectionSource.getHolder();
	}
	
	@SuppressWarnings("unchecked")
	public TableView<ContributorRecord> getRecordLister() {
		// The table is built lazily and cached in groupHolder under the selectionLister factory.
		// The unchecked cast relies on that factory making ContributorRecord tables.
		return (TableView<ContributorRecord>)groupHolder.get(selectionLister);
	}
	
	
	public TableView getFieldLister() {
		return (TableView)groupHolder.get(nameLister);
	}
	
	/**
	 * Compares the label of column 0 of each field, in the sorted order set by refreshSelection,
	 * and returns -1 when the list is empty or nothing matches.
	 */
	public int indexOfField(
		final Label key
	) {
		int result=0;
		for(final ContributorField f:contributorFields) {
			if( ((ValueHolder)f.getHolder(0)).label().matches(key) ) {
				return result;
			}
			++result;
		}
		return -1;
	}

	public boolean hasSelectionSource() {
		return (selectionSource.getSelected() != null);
	}

	/**
	 * Uses getCurrentSet, which may fall back to the selection source, and loads the new model
	 * before returning it so its list is ready.
	 */
	public ProcessListModel createProcessList() {
		final ProcessListModel result= new ProcessListModel(
				session,
				appContext,
				getCurrentSet(),
				getSelectedProcess()
		);
		result.load();
		return result;
	}
	
	public PrintPanel createProcessPanel() {
		final PrintPanel result=new PrintPanel(
				session,
				this,
				appContext,
				getLocaleProvider().getLocale(),
				localeContext);
		result.load();
		return result;
	}

	/**
	 * The continuation becomes the action's initializer and retry becomes its failure handler. No
	 * success handler is given, and v supplies the UserRef to switch to.
	 */
	@Override
	public Command createActionTask(
		final ValueHolder<UserRef> v,
		final Runnable continuation,
		final Runnable retry
	) {
		return new ContributorActionItem(
				this,swingHost,
				continuation,
				null,
				retry,
				v
		);
	}
	
	/**
	 * Clears the form values but does not reload. Callers follow with refreshSelection, as
	 * ContributorActionItem does.
	 */
	void setCurrentSet(
		final UserRef v
	) {
		currentSet=v;
		this.panelHost.clearFormValues();
	}
	
	final UserRef getCurrentSet() {
		if( currentSet != null ) {
			return currentSet;
		}
		return selectionSource.getCurrent();
	}

	/**
	 * The order matters: the host first takes the new document, then the stale form values are
	 * cleared, and only then is data loaded for the new process.
	 */
	public void setProcessId(
		final ProcessId v
	) {
		panelHost.setSelectedDocument(v);
		this.panelHost.clearFormValues();
		refreshSelection();
	}
	
	/** Takes the process chosen in the process dialog. */
	public void selectProcess(
		final com.misalia.app.api.ledger.process.ProcessKey process
	) {
		setProcessId(process);
	}

	/** A process may be chosen once a participant's set is. */
	public boolean canSelectProcess() {
		return hasSelectionSource();
	}

	public ProcessId getSelectedProcess() {
		return panelHost.getSelectedDocument();
	}

	public void setReady(
		final boolean v
	) {
		// Returns at once when the flag is unchanged, so no reload happens.
		if( panelHost.isInitialized() == v )
			return;
		panelHost.setInitialized(v);
		refreshSelection();
	}

	public boolean isSaving() {
		return panelHost.isInitialized();
	}

	public void clearSelection() {
		// do nothing.
	}

	void refreshSelection() {
		// If either the process or the set is missing, every loaded value is reset to empty, null
		// or false, and the host's selected record is cleared.
		if( (getSelectedProcess() == null) || (getCurrentSet() == null) ) {
			this.primaryHolder=null;
			this.secondaryHolder=null;
			this.tertiaryHolder=null;
			this.state=null;
			summaryHolder.set(null);
			this.contributorRecords=Collections.emptyList();
			this.contributorFields=Collections.emptyList();
			this.canPrint=false;
			this.canSave=false;
			this.panelHost.setSelectedRecord((ContributorPick)null);
		}else{
			final ContributorValuesTask t=new ContributorValuesTask(
				appContext,
				getSelectedProcess(),
				getCurrentSet()
			);
			final ContributorValuesTask x=session.execute(t);
			
			this.primaryHolder=x.getPrimaryHolder();
			this.secondaryHolder=x.getSecondaryHolder();
			this.tertiaryHolder=x.getTertiaryHolder();
			this.state=x.getState();
			summaryHolder.set(x.getSummary());
			this.contributorRecords=x.getRecords();
			// Records are sorted in place by column 0 and then column 1, and fields by column 0,
			// so the lists the task returns must be mutable.
			Collections.sort(contributorRecords,ContributorRecord.comparatorFor(new int[]{0,1}));
			this.contributorFields=x.getFields();
			Collections.sort(contributorFields,ContributorField.comparatorFor(new int[]{0}));
			this.canPrint=x.canPrint();
			this.canSave=x.canSave();
			// Reconciles the host's initialized flag with the loaded permissions. If the flag is
			// set and printing is not allowed, it is cleared; if it is clear and saving is not
			// allowed, it is set. For example, with the flag set, canPrint false and canSave true,
			// the flag ends cleared.
			if( panelHost.isInitialized() ) {
				if( !this.canPrint )
					panelHost.setInitialized(false);
			}else{
				if( !this.canSave )
					panelHost.setInitialized(true);
			}
			
			panelHost.setSelectedRecord(x.getPanelState());
		}
		// Marks from a previous load are dropped on every refresh, so the batch task never acts on
		// records from another process or set.
		this.selectedRecords.clear();
		// Each table is built if needed and preselects the first row whose request and config both
		// differ from the host's, or none.
		getRecordLister().select(findFirstUnselectedRecord());
		getFieldLister().select(findFirstUnselectedField());
		fireChanged();
	}
	
	// What the status list panel reads (StatusTabbedPane, TabChangeListener, WorkspaceAction): the
	// acceptance list is shown while the host's initialized flag is set, and each list may be shown
	// while the loaded result allows it.
	public boolean isAcceptanceEnabled() {
		return canPrintSelection();
	}

	public boolean isSubmissionEnabled() {
		return canSaveSelection();
	}

	public boolean isAcceptanceSelected() {
		return isSaving();
	}

	public void setAcceptanceSelected(final boolean acceptance) {
		setReady(acceptance);
	}

	/** The workspace may be viewed once its participant, record and application are chosen. */
	public boolean canViewContents() {
		return isReady();
	}

	/** Registers a view that is told of each change of this model (and once now). */
	public void addListener(final com.misalia.framework.ui.event.ModelListener listener) {
		addModelListener(node -> listener.modelChanged(new com.misalia.framework.ui.event.ModelEvent(node)));
	}

	public boolean canPrintSelection() {
		return this.canPrint;
	}
	
	public boolean canSaveSelection() {
		return this.canSave;
	}

	public boolean isReady() {
		return panelHost.isComplete();
	}
	
	
	public ValueSource<String> createFieldLister(
		final Translator translator
	) {
		return new ContributorLabel(
			new ContributorStateSource(this),
			translator,
			pleaseSelectText
			);
	}
	
	/**
	 * Pushes the record's request and config to the host, or clears both when record is null, and
	 * then notifies listeners.
	 */
	private void setRecordSelection(
		final ContributorRecord record
	) {
		if (record != null) {
			this.panelHost.setSelectedRequest(record.getRequest());
			this.panelHost.setSelectedConfig(record.getConfig());
		}else{
			this.panelHost.setSelectedRequest(null);
			this.panelHost.setSelectedConfig(null);
		}
		fireChanged();
	}
	
	/**
	 * A record is skipped when either its request or its config is the same as the host's. For
	 * example, with the host's config X, a record with config X is passed over even if its request
	 * differs. The result is null when every record is skipped or the list is empty.
	 */
	final ContributorRecord findFirstUnselectedRecord() {
		for (final ContributorRecord record:contributorRecords) {
			if (ValueUtils.same(this.panelHost.getSelectedRequest(),record.getRequest()))
				continue;
			if (ValueUtils.same(this.panelHost.getSelectedConfig(),record.getConfig()))
				continue;
			return record;
		}
		return null;
	}
	
	private void setFieldSelection(
		final ContributorField record
	) {
		if (record != null) {
			// The host's request is always the current set, whether or not a row is given; only
			// the config follows the row.
			this.panelHost.setSelectedRequest((com.misalia.app.core.domain.model.ParticipantId) getCurrentSet());
			this.panelHost.setSelectedConfig(record.getConfig());
		}else{
			this.panelHost.setSelectedRequest((com.misalia.app.core.domain.model.ParticipantId) getCurrentSet());
			this.panelHost.setSelectedConfig(null);
		}
		fireChanged();
	}
	
	/**
	 * Only the config is compared here, because the request is always the current set.
	 */
	final ContributorField findFirstUnselectedField() {
		for (final ContributorField field:contributorFields) {
			if (ValueUtils.same(this.panelHost.getSelectedConfig(),field.getConfig())) 
				continue;
			return field;
		}
		return null;
	}

	/** The locale context that the panel's texts are shown in. */
	final LocaleContext getLocaleProvider() {
		return localeContext;
	}

	/** Takes the record chosen in the acceptance list (see {@link #setRecordSelection}). */
	void selectRecord(final ContributorRecord record) {
		setRecordSelection(record);
	}

	/** Takes the row chosen in the submission status list (see {@link #setFieldSelection}). */
	void selectField(final ContributorField field) {
		setFieldSelection(field);
	}
}
