/*
 * Stores one participant's workspace within a management process and serves that workspace's
 * package trays, status lists, documents and ledger. Static finders query the session by id, by
 * process, by process and participant, or by application labels. The package status list is read
 * by one raw SQL statement, run once per package definition, whose rows are merged per submitter
 * into raw rows that a RecordListLoader turns into entries. Submission, download, import and
 * recalculation are not performed here; they are returned as Task queues, paired with suppliers to
 * read once the queue has run. Most operations resolve the ApplicationContext through the
 * ServiceLocator on each call and address the ledger by a key derived from the process's base key
 * and, in per-tenant mode, the owner's label.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.ledger.process.ProcessStatus;
import com.misalia.app.api.model.calc.Primary;
import com.misalia.app.api.model.calc.RecalculationRequest;
import com.misalia.app.api.model.calc.RecalculationService;
import com.misalia.app.api.model.calc.RecalculationStep;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.model.context.DimensionProvider;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.model.context.LedgerAccount;
import com.misalia.app.api.model.context.LedgerAccountService;
import com.misalia.app.api.model.ledger.LedgerLockRequest;
import com.misalia.app.api.core.model.LayerSource;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.basis.label.TimestampValue;
import com.misalia.app.api.model.service.AuthorityRule;
import com.misalia.app.api.model.service.ExecutorInfo;
import com.misalia.app.api.model.service.FileType;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.api.model.service.NotificationTarget;
import com.misalia.app.api.core.workflow.Page;
import com.misalia.app.api.model.submission.DocumentDefinition;
import com.misalia.app.api.model.submission.DocumentDefinitionId;
import com.misalia.app.api.model.submission.DownloadedDocument;
import com.misalia.app.api.model.submission.ManagementProcessId;
import com.misalia.app.api.model.submission.PackageAuthority;
import com.misalia.app.api.model.submission.PackageEntry;
import com.misalia.app.api.model.submission.PackageId;
import com.misalia.app.api.model.tray.Tray;
import com.misalia.app.api.core.workflow.Candidate;
import com.misalia.app.api.model.submission.StatusCode;
import com.misalia.app.api.model.tray.PermissionSet;
import com.misalia.app.api.model.submission.SubmissionProcess;
import com.misalia.app.api.model.submission.SubmissionRecord;
import com.misalia.app.api.core.workflow.SubmissionStatus;
import com.misalia.app.api.model.submission.SubmissionWorkspace;
import com.misalia.app.api.model.submission.TrayHistoryEntry;
import com.misalia.app.api.model.tray.TrayKey;
import com.misalia.app.api.model.submission.TrayPackageInfo;
import com.misalia.app.api.model.submission.Location;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.app.api.model.submission.WorkspaceStatus;
import com.misalia.app.common.dimension.Dimensions;
import com.misalia.app.common.dimension.model.DimensionOrdering;
import com.misalia.app.common.dimension.model.DimensionTree;
import com.misalia.app.common.document.DocumentComposer;
import com.misalia.app.common.document.DocumentKind;
import com.misalia.app.common.document.DocumentLayout;
import com.misalia.app.common.document.DocumentWriter;
import com.misalia.app.common.document.ImportSource;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.common.responsibility.ResponsibilityCodec;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.app.common.order.OrderTable;
import com.misalia.app.common.tree.DimensionTrees;
import com.misalia.app.domain.core.ledger.ApplicationDimension;
import com.misalia.app.domain.core.ledger.AuthorityFile;
import com.misalia.app.domain.core.ledger.DimensionOrder;
import com.misalia.app.domain.core.ledger.ParticipantKey;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.core.data.DateTime;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.server.ServerCommand;
import com.misalia.basis.util.common.Checks;
import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.basis.util.common.DateRange;
import com.misalia.basis.util.lang.KeyValuePair;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.basis.util.codec.DefaultingHolder;
import com.misalia.basis.util.codec.Task;
import com.misalia.basis.util.codec.TaskQueue;
import com.misalia.basis.util.codec.LockMode;
import com.misalia.basis.util.codec.Tasks;
import com.misalia.basis.util.io.StreamUtil;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.util.mail.MailAddress;
import com.misalia.basis.util.mail.MailMessage;

import java.io.InputStream;
import java.io.Writer;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.locks.Lock;

import javax.inject.Inject;

import lombok.SneakyThrows;

public final class SubmissionTray2 extends Workspace implements SubmissionWorkspace {
	/**
	 * Passed as the owning class both to the logger and to the null checks in the two exportData
	 * methods.
	 */
	private static final Class selfClass = SubmissionTray2.class;
	static final Logger log = new Logger(SubmissionTray2.selfClass);

	/**
	 * The query string is built from the class name, so it follows the entity if the class moves;
	 * its one positional parameter is the workspace id.
	 */
	private static final String findByIdQuery = "FROM x IN CLASS " + SubmissionTray2.class.getName() + " WHERE x.id = ?";

	static SubmissionTray2 findById(final WorkspaceId trayId) {
		return (SubmissionTray2) session().findFirstWithParam(findByIdQuery, trayId, ProcessIdentifier.class);
	}

	private static final String findByManagementProcessIdQuery = "FROM x IN CLASS " + SubmissionTray2.class.getName()
			+ " WHERE x.managementProcessId = ?";

	/**
	 * Returns every workspace whose managementProcessId matches, typed as the interface rather
	 * than this class.
	 */
	static List<SubmissionWorkspace> findByManagementProcessId(final ManagementProcessId managementProcessId) {
		return session().findWithParam(findByManagementProcessIdQuery, managementProcessId, FormIdentifier.class);
	}

	private static final String findByProcessAndParticipantQuery = "FROM x IN CLASS " + SubmissionTray2.class.getName()
			+ " WHERE x.managementProcessId = ? AND x.participantId = ?";
	private static final Class<?>[] findByProcessAndParticipantTypes = new Class<?>[] { FormIdentifier.class,
			ParticipantKey.class };

	static SubmissionTray2 findByProcessAndParticipant(final ManagementProcessId managementProcessId,
			final ParticipantId participantId) {
		// The two parameters bind by position from the array, process id first and participant id
		// second, matching the two placeholders of the query.
		return (SubmissionTray2) session().findFirstWithParams(findByProcessAndParticipantQuery,
				new Object[] { managementProcessId, participantId }, findByProcessAndParticipantTypes);
	}

	/**
	 * Joins each workspace to its business process, that process's definition, its fiscal year and
	 * the owner's dimension row, so that a workspace can be found from labels and an application
	 * id alone.
	 */
	private static final String findByApplicationQuery = "SELECT w FROM " + SubmissionTray2.class.getName() + " AS w, "
			+ BusinessProcess.class.getName() + " AS p, " + ManagementProcess.class.getName() + " AS d, "
			+ DimensionOrder.class.getName() + " AS f, " + ApplicationDimension.class.getName() + " AS t "
			+ " WHERE w.managementProcessId = p.id AND p.definitionId = d.id AND p.fiscalYearId = f.id AND w.participantId = t.id "
			+ " AND p.applicationId = ? AND d.label = ? AND f.label = ? AND p.relativePeriodLabel = ? AND t.label = ?";

	/**
	 * One type per placeholder of findByApplicationQuery, in the same order as the WHERE clause.
	 */
	private static final Class<?>[] findByApplicationTypes = new Class<?>[] { AuthorityFile.class, Label.class,
			Label.class, Label.class, Label.class };

	/**
	 * パッケージ(提出物グループ）ごとのステータス一覧を取得する。
	 */
	private static final String submissionTraySql;

	static {
		// loadPackageStatuses reads the thirteen selected columns by index, so their order here
		// must not change. Column 5 (ACTION_SEQ) is selected but only ever used by the ORDER BY;
		// the reader skips it.
		final StringBuilder sql = new StringBuilder();
		sql.append("SELECT ");
		sql.append("w.PARTICIPANT_ID, "); // Col. 1
		sql.append("t.LATEST_SUBMISSION_ID, ");
		sql.append("s.STATUS, ");
		sql.append("s.ACTION_COUNT, ");
		sql.append("a.ACTION_SEQ, ");
		sql.append("a.TYPE, ");
		sql.append("a.EXECUTOR_NAME, ");
		sql.append("a.EXECUTOR_PARTICIPANT_ID, ");
		sql.append("a.EXECUTION_TIME,");
		sql.append("a.AUTOMATIC, ");
		sql.append("u.USER_ACCOUNT_NAME, "); // Col. 11
		sql.append("u.NAME, ");
		sql.append("t.ID"); // Col. 13

		sql.append(" FROM");
		// The seven opening parentheses pair with the seven joins, so each join applies to the
		// result of all the joins before it.
		sql.append(" (((((((");
		sql.append(" wtm.SUBMISSION_TRAY AS t");
		sql.append(" INNER JOIN wtm.WORKSPACE AS w ON t.WORKSPACE_ID = w.ID)");
		sql.append(" INNER JOIN wtm.SUBMISSION_PACKAGE_DEF AS pkg ON t.PACKAGE_DEF_ID = pkg.ID)");
		// Keeps only submitters whose route for this package leads to the submittee bound to the
		// third placeholder, so the list shows the trays that reach that participant.
		sql.append(" INNER JOIN wtm.SUBMISSION_PATH AS path ON path.LEAF_SUBMITTER_ID = w.PARTICIPANT_ID AND pkg.SUBMISSION_ROUTE_ID = path.ROUTE_DEF_ID)");
		// The outer joins keep a tray that has no submission yet: its row carries null submission
		// and action columns, and the reader turns it into an entry with no state.
		sql.append(" LEFT OUTER JOIN wtm.SUBMISSION AS s ON t.LATEST_SUBMISSION_ID = s.ID)");
		sql.append(" LEFT OUTER JOIN wtm.SUBMISSION_ACTION AS a ON t.LATEST_SUBMISSION_ID = a.SUBMISSION_ID)");
		// Only in-charge authority rows take part in the join; a submitter with no in-charge user
		// still yields rows, with null values in columns 11 and 12.
		sql.append(" LEFT OUTER JOIN (SELECT * FROM wtm.PARTICIPANT_AUTHORITY WHERE IN_CHARGE = TRUE) AS p ON w.PARTICIPANT_ID = p.PARTICIPANT_ID)");
		sql.append(" LEFT OUTER JOIN wtm.USER_ACCOUNT AS u ON p.USER_ID = u.ID)");

		sql.append(" WHERE");
		sql.append(" w.MANAGEMENT_PROCESS_ID = ?");
		sql.append(" AND t.PACKAGE_DEF_ID = ?");
		sql.append(" AND path.SUBMITTEE_ID = ?");

		// Ordering by participant makes each submitter's rows contiguous, which the merge loop
		// needs to emit exactly one row per submitter; ordering by action sequence fills the
		// action array in sequence order.
		sql.append(" ORDER BY w.PARTICIPANT_ID, a.ACTION_SEQ");

		submissionTraySql = sql.toString();
	}

	static SubmissionTray2 findByApplication(final ApplicationId applicationId, final Label companyCode,
			final Label divisionCode, final Label fiscalYearLabel, final Label relativePeriodLabel) {

		// The arguments bind to the placeholders by position, so the array order must follow the
		// WHERE clause of findByApplicationQuery.
		final Object[] arguments = new Object[] { applicationId, companyCode, divisionCode, fiscalYearLabel,
				relativePeriodLabel };

		return (SubmissionTray2) session().findFirstWithParams(findByApplicationQuery, arguments,
				findByApplicationTypes);
	}

	static final boolean DEBUG = false;

	/**
	 * Static, so every workspace shares the one injected service; import, recalculation and
	 * document reflection call it, so it has to be set before those methods run.
	 */
	@Inject
	@Primary
	static RecalculationService injectedService;

	public Message describeStatus() {
		// Formats catalog message 080 with the owner participant as its only argument.
		return MessageCatalog.catalog.format("080", new Object[] { getParticipant2() });
	}

	/**
	 * このワークスペース配下のパッケージ（提出物グループ）ごとのステータス情報とその関連情報のリストを取得する。
	 * すべてのパッケージについて、リストへの要素として登録する。
	 */
	public List<PackageEntry> getEntries() {
		// Forces the supplier at once; the raw cast skips the element type check.
		return (List) loadEntriesResult().get();
	}

	/**
	 * このワークスペース配下のパッケージ（提出物グループ）ごとのステータス情報とその関連情報のリストを取得する。
	 * すべてのパッケージについて、リストへの要素として登録する。
	 */
	public Supplier<List<PackageEntry>> loadEntriesResult() {
		// Any failure, including SQL errors that loadPackageStatuses rethrows, is printed and
		// rethrown unchecked, so the caller receives a RuntimeException whose cause is the
		// original exception.
		try {
			return loadPackageStatuses();
		} catch (final Exception priorEx) {
			priorEx.printStackTrace();
			throw new RuntimeException(priorEx);
		}
	}

	@SneakyThrows
	private Supplier<List<PackageEntry>> loadPackageStatuses() {
		// A workspace whose process is missing, or has no status, yields an empty list without
		// touching the database.
		if (isUsable() == false) {
			return (Supplier) DefaultingHolder.of(Collections.<PackageEntry> emptyList());
		}

		// Writes the session's pending changes first, because the JDBC statement below reads the
		// tables directly and would otherwise miss them.
		session().flushSession();

		final LayerSource layers = getLocalContext().getApplication().getParticipantProvider().getDataSource();
		final Criteria viewerSubmittee = getParticipant2();

		final List<Object> allRows = new ArrayList<Object>();

		// 管理プロセス定義は暗黙に取得。
		final BusinessProcess processDef = getManagementProcess();

		// One prepared statement is reused for every package definition, with only its three
		// parameters rebound each time; try-with-resources closes it after the last package.
		try (PreparedStatement statement = prepareStatusStatement()) {
			// No authority-rule service stands in the program; a submission's state is built without one.
			final AuthorityRule authorityRule = null;

			// パッケージ（＝提出物グループ）定義ごとに処理する。
			for (final PermissionSet packageDef : processDef.getPackages()) {
				// These three values hold for every row of this package definition and are copied
				// into each row or state built for it.
				final LabeledValue packageDefId = packageDef.getReference();
				final boolean appliesToAll = packageDef.isAppliedToAll();
				final PackageAuthority packageAuthority = packageDef.getAuthority();

				// プロセスとパッケージ定義の両方でクエリを実行。
				statement.setBytes(1, processDef.getId().toBytes());
				statement.setBytes(2, packageDef.getId().toBytes());
				// The third parameter is the workspace owner, matched against the route's
				// submittee. Ids are bound as bytes, as the reader also takes them as binary
				// streams.
				statement.setBytes(3, viewerSubmittee.getOwner().toBytes());

				try (final ResultSet rs = statement.executeQuery()) {
					// マージ元のデータは、提出者単位で連続する形で返ってくる。

					ParticipantKey currentParticipantId = null;
					SubmissionKeyBytes currentSubmissionId = null;
					String inChargeUserName = null;
					String inChargeUserId = null;
					SubmissionStatus currentStatus = null;
					SubmissionParams[] currentStatusElements = null;
					SubmissionTrayRef attachedTray = null;
					// Next free slot in currentStatusElements; it is reset to 0 whenever a new
					// submission starts.
					int currentStatusIndex = 0;
					SubmissionState submissionState = null;

					// Each row is either one action of a submitter's latest submission or a lone
					// row with null action columns. Example: submitter A with two actions and
					// submitter B with no submission give rows A/1, A/2, B, which become two raw
					// rows: A with a two-element action array, and B with a null state.
					while (rs.next()) {
						int columnIdx = 1;
						final ParticipantKey participantId = new ParticipantKey(rs.getBinaryStream(columnIdx++));

						// A change of participant closes the previous group: its row is added
						// before the new group's values overwrite the shared variables.
						if (!ObjectUtil.equal(currentParticipantId, participantId)) {
							if (currentParticipantId != null) {
								allRows.add(toRow(packageDefId, appliesToAll, currentParticipantId,
										inChargeUserId, inChargeUserName, attachedTray,
										submissionState));
							}

							// 提出物ステータスの主要情報の取得。

							// 提出者が変わるたびに最初のレコードで担当ユーザ、トレイ、提出状況を取得しておく。
							currentParticipantId = participantId;
							inChargeUserId = rs.getString(11);
							inChargeUserName = rs.getString(12);
							// Column 13 is the tray id; every row of the group repeats it, so it
							// is read once per submitter.
							attachedTray = new SubmissionTrayRef(rs.getBinaryStream(13));

							final InputStream submissionIdBinaries = rs.getBinaryStream(2);
							// Column 2 is null when the tray has no submission yet. The group then
							// gets no state, and its action columns are ignored.
							currentSubmissionId = (submissionIdBinaries == null) ? null
									: new SubmissionKeyBytes(submissionIdBinaries);

							if (currentSubmissionId == null) {
								submissionState = null;
								currentStatusElements = null;

							} else {
								// The status is stored as an ordinal. ACTION_COUNT sizes the
								// action array, so it has to equal the number of action rows the
								// query returns for that submission.
								currentStatus = SubmissionStatus.fromOrdinal(rs.getInt(3));
								final int actionCount = rs.getInt(4);
								currentStatusElements = new SubmissionParams[actionCount];
								currentStatusIndex = 0;

								// The state receives the array before the array is filled; the
								// following rows fill it in place, so the state holds every action
								// once the group ends.
								submissionState = new SubmissionState(currentSubmissionId, processDef,
										packageAuthority, participantId, currentStatus, currentStatusElements,
										layers, authorityRule);
							}
						}

						// This also runs for the row that opened the group, so that row supplies
						// the first action.
						if (currentSubmissionId != null) {
							// 提出物ステータス情報（アクション情報）の取得。
							columnIdx = 6;
							// Reading restarts at column 6, which skips column 5, the action
							// sequence that serves only for ordering.
							final Page actionType = Page.fromCode(rs.getInt(columnIdx++));
							final UserAccountName executorName = UserAccountName.of(rs
									.getString(columnIdx++));
							final ParticipantKey executorId = new ParticipantKey(rs.getBinaryStream(columnIdx++));
							// getTimestamp is dereferenced directly, so every action row needs a
							// non-null EXECUTION_TIME.
							final TimestampValue executionTime = new TimestampValue(rs
									.getTimestamp(columnIdx++).getTime());
							final boolean automatic = rs.getBoolean(columnIdx);
							currentStatusElements[currentStatusIndex++] = new SubmissionParams(
									executorId, actionType, executorName, automatic, executionTime);
						}
					}

					// Flushes the final group, which no later change of participant would close; a
					// result set with no rows adds nothing for this package.
					if (currentParticipantId != null) {
						allRows.add(toRow(packageDefId, appliesToAll, currentParticipantId,
								inChargeUserId, inChargeUserName, attachedTray,
								submissionState));
					}
				}
			}

			// The raw rows are passed on unconverted. The loader also keeps this workspace, the
			// layers and the viewer, which it needs to build the entries.
			return new RecordListLoader(this, allRows, layers, viewerSubmittee);
		}
	}

	private Object[] toRow(final LabeledValue<PackageId> packageDefId,
			final boolean appliesToAll, final ParticipantKey participantId,
			final String inChargeUserId, final String inChargeUserName, final TrayKey attachedTray,
			final SubmissionState submissionState) {
		// Fixed layout of a raw row: 0 package reference, 1 applies-to-all flag, 2 submitter key,
		// 3 in-charge account name, 4 in-charge display name, 5 tray key, 6 state or null.
		final Object[] rowMembers = new Object[7];
		rowMembers[0] = packageDefId;
		rowMembers[1] = appliesToAll;
		rowMembers[2] = participantId;
		rowMembers[3] = UserAccountName.of(inChargeUserId);
		rowMembers[4] = com.misalia.basis.label.TextValue.of(inChargeUserName);
		rowMembers[5] = attachedTray;
		rowMembers[6] = submissionState;
		return rowMembers;
	}

	/**
	 * Builds one PackageEntry from the values of a raw row. The participant is looked up in the
	 * layers by submissionId, and its view and status are derived from the state. Every permission
	 * is false when there is no state.
	 */
	final PackageEntry createEntry(final LayerSource layers, final LabeledValue<PackageId> packageDefId,
			final boolean appliesToAll,
			final Criteria participantId,
			final UserAccountName inChargeUserId, final com.misalia.basis.label.TextValue inChargeUserName,
			final ParticipantKey submissionId, final TrayKey attachedTray, final SubmissionState submissionState) {
		final Criteria p = layers.findByOwner(submissionId);

		final Location summaryFlags = SubmissionState.getCurrentView(p, submissionState);
		final StatusCode statusSummary = StatusCode.of(SubmissionState.getState(submissionState));
		// A row with no in-charge account gives a null in-charge user, not an executor with empty
		// fields.
		final ExecutorInfo inChargeUser = (inChargeUserId == null) ? null : new ExecutorInfo(inChargeUserId,
				inChargeUserName);
		final ExecutorInfo currentExecutor = SubmissionState.executorOf(submissionState);
		final TimestampValue currentStatusTime = SubmissionState.timeOf(submissionState);
		final StatusCode currentStatus = StatusCode.of(SubmissionState.getState(submissionState), SubmissionState.getItemState(submissionState, participantId));
		final boolean startPermitted = (submissionState != null) && submissionState.canStart(participantId);
		final boolean terminatePermitted = (submissionState != null) && submissionState.canTerminate(participantId);
		final boolean returnPermitted = (submissionState != null) && submissionState.canReturn(participantId);
		final boolean cancelPermitted = (submissionState != null) && submissionState.canCancel(participantId);
		// Editing is refused for a package that applies to all participants, even when the state
		// would allow it.
		final boolean editPermitted = (submissionState != null) && submissionState.canEdit(participantId) && !appliesToAll;

		return new PackageEntry(packageDefId, p.getCache(),
				statusSummary, inChargeUser, currentExecutor, currentStatusTime, currentStatus,
				summaryFlags.getCriteria().getCache(), summaryFlags.getState(),
				attachedTray, (submissionState == null) ? null : submissionState.record, startPermitted,
				terminatePermitted, returnPermitted, cancelPermitted, editPermitted);
	}

	/**
	 * ステータス取得用の準備済み SQL インスタンスを生成する。
	 */
	private PreparedStatement prepareStatusStatement() {
		// An SQLException is printed and wrapped unchecked. The statement runs on the session's
		// own connection, so it sees the changes flushed just before.
		try {
			return session().getConnection().prepareStatement(SubmissionTray2.submissionTraySql);
		} catch (final SQLException priorException) {
			priorException.printStackTrace();
			throw new RuntimeException(priorException);
		}
	}

	public final LedgerAccount getLedgerAccount() {
		// The account is looked up by the derived ledger key, so a per-tenant workspace and a
		// shared one resolve different accounts.
		return getLocalContext().getLedgerAccountService().find(getLedgerKey());
	}

	/**
	 * ワークスペースを開くのに必要な情報の一覧を取得する。
	 */
	public List<TrayPackageInfo> getSubmissionTrayPackages() {
		// Outside a running process the result is a new, empty, mutable list.
		if (isAvailable() == false) {
			return new ArrayList<TrayPackageInfo>(0);
		}

		final Criteria user = getParticipant2();
		final BusinessProcess process = getManagementProcess();
		// Only trays whose package the owner may see are listed, in the order getTrays returns
		// them.
		final List<PermissionSet> visiblePackages = process.getPackagesFor(user);
		final List<Tray> trays = extractTraysForPackage(getTrays(), visiblePackages);
		final List<TrayPackageInfo> authorities = new ArrayList<TrayPackageInfo>(trays.size());

		for (final Tray trayBase : trays) {
			final SubmissionTray tray = (SubmissionTray) trayBase;
			// Each listed tray yields one entry, built from its latest submission's state and from
			// the view of that state for the tray's submitter.
			final SubmissionState packageState = SubmissionState.fromSubmission(tray.getLatestSubmission());
			final Location visibleStatus = SubmissionState
					.getCurrentView(tray.getSubmitter(), packageState);
			final TrayPackageInfo authority = new TrayPackageInfo(getId(),
					tray.getPackageDefinition().getReference(), StatusCode.of(SubmissionState
							.getState(packageState)),
					SubmissionState.executorOf(packageState), visibleStatus.getCriteria().getCache(),
					visibleStatus.getState());
			authorities.add(authority);
		}

		return authorities;
	}

	/**
	 * The edition that holds this workspace's ledger key, or null when none does yet.
	 */
	public com.misalia.app.api.core.model.Edition getEdition() {
		return getLocalContext().getEditionService().findEdition(getLedgerKey());
	}

	/**
	 * True when the workspace keeps its data in an edition of its own, which can be set aside and
	 * replaced.
	 */
	boolean isReversible() {
		return isUsingPrivateLedgerEdition();
	}

	/**
	 * True when the latest submission of every package tray of this workspace has no one left to
	 * act on it.
	 */
	boolean isComplete() {
		// With no trays the loop is skipped and the workspace counts as complete. One tray with no
		// submission, or with a latest decision other than COMPLETED, makes it incomplete.
		for (final Tray trayBase : getTrays()) {
			final Submission latest = ((SubmissionTray) trayBase).getLatestSubmission();
			if (latest == null || latest.getDecision().getType() != com.misalia.app.api.core.workflow.DecisionType.COMPLETED) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The package tray of this workspace whose package definition has the label, or null.
	 */
	SubmissionTray findSubmission(final Label packageLabel) {
		// Trays are scanned in getTrays order, and the first one whose package label matches is
		// returned.
		for (final Tray trayBase : getTrays()) {
			final SubmissionTray tray = (SubmissionTray) trayBase;
			if (tray.getPackageDefinition().label().equals(packageLabel)) {
				return tray;
			}
		}
		return null;
	}

	/**
	 * The key of a ledger under the base key: of its own (the label appended) when separate, else
	 * the shared one.
	 */
	static EditionKey deriveKey(final EditionKey base, final Label label, final boolean separate) {
		return createLedgerKey(base, label, separate);
	}

	List<Tray> getTrays() {
		// The trays are queried afresh on every call; nothing is cached.
		return SubmissionTray.findByWorkspace(getId());
	}

	public Lock getLockRequest() {
		// The lock is keyed by application and ledger key, so workspaces that derive the same key
		// contend for the same lock.
		return LedgerLockRequest.create(getApplicationKey(), getLedgerKey());
	}

	public List<PermissionSet> getEligiblePackages() {
		// 参加者に権限があるパッケージ定義のみを対象とする。
		final List<PermissionSet> eligiblePackages = new ArrayList<PermissionSet>();
		final Criteria participant = getParticipant2();

		for (final PermissionSet packageDef : getManagementProcess().getPackages()) {
			final PackageAuthority authority = packageDef.getAuthority();
			// Being assigned to the package is not enough; the participant's level on it must also
			// be above zero.
			if (authority.isAssigned(participant) && (authority.getLevel(participant) > 0)) {
				eligiblePackages.add(packageDef);
			}
		}

		// Read-only view in the process's package order.
		return Collections.unmodifiableList(eligiblePackages);
	}

	/**
	 * 提出物箱を生成する。
	 */
	void createTray(final PackageId packageDefId) {
		// A new tray starts at revision 0, bound to this workspace and its application, and is
		// saved in the session at once.
		final SubmissionTray tray = new SubmissionTray();
		tray.setApplicationId(getApplicationKey());
		tray.setWorkspace(this);
		tray.setPackageDefinitionId(packageDefId);
		tray.setRevision(0);

		session().saveEntity(tray);
	}

	SubmissionTray getTrayByLabel(final Label packageDefLabel) {
		final PermissionSet packageDef = getManagementProcess().findPackage(packageDefLabel);
		// An unknown label fails fast rather than looking up a tray with a null package id.
		if (packageDef == null) {
			throw new IllegalArgumentException("Package label [" + packageDefLabel + "] not found.");
		}

		return SubmissionTray.find(getId(), packageDef.getId());
	}

	public Tray getTray(final PackageId packageDefId) {
		return findTray(packageDefId);
	}

	SubmissionTray findTray(final PackageId packageDefId) {
		return SubmissionTray.find(getId(), packageDefId);
	}

	/**
	 * Submits a package of this workspace: the step makes the workspace's ledger content, as the
	 * participant sees it, a new submission of the package's tray, by the user; the supplier gives
	 * that submission once the step has run. A tray that takes no submission from the participant
	 * refuses it (SubmissionTray.submit).
	 */
	public com.misalia.basis.util.codec.Pair<Supplier<Submission>, Task> submit(
			final com.misalia.app.api.model.definition.PackageKey packageKey, final ParticipantId executor,
			final com.misalia.app.api.domain.model.UserAccountId user, final String description, final Locale lc,
			final boolean force) {
		// The tray is resolved now, when the step is built, and the task uses this instance when
		// it runs.
		final SubmissionTray tray = findTray((PackageId) packageKey);
		// The one-slot array lets the anonymous task hand its result to the supplier; the supplier
		// returns null until the step has run.
		final Submission[] result = new Submission[1];
		final Task step = new Task() {
			private boolean done;

			@Override
			public com.misalia.basis.util.codec.LockMode lockMode() {
				// The step stores a submission, so it asks for read-write locking.
				return com.misalia.basis.util.codec.LockMode.READ_WRITE;
			}

			@Override
			public void run() {
				// Everything else is resolved at run time: the author from the executor key, the
				// account from the user id, and the ledger opened for the author under this
				// workspace's key.
				final ApplicationContext context = getLocalContext();
				final Criteria author = context.getApplication().getParticipantProvider().findByKey(executor);
				final com.misalia.app.domain.core.cache.UserAccount account = ServiceLocator
						.get(com.misalia.app.api.auth.account.UserAccountService.class).getOperations().getAccount(user);
				result[0] = tray.submit(author, account, TimestampValue.now(), context.openLedger(author, getLedgerKey()),
						description);
				// done becomes true only after submit returns normally; an exception leaves it
				// false.
				done = true;
			}

			@Override
			public boolean isDone() {
				return done;
			}
		};
		return new com.misalia.basis.util.codec.Pair<Supplier<Submission>, Task>(() -> result[0], step);
	}

	public KeyValuePair<Supplier<SubmissionRecord>, Task> prepareSubmission(PackageId packageDefId, ParticipantId author,
			final FileType fileType, final String description, Locale lc, final boolean fastDownload) {

		if (author == null) {
			// A missing author defaults to the workspace owner.
			author = getParticipantKey();
		}
		return buildSubmissionSteps(packageDefId, author, fileType, description, lc, fastDownload);
	}

	private KeyValuePair<Supplier<SubmissionRecord>, Task> buildSubmissionSteps(
			final PackageId packageDefId, final ParticipantId author, final FileType fileType, final String description,
			Locale lc, final boolean fastDownload) {

		// The author's own workspace in this process supplies the tray id for every step, so a
		// different author's workspace is read, not necessarily this one.
		final SubmissionTray2 tray = findByProcessAndParticipant(getManagementProcessId(), author);

		// The queue runs its steps in the order they are added: localize, build, load, expand.
		final Queue<Task> taskSpecs = new LinkedList<Task>();

		{
			/*
			 * 1. 成果物のローカルレイヤーに変換パスを適用、必要なデータを構築。
			 */
			final Task execLocalizePath = createLocalizeStep(packageDefId, tray.getId(),
					lc, true);
			// Full localization is always requested here, unlike prepareDownload, where quick
			// turns it off.
			taskSpecs.add(execLocalizePath);
		}

		KeyValuePair<Supplier<DownloadedDocument>, Task> dl;

		{
			/*
			 * 2. 提出物ドキュメントを構築する。
			 */
			final DocumentKind documentType = (fastDownload) ? DocumentKind.FAST
					: DocumentKind.STANDARD;
			dl = createDownloadSteps(documentType, packageDefId,
					tray.getId(), lc);
			// Only the build queue goes into the list; its supplier stays in dl, which the loader
			// is given.
			taskSpecs.add(dl.value);
			// The loader only reads; the task queue runs it after the build step queued just before it.
			taskSpecs.add(new DocumentLoader(this, LockMode.READ_ONLY, dl));
		}

		// ダウンロード対象パッケージ（＝提出物グループ）ドキュメントの構築とメモリ展開。
		final DocumentExpandTask documentExpandTask = new DocumentExpandTask(taskSpecs, getApplicationKey(), author,
				fileType, packageDefId, getId(), tray.getId(), description);
		// The expand task receives the queue itself along with the ids and description; its result
		// is read through ExpandResult.
		taskSpecs.add(documentExpandTask);

		final Supplier<SubmissionRecord> result = new ExpandResult(this, documentExpandTask);
		// The caller runs the returned TaskQueue; the supplier reads the expand task's result.
		return new KeyValuePair<Supplier<SubmissionRecord>, Task>(result, new TaskQueue(
				taskSpecs));
	}

	/**
	 * 通知メールを送信するステップを生成する。
	 */
	static Task createNotificationStep(final MasterService meta, final SubmissionTray leafTray,
			final Page actionType, final Criteria actor, final NotificationTarget target,
			final Criteria submitter) {

		// The mails are built now, while the step is created; their scheduled load is wrapped as a
		// task that takes no lock.
		final List<MailMessage> taskSpecs = createNotifications(meta, leafTray,
				actionType, actor, target, submitter);
		return Tasks.wrap(meta.scheduleLoad(taskSpecs), LockMode.NONE);
	}

	static List<MailMessage> createNotifications(final MasterService meta, final SubmissionTray leafTray,
			final Page actionType, final Criteria actor, final NotificationTarget target,
			final Criteria submitter) {

		// The actor is passed as the recipient too, so these notifications go to the participant
		// who acted.
		return createSubmitterNotifications(meta, leafTray, actionType, actor, target, submitter, actor);
	}

	static List<MailMessage> createSubmitterNotifications(final MasterService meta,
			final SubmissionTray leafTray, final Page actionType, final Criteria actor,
			final NotificationTarget target, final Criteria submitter, final Criteria recipient) {

		final SubmissionProcess rootInfo = leafTray.getProcess();
		// The context comes from the tray's application id, as these methods are static and have
		// no workspace of their own.
		final ApplicationContext appContext = (ApplicationContext) ServiceLocator.lookup(com.misalia.app.api.model.process.DocumentRepository.class).getContext(leafTray.getApplicationId());
		final LabeledValue leafPackageDefId = leafTray.getPackage().getReference();
		// Process labels, actor, submitter, package label and action name fill messages 082 and
		// 083; 083 adds the target's comment. The mails go to the notification targets registered
		// for the recipient's owner.
		return buildMails(meta,
				MessageCatalog.catalog.format("082", new Object[] { rootInfo.getDefinitionLabel(),
						rootInfo.getFiscalYearLabel(), rootInfo.getPeriodLabel(),
						actor.label(), submitter.label(), leafPackageDefId.label(),
						actionType.name() }),
				MessageCatalog.catalog.format("083", new Object[] { rootInfo.getDefinitionLabel(),
						rootInfo.getFiscalYearLabel(), rootInfo.getPeriodLabel(),
						actor.label(), submitter.label(), leafPackageDefId.label(),
						actionType.name(), target.getComment() }),
				appContext.getNotificationTargets().findFor(recipient.getOwner()));
	}

	static List<MailMessage> createSubmitteeNotifications(final MasterService meta,
			final SubmissionTray leafTray, final Page actionType, final Criteria actor,
			final NotificationTarget target, final Criteria submitter, final Criteria recipient) {

		final SubmissionProcess rootInfo = leafTray.getProcess();
		final ApplicationContext appContext = (ApplicationContext) ServiceLocator.lookup(com.misalia.app.api.model.process.DocumentRepository.class).getContext(leafTray.getApplicationId());
		final LabeledValue leafPackageDefId = leafTray.getPackage().getReference();
		// Messages 084 and 085 also name the recipient; 085 adds the actor, the action name and
		// the target's comment. The targets are looked up for the recipient's owner.
		return buildMails(meta,
				MessageCatalog.catalog.format("084", new Object[] { rootInfo.getDefinitionLabel(),
						rootInfo.getFiscalYearLabel(), rootInfo.getPeriodLabel(),
						submitter.label(), leafPackageDefId.label(), recipient.label() }),
				MessageCatalog.catalog.format("085", new Object[] { rootInfo.getDefinitionLabel(),
						rootInfo.getFiscalYearLabel(), rootInfo.getPeriodLabel(),
						submitter.label(), leafPackageDefId.label(), recipient.label(),
						actor.label(), actionType.name(), target.getComment() }),
				appContext.getNotificationTargets().findFor(recipient.getOwner()));
	}

	/**
	 * The mails that tell each participant that a submission's route passes it on to (its
	 * structure's elements) of the action, one createSubmitteeNotifications each, in their order.
	 */
	static List<MailMessage> collectStructureSubmissions(final MasterService meta,
			final SubmissionTray leafTray, final Page actionType, final Criteria actor,
			final NotificationTarget target, final Criteria submitter, final List<Criteria> recipients) {

		// The mails for all recipients are concatenated in recipient order; an empty recipient
		// list yields no mails.
		final List<MailMessage> mails = new ArrayList<MailMessage>();
		for (final Criteria recipient : recipients) {
			mails.addAll(createSubmitteeNotifications(meta, leafTray, actionType, actor, target, submitter, recipient));
		}
		return mails;
	}

	/*
	 * 内部メソッド群
	 */
	private static List<MailMessage> buildMails(final MasterService meta,
			final Message failEventIssue, final Message actionEventIssue,
			final List<NotificationTarget> mailTargets) {

		final List<MailMessage> taskSpecs = new ArrayList<MailMessage>();
		// One mail per target. A target with no address for its locale, or a locale with no mail
		// server definition, is skipped without error.
		for (final NotificationTarget lcText : mailTargets) {
			// Each target's own locale selects the address, the server definition, the charset and
			// the language of both texts.
			final Locale lcInfo = lcText.getLocale();

			// 通知モード取得。
			final MailAddress emailNotification = lcText.getAddress(lcInfo);
			if (emailNotification == null) {
				continue;
			}

			// メールサーバー定義取得。
			final MailAddress emailServer = meta.getResourceBundle(lcInfo);
			if (emailServer == null) {
				continue;
			}

			// Each mail has exactly one destination, the target's address.
			final List<MailAddress> destinations = new ArrayList<MailAddress>();
			destinations.add(emailNotification);

			taskSpecs.add(new MailMessage(getCharset(lcInfo),
					emailServer, destinations, failEventIssue.getText(lcInfo), actionEventIssue.getText(lcInfo)));
		}
		return taskSpecs;
	}

	private static String getCharset(final Locale lcInfo) {
		// A Japanese-language locale gets ISO-2022-JP whatever its country, e.g. Locale.JAPAN and
		// Locale.JAPANESE both have language "ja"; every other locale gets UTF-8.
		if ("ja".equals(lcInfo.getLanguage())) {
			return "ISO-2022-JP";
		} else {
			return "UTF-8";
		}
	}

	public KeyValuePair<Supplier<DownloadedDocument>, Task> prepareDownload(final DocumentKind documentType,
			final PackageId packageDefId, final WorkspaceId trayId, final Locale lc, final boolean quick) {
		// quick turns off full localization, but a localize step always runs before the build.
		final Task localizeStep = createLocalizeStep(packageDefId, trayId, lc, !quick);
		final KeyValuePair<Supplier<DownloadedDocument>, Task> downloadSteps = createDownloadSteps(documentType,
				packageDefId, trayId, lc);
		final Queue<Task> taskSpecs = new LinkedList<Task>();
		taskSpecs.add(localizeStep);
		taskSpecs.add(downloadSteps.value);
		// The supplier is the build's, so it reads the build task's result; get it after the queue
		// has run.
		return new KeyValuePair<Supplier<DownloadedDocument>, Task>(downloadSteps.key,
				new TaskQueue(taskSpecs));
	}

	private SubmissionTray getExistingTray(final PackageId packageDefId) {
		final SubmissionTray tray = findTray(packageDefId);
		// Throws, rather than returning null, when this workspace has no tray for the package.
		if (tray == null) {
			throw new IllegalArgumentException("Specified submission tray [workspaceId:" + getId()
					+ ", packageDefId:" + packageDefId + "] not exist.");
		}
		return tray;
	}

	private Task createLocalizeStep(final PackageId packageDefId, final WorkspaceId trayId,
			final Locale lc, final boolean fullLocalize) {
		final Deque<Task> deque = new LinkedList<Task>();
		// The task is given the same deque that its TaskQueue drains.
		deque.add(new LocalizeTask(deque, getApplicationKey(), getParticipantKey(), packageDefId, trayId,
				createPackageDimensionTree(packageDefId, getLocalContext().getOrderTable()), lc, fullLocalize));
		return new TaskQueue(deque);
	}

	private DownloadedDocument download(final DocumentKind documentType,
			final PackageId packageDefId, final WorkspaceId trayId, final Locale lc) {
		final KeyValuePair<Supplier<DownloadedDocument>, Task> downloadSteps = createDownloadSteps(documentType,
				packageDefId, trayId, lc);
		// The build runs to completion before the supplier is read.
		Tasks.runToCompletion(downloadSteps.value);
		return downloadSteps.key.get();
	}

	private KeyValuePair<Supplier<DownloadedDocument>, Task> createDownloadSteps(final DocumentKind documentType,
			final PackageId packageDefId, final WorkspaceId trayId, final Locale lc) {
		final Deque<Task> deque = new LinkedList<Task>();
		// The package dimension tree is computed now, when the steps are created, not when the
		// build runs.
		final DocumentBuildTask buildTask = new DocumentBuildTask(deque, getApplicationKey(), getParticipantKey(),
				packageDefId, trayId, createPackageDimensionTree(packageDefId, getLocalContext().getOrderTable()),
				lc, documentType);
		deque.add(buildTask);
		return new KeyValuePair<Supplier<DownloadedDocument>, Task>(new DocumentResult(this, buildTask),
				new TaskQueue(deque));
	}

	void delete() {
		// Trays are deleted first, then the per-tenant ledger account, then the workspace entity
		// itself.
		for (final Tray trayBase : getTrays()) {
			((SubmissionTray) trayBase).delete();
		}
		// Only a per-tenant ledger is deleted; the shared key is used by every workspace that is
		// not in per-tenant mode, so that ledger stays.
		if (isPerTenant()) {
			final LedgerAccountService accountService = ((ApplicationContext) ServiceLocator.lookup(com.misalia.app.api.model.process.DocumentRepository.class)
					.getContext(getApplicationKey())).getLedgerAccountService();
			final LedgerAccount account = getLedgerAccount();
			// When no account exists under the key, there is nothing to delete.
			if (account != null) {
				accountService.delete(account, null, true);
			}
		}
		session().deleteEntity(this);
	}

	/**
	 * The package of this workspace with the key, or null when it has none.
	 */
	public PermissionSet findPackage(final com.misalia.app.api.model.definition.PackageKey packageKey) {
		// Package ids are compared with the key through equals; the first match in label order
		// wins.
		for (final PermissionSet pkg : getTrayPackages()) {
			if (pkg.getId().equals(packageKey)) {
				return pkg;
			}
		}
		return null;
	}

	public List<PermissionSet> getTrayPackages() {
		final List<Tray> trays = getTrays();
		final List<PermissionSet> result = new ArrayList<PermissionSet>(trays.size());
		for (final Tray tray : trays) {
			result.add(tray.getPermissionSet());
		}
		// Sorted by label, so the order does not follow the tray order.
		Collections.sort(result, Label.COMPARATOR);
		return Collections.unmodifiableList(result);
	}

	public Map<PackageId, List<LabeledValue<DocumentDefinitionId>>> getDocumentDefinitionIds() {
		final List<Tray> trays = getTrays();
		final Map<PackageId, List<LabeledValue<DocumentDefinitionId>>> result =
				new HashMap<PackageId, List<LabeledValue<DocumentDefinitionId>>>();
		for (final Tray trayBase : trays) {
			final SubmissionTray tray = (SubmissionTray) trayBase;
			// Keyed by package id, so two trays with the same package id would leave only the
			// later one's list.
			result.put(tray.getPackageDefinitionId(), tray.getDocumentDefinitionIds());
		}
		return Collections.unmodifiableMap(result);
	}

	public WorkspaceStatus getWorkspaceStatus(final Criteria viewer) {
		log.debug("viewerParticipant", viewer.getOwner());
		final Criteria owner = getParticipant2();
		final List<PermissionSet> visiblePackages = getManagementProcess().getPackagesVisibleTo(owner, viewer);
		final List<Tray> trays = extractTraysForPackage(getTrays(), visiblePackages);
		// States come from every assignment of each visible tray and are sorted by HashComparator,
		// so records and status codes share that order rather than the tray order.
		final List<SubmissionState> states = getSubmissionStates(trays);
		final SubmissionRecord[] records = toSubmissionRecords(states);
		final StatusCode[] statusCodes;
		// Identity check: the owner object gets plain status codes, and any other viewer object,
		// even one equal to the owner, gets codes computed for that viewer.
		if (viewer == owner) {
			statusCodes = getStatusCodes(states);
		} else {
			statusCodes = getStatusCodesFor(states, viewer);
		}
		return new WorkspaceStatus(owner.getLocalizedName(), getPackageIds(trays), getPackageDescriptions(trays),
				getPackageSchedules(trays), getAppliesToAllFlags(trays), records, getPackageStatuses(trays),
				getHistories(trays), statusCodes, getEditablePackages(trays, viewer),
				getViewablePackages(trays, viewer),
				SubmissionState.count(SubmissionState.STARTABLE, states, viewer),
				SubmissionState.count(SubmissionState.TERMINABLE, states, viewer),
				SubmissionState.count(SubmissionState.RETURNABLE, states, viewer),
				SubmissionState.count(SubmissionState.CANCELABLE, states, viewer),
				SubmissionState.count(SubmissionState.EDITABLE, states, viewer),
				SubmissionState.count(SubmissionState.ALL, states, viewer));
	}

	private static SubmissionRecord[] toSubmissionRecords(final List<SubmissionState> states) {
		// The records keep the states' order, index for index.
		final SubmissionRecord[] records = new SubmissionRecord[states.size()];
		for (int idx = 0; idx < states.size(); idx++) {
			records[idx] = states.get(idx).record;
		}
		return records;
	}

	private static List<Tray> extractTraysForPackage(final List<Tray> trays,
			final List<PermissionSet> packages) {
		// Keeps the trays whose package id occurs among the packages, in tray order.
		final List<Tray> result = new ArrayList<Tray>(trays.size());
		for (final Tray tray : trays) {
			final PermissionSet packageDef = tray.getPermissionSet();
			if (containsPackage(packages, packageDef)) {
				if (log.isDebugEnabled()) {
					log.debug("extractTraysForPackage - Contained.", packageDef.getId());
				}
				result.add(tray);
			}
		}
		return result;
	}

	private static boolean containsPackage(final List<PermissionSet> packages,
			final PermissionSet packageDef) {
		for (final PermissionSet candidate : packages) {
			// Packages are matched by id only, so two package objects with the same id count as
			// the same package.
			if (ObjectUtil.equal(candidate.getId(), packageDef.getId())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public SubmissionProcess getProcess() {
		return getManagementProcess();
	}

	/**
	 * このワークスペースのオーナーである参加者（提出者）を取得する。
	 */
	public Criteria getParticipant2() {
		// The owner is resolved through the service locator and participant provider on every
		// call.
		return getLocalContext().getApplication().getParticipantProvider().findByKey(getParticipantKey());
	}

	final ApplicationContext getLocalContext() {
		// The context is found by this workspace's application key through the document
		// repository.
		return (ApplicationContext) ServiceLocator.lookup(com.misalia.app.api.model.process.DocumentRepository.class).getContext(getApplicationKey());
	}

	/**
	 * ワークスペースの所有者である提出者のキーを取得する。
	 */
	public LabeledValue<ParticipantId> getParticipantRef() {
		return getParticipant2().getCache();
	}

	DimensionProvider getDimensionProvider() {
		// The responsibility keys are parsed once, when the provider is made; each call then
		// returns a new array of those labels in the set's iteration order.
		final Set<Label> labels = ResponsibilityCodec.parse(getResponsibilityKeys()).getLabels();
		return () -> labels.toArray(new Label[0]);
	}

	public DimensionTree getDimensionTree() {
		return createDimensionTree(getLocalContext().getOrderTable());
	}

	public Map<PackageId, DimensionTree> getDimensionsByPackage() {
		final OrderTable orderHolder = //
				getLocalContext().getOrderTable();

		final List<Tray> trays = getTrays();
		final Map<PackageId, DimensionTree> result = //
				new HashMap<PackageId, DimensionTree>();

		for (final Tray trayBase : trays) {
			final SubmissionTray tray = (SubmissionTray) trayBase;
			final PackageId packageDefId = tray.getPackageDefinitionId();

			result.put(packageDefId, tray.createDimensionTree(orderHolder));
		}

		return Collections.unmodifiableMap(result);
	}

	DimensionTree createDimensionTree(final DimensionOrdering dimensionOrder) {
		// The process definition label and the relative period label are fixed as a first tree,
		// which is then merged with the tree over the workspace's own dimensions.
		return DimensionTrees.fromLabels(new Label[] { Dimensions.PROCESS, Dimensions.PERIOD },
				new Label[] { getManagementProcess().getDefinition().label(),
						getManagementProcess().getRelativePeriodLabel() })
				.merge(createBaseDimensionTree(dimensionOrder));
	}

	/** The point of view of the package in this workspace: its dimensions and their members, in the workspace's order. */
	public DimensionTree getPackageDimensionTree(final PackageId packageDefId) {
		return createPackageDimensionTree(packageDefId, getLocalContext().getOrderTable());
	}

	DimensionTree createPackageDimensionTree(final PackageId packageDefId,
			final DimensionOrdering orderHolder) {

		// The package's dimensions come from its stored definition and are merged with the
		// workspace tree, so a package tree also holds the process, period and workspace
		// dimensions.
		return session().loadEntity(PackageDefinition.class, packageDefId)
				.getDimensions(orderHolder)
				.merge(createDimensionTree(orderHolder));
	}

	private DimensionTree createBaseDimensionTree(final DimensionOrdering dimensionOrder) {
		return DimensionTrees.create(getDimensionLabels(), dimensionOrder);
	}

	/**
	 * True when the workspace keeps its own ledger, under a key that ends with its owner's label.
	 */
	boolean isPerTenant() {
		return isUsingPrivateLedgerEdition();
	}

	/**
	 * True while the workspace's process is in a status that has workspaces to show (not yet
	 * created or deleted).
	 */
	boolean isUsable() {
		// Usable needs both a process and a status on that process.
		return getManagementProcess() != null && getManagementProcess().getStatus() != null;
	}

	/**
	 * True while the workspace's process runs, so that its trays can be opened.
	 */
	boolean isAvailable() {
		// An active process, or a status of STARTED or RUNNING, counts as available; any other
		// status does not.
		return isUsable() && (getManagementProcess().isActive()
				|| getManagementProcess().getStatus() == ProcessStatus.STARTED
				|| getManagementProcess().getStatus() == ProcessStatus.RUNNING);
	}

	/**
	 * The dimensions that the workspace's ledger is laid out over.
	 */
	Label[] getDimensionLabels() {
		return getDimensionProvider().getDimensionLabels();
	}

	/**
	 * The key of the participant that owns the workspace.
	 */
	ParticipantId getOwnerKey() {
		return getParticipantKey();
	}

	/**
	 * The participant that acts in the workspace: its owner.
	 */
	Criteria getExecutor() {
		return getParticipant2();
	}

	/**
	 * The key of the edition that holds the workspace's data: its ledger key.
	 */
	EditionKey getEditionKey() {
		return getLedgerKey();
	}

	/**
	 * The business process that the workspace belongs to.
	 */
	BusinessProcess getBusinessProcess() {
		return getManagementProcess();
	}

	public String getLedgerText() {
		return getLedgerKey().toString();
	}

	public EditionKey getLedgerKey() {
		// Example: a base key with elements P and Y and an owner labelled T give the key P, Y, T
		// in per-tenant mode, and EditionKey.SHARED otherwise.
		return createLedgerKey(getManagementProcess().getLedgerKeyBase(), getParticipant2().label(), isPerTenant());
	}

	static EditionKey createLedgerKey(final EditionKey pre, final Label tenant,
			final boolean perTenant) {
		// A per-tenant key is the process base key with the owner's label appended as one more
		// element. Without per-tenant mode every workspace maps to EditionKey.SHARED and therefore
		// to the same ledger and lock.
		if (perTenant) {
			return pre.append(new Label[] { tenant });
		} else {
			return EditionKey.SHARED;
		}
	}

	public DocumentComposer composeDocument(final PackageId packageDefId,
			final DocumentDefinitionId docDefId, final ParticipantId authorId, final boolean fastDownload) {
		// The composer is built by the author's workspace in this process, over that workspace's
		// ledger key, but with this workspace's package dimension tree.
		return //
		findByProcessAndParticipant(getManagementProcessId(), authorId).createComposer(docDefId,
				createPackageDimensionTree(packageDefId, getLocalContext().getOrderTable()),
				authorId, fastDownload);
	}

	/**
	 * Opens a form of the package as a sheet for a participant: the form's layout composed over this
	 * workspace's ledger as the participant sees it, for the package's dimensions, written as text.
	 * With fastDownload the ledger is prefetched first.
	 *
	 * @throws IllegalArgumentException when the package's form list has no form of the id
	 */
	public com.misalia.app.common.document.Sheet openSheet(final PackageId packageDefId,
			final com.misalia.app.api.model.form.Content formId, final ParticipantId participantId,
			final boolean fastDownload) {
		com.misalia.app.api.model.form.Item form = null;
		// The loop has no break, so when several forms match the id the last one is used.
		for (final com.misalia.app.api.model.form.Item candidate : session()
				.loadEntity(PackageDefinition.class, packageDefId).getForms().getAll()) {
			if (candidate.getEdition().equals(formId)) {
				form = candidate;
			}
		}
		if (form == null) {
			throw new IllegalArgumentException("The package " + packageDefId + " has no form " + formId + ".");
		}
		final ApplicationContext context = getSubmissionContext();
		final Criteria participant = context.getApplication().getParticipantProvider().findByKey(participantId);
		// The ledger is opened as the given participant, under this workspace's key.
		final LocalLedger ledger = context.openLedger(participant, getLedgerKey());
		if (fastDownload) {
			ledger.prefetch();
		}
		final DocumentLayout layout = form.getLayout();
		final java.io.StringWriter text = new java.io.StringWriter();
		// The whole sheet is written into an in-memory string before the result is built.
		new DocumentWriter(new DocumentComposer(layout, ledger,
				createPackageDimensionTree(packageDefId, context.getOrderTable()), participant,
				context.getConfiguration())).write(text);
		return new com.misalia.app.common.document.Sheet(layout.getDefinition(),
				new com.misalia.app.common.document.SheetData(form.label(), text.toString()));
	}

	private DocumentComposer createComposer(final DocumentDefinitionId docDefId,
			final DimensionTree dimensionTree, final ParticipantId authorId, final boolean fastDownload) {

		final DocumentDefinition documentFrame = getSubmissionContext().getDocumentDefinitions().get(docDefId);

		final ApplicationContext contextProvider = getSubmissionContext();
		final Criteria authorParticipatnt = contextProvider.getApplication().getParticipantProvider()
				.findByKey(authorId);

		final LocalLedger accountTable = contextProvider.openLedger(authorParticipatnt,
				getLedgerKey());
		// The composer is created before the ledger is prefetched and validated; prefetch happens
		// only for a fast download, validation always.
		final DocumentComposer composer = new DocumentComposer(
				documentFrame.getLayout(),
				accountTable, dimensionTree, authorParticipatnt,
				contextProvider.getConfiguration());

		if (fastDownload) {
			accountTable.prefetch();
		}

		accountTable.validate();

		return composer;
	}

	List<ServerCommand> createLedgerCommands(final LedgerAccount account, final boolean includeAll) {
		// Each list of commands comes from its own factory, bound to this workspace.
		return new LedgerCommandFactory(this).create(account, includeAll);
	}

	List<ServerCommand> createSyncCommands(final LedgerAccount account, final boolean includeAll) {
		return new LedgerSyncCommandFactory(this).create(account, includeAll);
	}

	List<ServerCommand> createCleanupCommands(final LedgerAccount account, final boolean includeAll) {
		return new LedgerCleanupCommandFactory(this).create(account, includeAll);
	}

	ApplicationContext getSubmissionContext() {
		return getLocalContext();
	}

	/**
	 * 帳簿データを指定のロケールでエクスポートする。
	 */
	public void exportData(final DocumentDefinition documentFrame, final Writer w, final Locale lc) {
		// A null locale fails before any ledger is opened.
		Checks.requireNotNull(lc, selfClass, "exportData", "locale");
		final Criteria viewerParticipant = getParticipant2();
		final ApplicationContext contextProvider = getSubmissionContext();
		// This export opens the ledger through the workspace's ledger account, as its owner sees
		// it.
		final LocalLedger ledger = contextProvider.openAccountLedger(viewerParticipant, getLedgerAccount());
		final DocumentComposer composer = new DocumentComposer(documentFrame.getLayout(), ledger,
				createDimensionTree(contextProvider.getOrderTable()), viewerParticipant,
				contextProvider.getConfiguration());
		// The ledger is finished before the document is written, and the writer is closed
		// afterwards even though the caller supplied it.
		ledger.finish();
		composer.setLocale(lc);
		new DocumentWriter(composer).write(w);
		StreamUtil.closeQuietly(w);
	}

	private static List<LabeledValue<PackageId>> getPackageIds(final List<Tray> trays) {

		final List<LabeledValue<PackageId>> result = //
				new ArrayList<LabeledValue<PackageId>>(trays.size());

		for (final Tray tray : trays) {
			result.add((LabeledValue) tray.getPermissionSet().getReference());
		}
		// Ids are sorted by LabeledValue.BY_LABEL, which need not match the tray order used by the other
		// collections.
		Collections.sort(result, LabeledValue.BY_LABEL);
		return Collections.unmodifiableList(result);
	}

	private static Map<PackageId, String> getPackageDescriptions(final List<Tray> trays) {

		final Map<PackageId, String> result =
				new HashMap<PackageId, String>();

		for (final Tray trayBase : trays) {
			final PermissionSet packageDef = trayBase.getPermissionSet();
			// Packages without a description are left out, so a missing key means no description.
			if (packageDef.getDescription() == null) {
				continue;
			}

			result.put(packageDef.getId(), packageDef.getDescription());
		}

		return Collections.unmodifiableMap(result);
	}

	private static Map<PackageId, DateRange> getPackageSchedules(final List<Tray> trays) {

		final Map<PackageId, DateRange> result =
				new HashMap<PackageId, DateRange>();

		for (final Tray trayBase : trays) {
			final PermissionSet packageDef = trayBase.getPermissionSet();
			// Packages without a schedule are left out in the same way.
			if (packageDef.getSchedule() == null) {
				continue;
			}

			result.put(packageDef.getId(), packageDef.getSchedule());
		}

		return Collections.unmodifiableMap(result);
	}

	private static Map<PackageId, Boolean> getAppliesToAllFlags(
			final List<Tray> trays) {

		final Map<PackageId, Boolean> result = new HashMap<PackageId, Boolean>();

		for (final Tray trayBase : trays) {
			final PermissionSet packageDef = trayBase.getPermissionSet();
			// Every visible package has a flag, unlike descriptions and schedules.
			result.put(packageDef.getId(), packageDef.isAppliedToAll());
		}

		return Collections.unmodifiableMap(result);
	}

	private static Map<PackageId, SubmissionStatus> getPackageStatuses(final List<Tray> trays) {

		final Map<PackageId, SubmissionStatus> result = //
				new HashMap<PackageId, SubmissionStatus>();

		for (final Tray trayBase : trays) {
			// The tray's permission value is what this map reports as the package status.
			result.put(((SubmissionTray) trayBase).getPackageDefinitionId(),
					trayBase.getTrayPermission());
		}

		return Collections.unmodifiableMap(result);
	}

	private static Map<PackageId, List<TrayHistoryEntry>> getHistories(
			final List<Tray> trays) {

		final Map<PackageId, List<TrayHistoryEntry>> result = //
				new HashMap<PackageId, List<TrayHistoryEntry>>();

		for (final Tray trayBase : trays) {
			final SubmissionTray tray = (SubmissionTray) trayBase;
			result.put(tray.getPackageDefinitionId(), tray.getHistory());
		}

		return Collections.unmodifiableMap(result);
	}

	private static StatusCode[] getStatusCodes(final List<SubmissionState> infos) {

		final StatusCode[] result = //
				new StatusCode[infos.size()];

		int idx = 0;

		for (final SubmissionState info : infos) {
			// Owner codes use each state's own status.
			result[idx++] = StatusCode.of(info.getStatus());
		}

		return result;
	}

	private static StatusCode[] getStatusCodesFor(final List<SubmissionState> infos,
			final Criteria participant) {
		final StatusCode[] result = new StatusCode[infos.size()];

		int idx = 0;
		for (final SubmissionState info : infos) {
			// Viewer codes let each state decide its code for that participant.
			result[idx++] = info.getStatusCode(participant);
		}

		return result;
	}

	private static Set<PackageId> getEditablePackages(
			final List<Tray> trays, final Criteria participant) {

		final Set<PackageId> result = //
				new HashSet<PackageId>();

		for (final Tray trayBase : trays) {
			// canSubmit decides the editable packages here; getViewablePackages uses canSubmitAs
			// instead.
			if (trayBase.canSubmit(participant)) {
				result.add(((SubmissionTray) trayBase).getPackageDefinitionId());
			}
		}

		return result;
	}

	private static Set<PackageId> getViewablePackages(
			final List<Tray> trays, final Criteria participant) {

		final Set<PackageId> result = //
				new HashSet<PackageId>();

		for (final Tray trayBase : trays) {
			if (trayBase.canSubmitAs(participant)) {
				result.add(((SubmissionTray) trayBase).getPackageDefinitionId());
			}
		}

		return result;
	}

	/**
	 * Loaded on the first call of getCachedPackageDefinitions and reused afterwards by this
	 * instance.
	 */
	private List<Submission> cachedPackageDefinitions;

	private List<SubmissionState> getSubmissionStates(final List<Tray> trays2) {
		final List<SubmissionState> result = new ArrayList<SubmissionState>();
		for (final Tray trayBase : trays2) {
			// A tray contributes one state per assignment, so the list length need not match the
			// number of trays.
			for (final Candidate submissionBase : trayBase.getAssignments()) {
				final Submission submission = (Submission) submissionBase;
				final SubmissionState status = submission.getState();
				result.add(status);
			}
		}

		// The order is set by HashComparator, which is bound to this workspace.
		Collections.sort(result, new HashComparator(this));
		return result;
	}

	List<Submission> getCachedPackageDefinitions() {
		if (this.cachedPackageDefinitions == null) {
			this.cachedPackageDefinitions = Submission.findByWorkspace(getId());
		}

		return this.cachedPackageDefinitions;
	}

	/**
	 * 提出物をインポートする。
	 */
	public Task importDocument(final ParticipantId importer,
			final PackageId packageDefId, final DocumentDefinitionId docDefId, final ImportSource data,
			final EditionKey ledgerKey, final MessageSink reseter) {

		// 成果物のインポート。
		final ApplicationContext walker = getSubmissionContext();
		// The layout is found by document definition id and is used for both the import and the
		// first recalculation.
		final DocumentLayout documents = walker.getDocumentDefinitions().get(docDefId).getLayout();

		final ApplicationContext contextProvider = walker;
		final Criteria importerParticipant = contextProvider.getApplication().getParticipantProvider().findByKey(
				importer);
		// The account is resolved from the given key, which need not be this workspace's own
		// ledger key.
		final LedgerAccount ledgerAccount = contextProvider.resolveLedgerAccount(ledgerKey);

		final Task importDocumentProcess = contextProvider.createImportStep(
				importerParticipant, ledgerKey, ledgerAccount, documents, data, true);

		// Without a package, the import step is returned alone and nothing is recalculated.
		if (packageDefId == null) {
			/*
			 * パッケージの指定が無いときは、インポートのみ行う。
			 */
			return importDocumentProcess;

		} else {
			/*
			 * インポートに続けて再計算を行う。
			 */
			final LinkedList<Task> taskSpecs = new LinkedList<Task>();
			taskSpecs.add(importDocumentProcess);

			// A recalculation over the imported layout and the data's dimension tree follows the
			// import; createStep may return null, and then that step is left out.
			final RecalculationStep executor = injectedService.createStep(
					new RecalculationRequest(contextProvider, importerParticipant, ledgerKey,
							ledgerAccount, documents, data.getDimensionTree(), true, false, walker,
							reseter));

			if (executor != null) {
				taskSpecs.add(executor);
			}

			// Then every layout of the package is recalculated under the same key.
			taskSpecs.add(createRecalculationSteps(packageDefId, ledgerKey, reseter));

			return new TaskQueue(
					taskSpecs);
		}
	}

	/**
	 * パッケージの文書ごとに再計算ステップを生成する。
	 */
	@Override
	public Task createRecalculationSteps(final PackageId packageDefId,
			final EditionKey ledgerKey, final MessageSink reseter) {
		// Records the call with the workspace id, the package id and the key.
		ServiceLocator.lookup(EditionInterceptor.class)
				.log(getId(), "Workspace#createRecalculationnSteps", new Object[] { packageDefId, ledgerKey });

		final Queue<Task> taskSpecs = new LinkedList<Task>();
		final List<DocumentLayout> layouts = getProcess().getPackage(packageDefId).getDocumentLayouts();
		final ApplicationContext contextProvider = getLocalContext();
		final Criteria participant = getParticipant2();
		// The account follows the given key, while the participant is always this workspace's
		// owner.
		final LedgerAccount ledgerAccount = contextProvider.getLedgerAccountService().find(ledgerKey);
		final DimensionTree dimensionTree = createPackageDimensionTree(packageDefId, contextProvider.getOrderTable());

		// One step per layout, in layout order; with no layouts, or only null steps, the returned
		// queue is empty.
		for (final DocumentLayout layout : layouts) {
			final RecalculationStep executor = injectedService.createStep(new RecalculationRequest(contextProvider,
					participant, ledgerKey, ledgerAccount, layout, dimensionTree, true, false,
					getSubmissionContext(), reseter));
			if (executor != null) {
				taskSpecs.add(executor);
			}
		}

		return new TaskQueue(taskSpecs);
	}

	// The steps that move this workspace's data into an edition (TrayTransferTask,
	// TransactionReplayTask, BusinessProcess's finalization)

	/**
	 * The steps that clear this workspace's ledger account in the edition before data moves into it.
	 */
	List<com.misalia.basis.server.CommandStep> collectRemovals(final com.misalia.app.api.core.model.Edition edition,
			final boolean includeAll) {
		// The cleanup commands run against an account that only supplies the edition's key.
		return toSteps(createCleanupCommands(accountIn(edition), includeAll));
	}

	/**
	 * The steps that bring this workspace's data into the edition: its ledger account is set up
	 * there, then the application is synchronized.
	 */
	List<com.misalia.basis.server.CommandStep> collectTransactions(final com.misalia.app.api.core.model.Edition edition,
			final boolean includeAll) {
		return prepareSteps(getLocalContext().getEditionService().getEditionKey(edition), includeAll);
	}

	/**
	 * The same steps for the ledger under the key.
	 */
	List<com.misalia.basis.server.CommandStep> prepareSteps(final EditionKey ledgerKey, final boolean includeAll) {
		// LedgerAccount is used as a lambda that only supplies the key; the ledger commands come
		// before the sync commands in the result.
		final LedgerAccount account = () -> ledgerKey;
		final List<ServerCommand> commands = new ArrayList<ServerCommand>(createLedgerCommands(account, includeAll));
		commands.addAll(createSyncCommands(account, includeAll));
		return toSteps(commands);
	}

	private LedgerAccount accountIn(final com.misalia.app.api.core.model.Edition edition) {
		final EditionKey ledgerKey = getLocalContext().getEditionService().getEditionKey(edition);
		return () -> ledgerKey;
	}

	private static List<com.misalia.basis.server.CommandStep> toSteps(final List<ServerCommand> commands) {
		final List<com.misalia.basis.server.CommandStep> steps = new ArrayList<com.misalia.basis.server.CommandStep>();
		for (final ServerCommand command : commands) {
			// The cast happens when the step runs, not here, so every command has to be a
			// SimpleCommand.
			steps.add(context -> ((com.misalia.basis.server.SimpleCommand) command).execute(context));
		}
		return steps;
	}

	// The workspace as the package status and workspace info commands read it.

	/** True while the workspace keeps its data in an edition of its own (it is checked out). */
	public boolean isCheckedOut() {
		return isReversible();
	}

	/** True once data has been written to the workspace: an edition holds its ledger key. */
	public boolean isUpdated() {
		return getEdition() != null;
	}

	/** The package status list ({@link #getEntries}), as a result that is filled now. */
	public com.misalia.basis.util.concurrent.FutureResult<List<com.misalia.app.model.core.workflow.PackageStatusEntry>> getPackageStatuses() {
		final com.misalia.basis.util.concurrent.FutureResult<List<com.misalia.app.model.core.workflow.PackageStatusEntry>> result =
				new com.misalia.basis.util.concurrent.FutureResult<List<com.misalia.app.model.core.workflow.PackageStatusEntry>>();
		try {
			// A RuntimeException from the entries is stored as the result's error instead of being
			// thrown.
			result.setValue(new ArrayList<com.misalia.app.model.core.workflow.PackageStatusEntry>(getEntries()));
		} catch (final RuntimeException e) {
			result.setError(e);
		}
		return result;
	}

	/** Where each of the workspace's packages stands for acceptance ({@link #getSubmissionTrayPackages}). */
	public List<com.misalia.app.model.core.workflow.AcceptanceStatus> getAcceptanceStatuses() {
		return new ArrayList<com.misalia.app.model.core.workflow.AcceptanceStatus>(getSubmissionTrayPackages());
	}

	/** The workspace's ledger as its owner sees it. */
	public LocalLedger getLedger() {
		return getLocalContext().openLedger(getParticipant2(), getLedgerKey());
	}

	/** The workspace's status as the participant sees it ({@link #getWorkspaceStatus}). */
	public com.misalia.app.model.core.workflow.SheetAssignments getSheetAssignments(
			final com.misalia.app.core.domain.model.Participant viewer) {
		// The viewer is resolved by id through the participant provider before the status is
		// computed.
		return getWorkspaceStatus(getLocalContext().getApplication().getParticipantProvider().findByKey(viewer.getId()));
	}

	/**
	 * The form lists of each package of the workspace, by their role: the forms, the calculation
	 * and the data definition (a role without a form list has an empty list).
	 */
	public Map<PackageId, List<List<com.misalia.app.api.model.form.Document>>> getFormKeys() {
		final Map<PackageId, List<List<com.misalia.app.api.model.form.Document>>> result =
				new HashMap<PackageId, List<List<com.misalia.app.api.model.form.Document>>>();
		for (final Tray trayBase : getTrays()) {
			final SubmissionTray tray = (SubmissionTray) trayBase;
			final PackageDefinition packageDef = tray.getPackageDefinition();
			final List<List<com.misalia.app.api.model.form.Document>> roles = new ArrayList<List<com.misalia.app.api.model.form.Document>>();
			// Three roles in a fixed order: forms, calculation, data definition; each holds at
			// most one entry, the document's id.
			for (final com.misalia.app.api.model.process.DocumentModel document : new com.misalia.app.api.model.process.DocumentModel[] {
					packageDef.getFormDocument(), packageDef.getCalculationDocument(), packageDef.getDataDefinitionDocument() }) {
				roles.add(document == null ? Collections.<com.misalia.app.api.model.form.Document> emptyList()
						: Collections.singletonList(document.getId()));
			}
			result.put(tray.getPackageDefinitionId(), roles);
		}
		return Collections.unmodifiableMap(result);
	}

	/** The members of each package's dimensions ({@link #getDimensionsByPackage}). */
	public Map<PackageId, com.misalia.app.common.dimension.model.DimensionSelection> getDimensionSelections() {
		// A read-only view over the per-package trees of getDimensionsByPackage.
		return Collections.<PackageId, com.misalia.app.common.dimension.model.DimensionSelection> unmodifiableMap(
				getDimensionsByPackage());
	}

	/**
	 * Checks a package of the workspace: each form of the package's form list against the
	 * application's ledgers and translation tables. Without strict checking the package passes
	 * unless an issue is an error; with it, any issue fails it. The options do not change the
	 * check; the data store workspace is where the client keeps the data the check is for.
	 *
	 * @return the result, ready now, and the issues to report
	 */
	public com.misalia.basis.util.codec.Pair<com.misalia.basis.util.concurrent.FutureResult<com.misalia.app.model.core.workflow.PackageValidationResult>, List<Message>> validate(
			final com.misalia.app.common.document.DocumentOptions options, final PackageId packageDefId,
			final WorkspaceId dataStore, final Locale locale, final boolean strict) {
		final ApplicationContext context = getLocalContext();
		final java.util.Set<Label> tables = new java.util.HashSet<Label>();
		// The labels of all the application's translation tables are collected once and used for
		// every form.
		for (final com.misalia.app.api.ledger.translation.TranslationTableView table : context.getFormatFactory().getTableViews()) {
			tables.add(table.label());
		}
		final List<Message> issues = new ArrayList<Message>();
		// A package without a form document yields no issues and therefore passes.
		final com.misalia.app.api.model.process.DocumentModel forms = findTray(packageDefId).getPackageDefinition().getFormDocument();
		if (forms != null) {
			for (final com.misalia.app.api.model.form.Item form : forms.getForms()) {
				try {
					issues.addAll(form.getFullSpec().validate(context.getApplication().getMetadataSpec(), tables));
				} catch (final com.misalia.basis.message.MessageException e) {
					issues.addAll(e.getMessages());
				}
			}
		}
		// Example: a single WARNING passes without strict and fails with it; a single ERROR fails
		// either way; no issues always pass.
		boolean valid = true;
		for (final Message issue : issues) {
			if (strict || issue.getSeverity() == com.misalia.basis.message.Severity.ERROR) {
				valid = false;
			}
		}
		final com.misalia.basis.util.concurrent.FutureResult<com.misalia.app.model.core.workflow.PackageValidationResult> result =
				new com.misalia.basis.util.concurrent.FutureResult<com.misalia.app.model.core.workflow.PackageValidationResult>();
		// The result is complete before it is returned, and the same issue list is returned beside
		// it.
		result.setValue(new com.misalia.app.model.core.workflow.PackageValidationResult(issues, valid));
		return new com.misalia.basis.util.codec.Pair<com.misalia.basis.util.concurrent.FutureResult<com.misalia.app.model.core.workflow.PackageValidationResult>, List<Message>>(
				result, issues);
	}

	/**
	 * Exports the data of each form of the form list in the locale, one form after the other, as
	 * {@link #exportData(DocumentDefinition, Writer, Locale)} exports one; the writer is closed.
	 */
	public void exportData(final com.misalia.app.api.model.process.DocumentModel formList, final Writer w, final Locale lc) {
		Checks.requireNotNull(lc, selfClass, "exportData", "locale");
		final Criteria viewerParticipant = getParticipant2();
		final ApplicationContext contextProvider = getSubmissionContext();
		final LocalLedger ledger = contextProvider.openAccountLedger(viewerParticipant, getLedgerAccount());
		// The ledger is finished once, before the first form, and every form is written into the
		// one writer in list order.
		ledger.finish();
		for (final com.misalia.app.api.model.form.Item form : formList.getForms()) {
			final DocumentComposer composer = new DocumentComposer(form.getLayout(), ledger,
					createDimensionTree(contextProvider.getOrderTable()), viewerParticipant,
					contextProvider.getConfiguration());
			composer.setLocale(lc);
			new DocumentWriter(composer).write(w);
		}
		StreamUtil.closeQuietly(w);
	}

	// PackageDocumentReflection reflects a form's document into a workspace's ledger.

	/**
	 * The action that reflects the document of a form into the ledger under the key: the package's
	 * layout of the document (the one of the document's label) is recalculated for the participant,
	 * and the values that its formulas reflect are saved. The messages of the recalculation are
	 * logged under the requester's name.
	 *
	 * @throws IllegalArgumentException when the package has no layout of the document
	 */
	public com.misalia.basis.util.task.TaskAction reflectDocument(final ParticipantId participantId,
			final PackageId packageDefId, final com.misalia.app.api.model.form.Document form,
			final com.misalia.app.common.document.Document document, final EditionKey ledgerKey, final String requester) {
		DocumentLayout layout = null;
		// Layouts with no label are skipped; when several share the document's label, the last one
		// is used.
		for (final DocumentLayout candidate : getProcess().getPackage(packageDefId).getDocumentLayouts()) {
			if (candidate.label() != null && candidate.label().equals(document.label())) {
				layout = candidate;
			}
		}
		if (layout == null) {
			throw new IllegalArgumentException("The package has no form \"" + document.label() + "\" of the form list " + form + ".");
		}
		final ApplicationContext contextProvider = getSubmissionContext();
		final Criteria participant = contextProvider.getApplication().getParticipantProvider().findByKey(participantId);
		// The step is created when the action is built; executing the action runs it to
		// completion, and a null step makes the action do nothing.
		final Task step = injectedService.createStep(new RecalculationRequest(contextProvider, participant, ledgerKey,
				contextProvider.resolveLedgerAccount(ledgerKey), layout,
				createPackageDimensionTree(packageDefId, contextProvider.getOrderTable()), true, false, contextProvider,
				message -> log.info(requester, message)));
		return new com.misalia.basis.util.task.TaskAction(com.misalia.basis.util.task.ActionMode.STANDARD) {
			@Override
			public void execute() {
				if (step != null) {
					Tasks.runToCompletion(step);
				}
			}
		};
	}
}
