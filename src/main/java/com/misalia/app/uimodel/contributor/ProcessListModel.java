package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.binding.ObservableModel;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.core.model.user.User;
import com.misalia.app.api.ledger.process.ProcessKey;
import com.misalia.app.domain.entity.process.ProcessList;
import com.misalia.app.domain.entity.process.ProcessRecord;
import com.misalia.app.api.ledger.process.ProcessStatus;
import com.misalia.app.service.api.process.ProcessListRequest;
import com.misalia.client.remote.RequestExecutor;
import com.misalia.basis.kit.data.KeyPattern;
import com.misalia.basis.kit.data.ValueRef;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.util.prefs.Settings;
import com.misalia.basis.ui.text.Texts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Holds the loaded process list, the subset shown in the view, and the selected id. show_all and
 * process_id persist in settings.
 */
public final class ProcessListModel extends ObservableModel implements ContributorSelection, ProcessModel {

	public static final String NAME_COLUMN = ProcessRecord.getColumnName(0);
	public static final String ID_COLUMN = ProcessRecord.getColumnName(1);
	public static final String START_COLUMN = ProcessRecord.getColumnName(2);
	public static final String HIDDEN_COLUMN = ProcessRecord.getColumnName(3);

	/** The statuses of the processes that run, whose workspaces open: those listed unless all are shown. */
	private static final Set<ProcessStatus> SHOWN = EnumSet.of(ProcessStatus.ACTIVE, ProcessStatus.STARTED,
			ProcessStatus.RUNNING);

	private static final Class OWNER_CLASS = ProcessListModel.class;
	private static final Logger LOGGER = new Logger(OWNER_CLASS);

	private final Settings settings = new Settings("com/misalia/app");
	private final BindingFactory rowFactory = new ProcessPanelFactory(this);
	private final BooleanBinding modelListener = new ProcessListBinding(this, this);

	private final RequestExecutor connection;
	private final RecordRepository application;
	private final User user;
	private final LazyHolder viewCache = new LazyHolder();

	private ProcessList processList;
	/**
	 * Package-private so ProcessListSource can read it. It is empty until initialize() runs, and
	 * refreshVisible replaces it rather than editing it.
	 */
	List<ProcessRecord> visibleProcesses = Collections.emptyList();
	private ProcessKey selectedProcess;

	public ProcessListModel(
			RequestExecutor connection,
			RecordRepository application,
			User user,
			ProcessKey selectedProcess) {
		this.connection = connection;
		this.application = application;
		this.user = user;
		this.selectedProcess = selectedProcess;

		register(viewCache);
	}

	/**
	 * The processes of the application for the participant (a user where the participant is one),
	 * as the contributor's process panel lists them.

	 */
	public ProcessListModel(
			RequestExecutor connection,
			com.misalia.app.core.entity.ref.ApplicationInfo application,
			com.misalia.app.core.entity.ref.UserRef participant,
			com.misalia.app.domain.model.workspace.ProcessId selectedProcess) {
		this(connection, (RecordRepository) application,
				participant instanceof User ? (User) participant : null,
				(ProcessKey) selectedProcess);
	}

	/** Loads the processes. */
	public void load() {
		initialize();
	}

	/** The index of the selected process among the processes shown. */
	int indexOfSelectedProcess() {
		return selectedIndex();
	}

	/**
	 * The index counts every loaded process, hidden ones included. initialize() must have run first,
	 * because processList starts null.
	 */
	public int indexOf(KeyPattern name, KeyPattern id, KeyPattern start) {
		int index = 0;
		for (ProcessRecord process : (List<ProcessRecord>) (List) processList.getProcesses()) {
			ValueRef processName = (ValueRef) process.getValue(0);
			ValueRef processId = (ValueRef) process.getValue(1);
			ValueRef startRowId = (ValueRef) process.getValue(2);
			if (processName.getKey().matches(name) &&
					processId.getKey().matches(id) &&
					startRowId.getKey().matches(start)) {
				return index;
			}
			index++;
		}
		return -1;
	}

	/** Index of the selected process among the visible processes, looked up first by the
	 * current selection and then by the stored "process_id" setting.
	 * @return The index, or -1 if no visible process matches.
	 */
	final int selectedIndex() {
		int index = 0;
		for (ProcessRecord process : visibleProcesses) {
			if (((Object) process.getId()).equals(selectedProcess)) {
				return index;
			}
			index++;
		}

		// Fallback when the current selection is null or not visible. The stored text is compared
		// with each id's toString().
		String processId = settings.get("process_id", null);
		index = 0;
		for (ProcessRecord process : visibleProcesses) {
			if (((Object) process.getId()).toString().equals(processId)) {
				return index;
			}
			index++;
		}
		return -1;
	}

	public ProcessKey getSelectedProcess() {
		return selectedProcess;
	}

	public BooleanBinding getModelListener() {
		return modelListener;
	}

	/** The processes listed. */
	public DataSource getProcesses() {
		return getView();
	}

	public DataSource getView() {
		// Built on first use through rowFactory and kept in viewCache.
		return (DataSource) viewCache.get(rowFactory);
	}

	/**
	 * A missing value, or anything other than "true" with case ignored, means false.
	 */
	final boolean isShowAll() {
		return "true".equalsIgnoreCase(settings.get("show_all", "false"));
	}

	/**
	 * Does nothing when unchanged. Otherwise it persists the flag and rebuilds the visible list
	 * before notifying, so listeners see the new list.
	 */
	void setShowAll(boolean newValue) {
		if (newValue == isShowAll()) {
			return ;
		}

		settings.put("show_all", Boolean.toString(newValue));

		refreshVisible();

		fireChanged();
	}

	/**
	 * Fetches the list through the request executor and replaces any earlier one, then rebuilds
	 * visibleProcesses.
	 */
	public void initialize() {

		LOGGER.debug(
				"Loading process list. application:", application,
				" user:", connection.getUserName());

		processList = connection.execute(
				new ProcessListRequest(this.application, this.user)).getResult();

		refreshVisible();
	}

	private void refreshVisible() {
		// A new list is assigned instead of clearing the old one, so a reference taken earlier
		// keeps its contents.
		visibleProcesses = new ArrayList<ProcessRecord>();
		boolean showAll = isShowAll();
		for (ProcessRecord process : (List<ProcessRecord>) (List) processList.getProcesses()) {
			// unless show_all is set, only the processes that run (whose workspaces open) are listed
			if (showAll || SHOWN.contains(process.getValue(3))) {
				visibleProcesses.add(process);
			}
		}
	}

	/**
	 * Stored in memory and in settings, so selectedIndex can fall back to it later.
	 */
	void setSelectedProcess(ProcessKey process) {

		selectedProcess = process;

		settings.put(
				"process_id", Texts.toIdText(process));
	}
}
