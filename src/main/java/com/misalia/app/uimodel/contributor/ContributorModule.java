/*
 * Application model of the contributor module. It keeps the current selection (record, request,
 * process, workspace) that its child models and print actions read. It builds those child models,
 * the participant panel and the detail panel, and gives each one the shared log model, check and
 * bundle of loaded ledger tags. Print requests run a command on the command executor, show its
 * message if any, and turn the returned contents into printer pages. reset clears the selection
 * and reloads the edition view.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.document.DocumentContent;
import com.misalia.app.common.document.DocumentInfo;
import com.misalia.app.common.document.DocumentName;
import com.misalia.app.common.document.DocumentStore;
import com.misalia.app.common.localledger.LedgerTag;
import com.misalia.app.common.message.MessageContent;
import com.misalia.app.common.message.MessageView;
import com.misalia.app.common.output.DocumentPrintable;
import com.misalia.app.common.print.Printer;
import com.misalia.app.model.entity.contribution.ContributionEntry;
import com.misalia.app.model.entity.contribution.ContributionForm;
import com.misalia.app.domain.model.workspace.ProcessId;
import com.misalia.app.domain.model.workspace.Workspace;
import com.misalia.app.model.entity.ledger.Application;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.model.entity.meta.ViewKind;
import com.misalia.app.service.command.application.ApplicationStateQuery;
import com.misalia.app.service.command.contribution.PrintEntryCommand;
import com.misalia.app.service.command.contribution.PrintFormCommand;
import com.misalia.app.swing.common.ModifiedMarkListener;
import com.misalia.app.swing.common.WindowTitleUpdater;
import com.misalia.app.uimodel.browser.EditionView;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.app.uimodel.editor.LedgerSelector;
import com.misalia.app.uimodel.editor.LogModel;
import com.misalia.app.uimodel.editor.StateProperty;
import com.misalia.app.uimodel.formgadgets.ListCache;
import com.misalia.basis.core.DataService;
import com.misalia.basis.message.Message;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.core.TaskServices;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.lang.ListBundle;
import com.misalia.basis.util.codec.Pair;
import com.misalia.client.session.TaskFactory;
import com.misalia.framework.ui.print.PrintJob;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ContributorModule extends ApplicationModel {

	private final boolean readOnly = false;
	private final LogModel logModel;
	private final ContributorCheck contextFactory;
	private final StateProperty<SelectionState> statusList;

	/**
	 * Selection state, written only through the setters below and cleared all together by reset;
	 * isComplete needs the request, the record and an open application, but not the process or
	 * workspace.
	 */
	private ContributionForm selectedRecord;
	private ParticipantId selectedRequest;
	private ProcessId selectedDocument;
	private Workspace selectedConfig;

	/**
	 * Starts true and reset sets it back to true; only setInitialized changes it otherwise.
	 */
	private boolean initialized = true;

	private PrintJob printJob;

	private final LedgerSelector participantLabel;
	private final EditionView contributorPresenter;

	/**
	 * The same bundle goes to the edition view and to every participant panel, so they share one
	 * set of loaded ledger tags.
	 */
	private final ListBundle<LedgerTag> loadedItems = new ListBundle<LedgerTag>();

	private final WindowTitleUpdater titleUpdater;
	private final ModifiedMarkListener markListener;

	/**
	 * Filter values of the two participant tables: ParticipantGridModel stores copies in
	 * formValues and ParticipantColumnModel stores copies in pendingFormValues.
	 * ContributorOwnerSupplier reads pendingFormValues back into each new fields table, and
	 * clearFormValues drops both.
	 */
	Map<Integer,Object> formValues = null;
	Map<Integer,Object> pendingFormValues = null;

	public ContributorModule(
			TaskFactory taskFactory, LocaleContext context,
			ContributorCheck contextFactory, DocumentStore document,
			TaskService session,
			DataService dataSource,
			WindowTitleUpdater titleUpdater,
			ModifiedMarkListener markListener) {

		super(taskFactory, "CONTRIBUTOR", context, "contributor",
				session, dataSource, true);

		// Made first because the edition view below and its task services both need the log model.
		this.logModel = new LogModel(this, context);
		this.contextFactory = contextFactory;
		this.titleUpdater = titleUpdater;
		this.markListener = markListener;

		// Added as a child before the edition view is built; createParticipantPanel clears its
		// selection and getSelectedLedger supplies the print context.
		this.participantLabel = new LedgerSelector(
				this, applicationSupplier,
				"contibutor_participant_label", null);

		addChild(participantLabel);

		// Tracks the module's SelectionState between the two values given here; reset pushes an
		// update through it.
		this.statusList = new StateProperty<SelectionState>(
				this, getDialogs(),
				SelectionState.NO_APPLICATION_SELECTED,
				SelectionState.STATUS_LIST_SELECTED);

		// The module is passed both as owner and as parent. Its task service is wrapped with the
		// log model, and its flag is true.
		this.contributorPresenter = new ContributorRecordProvider(
				this, this, context, document,
				TaskServices.create(getTaskService(), logModel),
				logModel, loadedItems, true,
				markListener, titleUpdater);

		addChild(contributorPresenter);

	}

	public EditionView getSessionData() {
		return contributorPresenter;
	}

	@Override
	protected Pair<Boolean,Message> checkApplication(
			Application event) {

		// execute runs the query and returns it with its results filled in, so availability and
		// message are read from the returned object.
		ApplicationStateQuery eventData = new ApplicationStateQuery(event);

		eventData = getCommandExecutor().execute(eventData);

		return new Pair<Boolean,Message>(
				eventData.isAvailable(), eventData.getMessage());
	}

	public StateProperty<SelectionState> getStatusList() {
		return statusList;
	}

	public LedgerSelector getParticipantLabel() {
		return participantLabel;
	}

	/**
	 * Clears all four selections and calls initialized true again before updating the status list
	 * and reloading. The reload finds no entries, because ContributorRecordProvider returns an
	 * empty list while the selected process is null.
	 */
	@Override
	public void reset(boolean reset) {

		selectedRecord = null;
		selectedRequest = null;
		selectedDocument = null;
		selectedConfig = null;

		initialized = true;

		getStatusList().update(reset, true);

		contributorPresenter.reload();

	}

	/**
	 * A new list with the single DEFAULT kind on every call.
	 */
	@Override
	public List<ViewKind> getViewKinds() {

		List<ViewKind> displayList =
				new ArrayList<ViewKind>();

		displayList.add(ViewKind.DEFAULT);

		return displayList;

	}

	/**
	 * Every call builds a new panel model and adds it as a child; getListModel calls this too. The
	 * label's selection is cleared first, so the panel starts with no ledger chosen, and
	 * refreshSelection then loads its content.
	 */
	public ContributorPanelModel createParticipantPanel() {

		getParticipantLabel().clearSelection();

		ContributorPanelModel participant = new ContributorPanelModel(
				this, getParticipantLabel(),
				getViewSettings(), getApplication(),
				logModel, contextFactory, loadedItems);

		addChild(participant);

		participant.refreshSelection();

		return participant;

	}

	public LogModel getFormModel() {
		return logModel;
	}

	/**
	 * Creates the detail model for the current selection.
	 */
	public ContributorUiModel createDetailPanel() {

		// Hands over the current selection as it stands at this call; later changes to the
		// module's selection are not seen unless the panel reads the module again.
		ContributorUiModel panelModel = new ContributorUiModel(
				this, getApplication(),
				applicationSupplier,
				TaskServices.create(getTaskService(), logModel),
				logModel, contextFactory,
				getSelectedDocument(), getSelectedRequest(), getSelectedRecord(),
				getViewSettings(), false,
				titleUpdater, markListener);

		// selectWorkspace runs after loadWorkspaceInfo, so the workspace is chosen against the
		// loaded information; selectedConfig is null after a reset.
		panelModel.loadWorkspaceInfo();

		panelModel.selectWorkspace(selectedConfig);

		return panelModel;

	}

	public boolean isComplete() {

		if (getSelectedRequest() != null
				&& getSelectedRecord() != null
				&& getApplication() != null) return true;
		else return false;

	}

	ContributionForm getSelectedRecord() {
		return selectedRecord;
	}

	void setSelectedRecord(ContributionForm record) {
		this.selectedRecord = record;
	}

	public ParticipantId getSelectedRequest() {
		return selectedRequest;
	}

	public void setSelectedRequest(ParticipantId section) {
		this.selectedRequest = section;
	}

	/**
	 * Read again for every print command and every ListCache, so each one uses the ledger selected
	 * in the label at that moment.
	 */
	private ParticipantId createPrintContext() {
		return participantLabel.getSelectedLedger();
	}

	public ProcessId getSelectedDocument() {
		return selectedDocument;
	}

	void setSelectedDocument(ProcessId document) {
		this.selectedDocument = document;
	}

	void clearFormValues() {
		formValues = null;
		pendingFormValues = null;
	}

	Workspace getSelectedConfig() {
		return selectedConfig;
	}

	void setSelectedConfig(Workspace config) {
		this.selectedConfig = config;
	}

	public void setInitialized(boolean isInitialized) {
		this.initialized = isInitialized;
	}

	public boolean isInitialized() {
		return initialized;
	}

	@Override
	public boolean isActive() {
		return hasCurrentApplication();
	}

	@Override
	protected void release() {
		contributorPresenter.resetEdition();
	}

	/**
	 * Runs the form print command synchronously. Any message it returns is shown, and the pages it
	 * returned are still added to the printer after that.
	 */
	void printRecord(com.misalia.app.api.model.submission.WorkspaceId record,
			Workspace config, Printer printer) {

		PrintFormCommand command = new PrintFormCommand(
				getApplication(), record, config,
				createPrintContext(), getUserContext());

		command = getCommandExecutor().execute(command);

		showPrintResult(command.getResult());

		addPrintedPages(printer,
				command.getContents(),
				command.getPageNames());

	}

	/**
	 * Same flow as printRecord, but for a single entry through PrintEntryCommand.
	 */
	void printEntry(ContributionEntry entry, Printer printer) {

		PrintEntryCommand command = new PrintEntryCommand(
				getApplication(), entry, createPrintContext(), getUserContext());

		command = getCommandExecutor().execute(command);

		showPrintResult(command.getResult());

		addPrintedPages(printer,
				command.getContents(),
				command.getPageNames());

	}

	private void showPrintResult(MessageContent entry) {

		// A null result means there is nothing to report, so no viewer is opened.
		if (entry == null) return;

		MessageView viewer = MessageView.create(getParentComponent(), entry);

		addChild(viewer);

	}

	/**
	 * Turns each returned content into one printer page, in list order. pageNames must be
	 * index-aligned with printPanels: for 3 contents and 3 names, page i is named pageNames[i],
	 * and a shorter name list throws IndexOutOfBoundsException. A single ListCache is shared by
	 * all pages of one call.
	 */
	private void addPrintedPages(Printer printer,
			List<DocumentContent> printPanels,
			List<String> pageNames) {

		final ListCache listCache =
				new ListCache(
						getCommandExecutor(), getApplication(),
						createPrintContext());

		for (int i = 0; i < printPanels.size(); i++) {

			DocumentContent printPanel = printPanels.get(i);

			DocumentName pageName =
					DocumentName.of(pageNames.get(i));

			// Uses the configuration of the current application's entry, so an application must be
			// open while printing.
			DocumentInfo record = new DocumentInfo(
					pageName, printPanel,
					getParentComponent(), listCache,
					getApplicationRecord().getConfiguration());

			// Options are applied before the page is prepared, so the preparation works with the
			// view's settings.
			record.applyOptions(getViewSettings().getOptions());

			record.getPage().prepare();

			printer.addPage(
					new DocumentPrintable(record));

		}

	}

	public void setPrintJob(PrintJob printJob) {
		this.printJob = printJob;
	}

	public PrintJob getPrintJob() {
		return printJob;
	}

	@Override
	public String getTitle() {
		return "contributor";
	}

	/** The application open now. */
	public com.misalia.app.model.design.access.RecordRepository getApplication() {
		return getCurrentAppModel();
	}

	/** The client session that the module was made over. */
	public TaskFactory getSession() {
		return getClientSession();
	}

	/** The session that the module's commands run on. */
	public TaskFactory getCommandExecutor() {
		return getSession();
	}

	/** The listeners of the module's dialogs. */
	public com.misalia.app.swing.action.WeakListenerSet getSwingHost() {
		return getDialogs();
	}

	/** The listeners of the module's frame, which prints and dialogs follow. */
	public com.misalia.app.swing.action.WeakListenerSet getFrameContext() {
		return getDialogs();
	}

	/** The encodings that the forms read and write files in. */
	public com.misalia.app.uimodel.encoding.EncodingSettings getFormSettings() {
		return getUiState();
	}

	/** Whether the forms build their status text (as the reminder, fixed when the module is made). */
	public boolean getFormFeatures() {
		return isReminderAllowed();
	}

	/** The window that the module's dialogs stand over: the active one. */
	java.awt.Component getParentComponent() {
		// The focus manager returns null when no window of this application context is active, so
		// the dialogs then have no owner window.
		return java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
	}

	/** The entry of the application open now; null for none. */
	com.misalia.app.model.store.entity.ApplicationEntry getApplicationRecord() {
		// The descriptor is cast without a check to ApplicationEntry.
		return (com.misalia.app.model.store.entity.ApplicationEntry) getCurrentAppDescriptor();
	}

	/** The key of the application open now, as a workbook's parameters give it. */
	Object getApplicationData() {
		return getCurrentAppKey();
	}

	/** Queues the submission into the print batch, which prints it with the others chosen. */
	void addToPrint(com.misalia.app.domain.model.workspace.SubmissionSettings submission,
			com.misalia.app.common.print.PrintBatch printer) {
		printer.add(submission);
	}

	/** The process chosen for the status lists. */
	public ProcessId getSelectedProcess() {
		return getSelectedDocument();
	}

	/** A new model of the status lists. */
	public ContributorPanelModel getListModel() {
		return createParticipantPanel();
	}

	/** A new model of the workspace. */
	public ContributorUiModel createUiModel() {
		return createDetailPanel();
	}

	/** Whether a task is at work on the module, so the lists are being loaded now. */
	public boolean isRefreshing() {
		return isBusy();
	}

	/** The locale context that the module's views are shown in. */
	public LocaleContext getLocaleContext() {
		return getViewSettings();
	}

	/** Whether the module takes the view's selection: the open application's features allow it. */
	boolean handleSelection(com.misalia.app.uimodel.document.ViewSelection selection) {
		return hasFeature(selection);
	}
}
