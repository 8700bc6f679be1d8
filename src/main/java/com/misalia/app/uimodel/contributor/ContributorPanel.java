package com.misalia.app.uimodel.contributor;

import com.misalia.app.command.model.general.LicenseStateQuery;
import com.misalia.app.common.data.PointOfViewSelector;
import com.misalia.app.common.framework.Configuration;
import com.misalia.app.common.output.OutputData;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.app.data.model.process.ProcessFunction;
import com.misalia.app.data.model.process.ProcessSession;
import com.misalia.app.data.model.process.ProcessState;
import com.misalia.app.data.model.record.Record;
import com.misalia.app.data.model.session.UserRole;
import com.misalia.app.api.ledger.process.ProcessKey;
import com.misalia.app.domain.model.contrib.FormType;
import com.misalia.app.domain.model.contrib.PackageRecord;
import com.misalia.app.domain.model.contrib.WorkspaceSource;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.swing.action.VetoChain;
import com.misalia.app.uimodel.editor.ApplicationListState;
import com.misalia.app.uimodel.edition.EditionModel;
import com.misalia.app.uimodel.editor.DeferredSelectTask;
import com.misalia.app.uimodel.editor.ItemSelectionModel;
import com.misalia.app.uimodel.editor.SettingsModel;
import com.misalia.app.uimodel.editor.StateHolder;
import com.misalia.app.uimodel.editor.TableModelSource;
import com.misalia.app.uimodel.encoding.EncodingSetting;
import com.misalia.app.uimodel.files.ViewEvent;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.messages.MessageContext;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.service.ResultListener;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.lang.ValueHolder;
import com.misalia.basis.model.data.KeyedValue;
import com.misalia.basis.model.item.Item;
import com.misalia.base.launch.LaunchOptions;
import com.misalia.app.xllink.XlLink;
import com.misalia.client.command.CommandBus;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;

/**
 * The contributor's session: the sign-in, the selected application, the process and workspace the
 * contributor works in, and the models of its two views (the status list that {@link #openEditor()}
 * gives, the workspace that {@link #createDetailsView()} gives). The contributor program and the
 * load simulator's agent (which passes no confirmer, progress log or result listener) both
 * drive it. Every request goes through the session's timing bus, {@link #getStatistics()}. The
 * window shows the reports tab ({@link #ensureApplicationLoaded()}) and the status list's tab while
 * an application is open ({@link #getStatusSelector()}).
 */
public class ContributorPanel extends ContributorModel {

	public static final String APPLICATION_KEY = "CONTRIBUTOR";

	private final SessionStatistics statistics;
	private final MessageContext messages;
	private final CommentFilter commentFilter;
	private final Configuration progressLog;
	private final PointOfViewSelector confirmer;
	private final StateHolder<SelectionState> statusSelector;
	private final DeferredSelectTask log;
	private EditionModel reports;
	private JTabbedPane tabPane;
	private final ValueHolder<OutputData> output = new ValueHolder<OutputData>();

	private ApplicationListState applicationListState;

	private ProcessKey selectedProcess;
	private ProcessSession session;
	private ProcessState state;
	private Record item;
	private ProcessFunction function;
	private PackageRecord selectedPackage;
	private boolean enabledState = true;

	/**
	 * @param bus the connection to the server
	 * @param messages the locale and captions of the session's messages
	 * @param commentFilter decides whether a submission goes ahead with its comment
	 * @param confirmer confirms the parameters of a report; null for none
	 * @param progressLog shows the steps of a submission; null for none
	 * @param resultListener shows licence results; null for none
	 */
	public ContributorPanel(
			CommandBus bus,
			MessageContext messages,
			CommentFilter commentFilter,
			PointOfViewSelector confirmer,
			Configuration progressLog,
			ResultListener resultListener) {
		this(new SessionStatistics(bus), messages, commentFilter, confirmer, progressLog, resultListener);
	}

	private ContributorPanel(
			SessionStatistics statistics,
			MessageContext messages,
			CommentFilter commentFilter,
			PointOfViewSelector confirmer,
			Configuration progressLog,
			ResultListener resultListener) {
		super(statistics, APPLICATION_KEY, bundleLoaderOf(messages), "contributor", progressLog, resultListener);
		this.statistics = statistics;
		this.messages = messages;
		this.commentFilter = commentFilter;
		this.progressLog = progressLog;
		this.confirmer = confirmer;
		this.log = new DeferredSelectTask(this, getBundleLoader());
		addChild(log);
		this.statusSelector = new StateHolder<SelectionState>(this, getSwingSettings(),
				SelectionState.NO_APPLICATION_SELECTED, SelectionState.STATUS_LIST_SELECTED);
	}

	/** The session's captions: the message context itself where it loads bundles. */
	private static BundleLoader bundleLoaderOf(MessageContext messages) {
		if (messages instanceof BundleLoader)
			return (BundleLoader) messages;
		return new LocaleContext(messages == null ? null : messages.getLocale());
	}

	/** Times the requests of the session: reset before a timed step, read after it. */
	public SessionStatistics getStatistics() {
		return statistics;
	}

	public MessageContext getMessageContext() {
		return messages;
	}

	public CommentFilter getCommentFilter() {
		return commentFilter;
	}

	/** Signs in: insertItem(account, credentials, index, mode, accept) logs in with that role. */
	public TableModelSource getTableModelSource() {
		return getRoleSource();
	}

	/** The applications the signed-in contributor may open, loaded on first use. */
	public ApplicationListState getApplicationListState() {
		if (applicationListState == null)
			applicationListState = createAppListState();
		return applicationListState;
	}

	/** Releases the application and signs out. */
	public void close() {
		saveState();
	}

	/**
	 * The model of the status list: the processes and workspaces of the selected application, with
	 * its participants loaded.
	 */
	@Override
	public ContributorWorkspace openEditor() {
		ItemSelectionModel items = new ItemSelectionModel(this, applicationState, "contributor.item", null);
		items.synchronize();
		return new ContributorWorkspace(this, items, getLicenseChecker(), getCurrentAppModel(), null,
				commentFilter, output);
	}

	/**
	 * The model of the workspace that the status list chose: the packages, forms and submissions of
	 * its row's participant in the chosen process, seen from the viewer's own workspace there.
	 */
	@Override
	public ContribUiModel createDetailsView() {
		ContribUiModel model = new ContribUiModel(this, getCurrentAppModel(), applicationState, progressLog,
				settingsOf(progressLog), commentFilter, (WorkspaceSource) session, participantOf(item), (WorkspaceId) state,
				getLicenseChecker(), isReadOnly());
		model.reloadSelection();
		return model;
	}

	/** The participant of a status list's row: a participant id, or an element of the item selection whose value is one. */
	private static ParticipantId participantOf(Record item) {
		return (ParticipantId) (item instanceof Item && !(item instanceof ParticipantId) ? ((Item<?>) item).getValue() : item);
	}

	/** The session's step log, where the workspace model reports the messages of its submissions. */
	private static SettingsModel settingsOf(Configuration log) {
		if (log == null)
			return null;
		return new SettingsModel() {
			@Override
			public void onStart() {
				log.onStart();
			}

			@Override
			public void onResult(OperationResult result) {
				log.onResult(result);
			}

			@Override
			public void onFinish() {
				log.onFinish();
			}
		};
	}

	/** Runs a request of the session's models through the session's timing bus. */
	public <T> T execute(T request) {
		return getCommandBus().execute(request);
	}

	/** The window-level context of the session's models: it holds their veto chain. */
	public ContributorPanel getWindowContext() {
		return this;
	}

	public ContributorPanel getContainer() {
		return this;
	}

	/** Asked before a model's selection changes; a dirty form may veto it. */
	public VetoChain getVetoChain() {
		return getSwingSettings();
	}

	public EncodingSetting getGadgetHost() {
		return getSelectionModel();
	}

	public BundleLoader getSettings() {
		return getLicenseChecker();
	}

	/**
	 * Opens the spreadsheet program with the spreadsheet link signed in to the session's server,
	 * for the package of the workspace. The link chooses the package's workbook itself.
	 */
	public void openWorkbook(WorkspaceId workspace, KeyedValue<PackageRecord> pack, LaunchOptions options) {
		openWorkbook(options);
	}

	/** Opens the spreadsheet program with the spreadsheet link, for the form of the type. */
	public void openWorkbook(FormType form, LaunchOptions options) {
		openWorkbook(options);
	}

	private void openWorkbook(LaunchOptions options) {
		OperationResult result = XlLink.launch(getCommandBus().getContext(), getSettings().getLocale());
		if (progressLog != null)
			progressLog.add(result);
	}

	public String getApplicationName() {
		return getCurrentAppDescriptor() == null ? null : String.valueOf(getCurrentAppDescriptor());
	}

	/** Whether the current application's licence allows what the event asks. */
	public boolean handleEvent(ViewEvent event) {
		return hasPermission(event);
	}

	public ProcessKey getSelectedProcess() {
		return selectedProcess;
	}

	/** The process chosen in the status list; the workspace views open in it. */
	public void setSelectedProcess(ProcessKey process) {
		this.selectedProcess = process;
		// The status list's session is the chosen process: the server's process keys are sessions.
		this.session = (ProcessSession) process;
		fireChanged();
	}

	public ProcessSession getSession() {
		return session;
	}

	public void setSession(ProcessSession session) {
		this.session = session;
	}

	public ProcessState getState() {
		return state;
	}

	public void setState(ProcessState state) {
		this.state = state;
		fireChanged();
	}

	public Record getItem() {
		return item;
	}

	public void setItem(Record item) {
		this.item = item;
	}

	public ProcessFunction getFunction() {
		return function;
	}

	public void setFunction(ProcessFunction function) {
		this.function = function;
	}

	public PackageRecord getSelectedPackage() {
		return selectedPackage;
	}

	public void setSelectedPackage(PackageRecord selectedPackage) {
		this.selectedPackage = selectedPackage;
	}

	public boolean isEnabledState() {
		return enabledState;
	}

	public void setEnabledState(boolean enabledState) {
		this.enabledState = enabledState;
	}

	/** A session is valid while it is signed in with an application open. */
	public boolean isValid() {
		return hasApplication();
	}

	@Override
	public RecordRepository getRepository() {
		return getCurrentAppModel();
	}

	@Override
	protected Pair<Boolean, OperationResult> computeLicenseState(RecordRepository application) {
		// The server decides, as for the browser: whether the application may be used, and the
		// licence message to show.
		LicenseStateQuery query = (LicenseStateQuery) getCommandBus().execute(new LicenseStateQuery(application));
		return new Pair<Boolean, OperationResult>(query.getState(), query.getResult());
	}

	@Override
	protected void applyEnabled(boolean hasAppAndValidLicense) {
		setEnabledState(hasAppAndValidLicense);
		// The status list's tab is shown while a usable application is open; the change of
		// application has already passed the veto chain.
		statusSelector.setState(hasAppAndValidLicense, true);
		// The reports tab, built above with the window's tabs, shows its pages once its model is
		// reset, as the browser's model resets its own.
		if (reports != null)
			reports.reset();
	}

	@Override
	protected void onApplicationChanged() {
		selectedProcess = null;
		session = null;
		state = null;
		item = null;
		function = null;
		selectedPackage = null;
		output.set(null);
		if (reports != null)
			reports.resetAll();
	}

	@Override
	public List<UserRole> listRoles() {
		List<UserRole> roles = new ArrayList<UserRole>();
		roles.add(UserRole.CONTRIBUTOR);
		return roles;
	}

	/**
	 * Which of the window's views is shown: none while no application is open, else the status list
	 * or a workspace.
	 */
	public StateHolder<SelectionState> getStatusSelector() {
		return statusSelector;
	}

	/** The chain that may veto a change of the window's selection. */
	public VetoChain getMenuModel() {
		return getSwingSettings();
	}

	/** The bus that the window's commands go through. */
	public CommandBus getActionModel() {
		return getCommandBus();
	}

	/** The model of the reports tab, made on first use. */
	public EditionModel ensureApplicationLoaded() {
		if (reports == null) {
			reports = new EditionModel(this, getBundleLoader(), confirmer, log, log);
			addChild(reports);
		}
		return reports;
	}

	@Override
	public DeferredSelectTask getCommandSet() {
		return log;
	}

	/** The window's tab pane: the reports tab and the status list's tab. */
	public void setTabPane(JTabbedPane tabPane) {
		this.tabPane = tabPane;
	}

	/** The window shows its tabs once an application is open. */
	public boolean isContentReady() {
		return isValid();
	}
}
