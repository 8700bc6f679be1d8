/*
 * Manages which users may act for which participant within one application. It builds an editable
 * snapshot of the authority rows, saves an edited snapshot back, and answers lookups by user or by
 * participant. Reads go through the TransactionIndex obtained for the current application id;
 * writes go through the ledger session and ParticipantAuthority. save rejects duplicate
 * participant/user pairs, deletes dropped rows, inserts or updates the rest, rejects participants
 * with more than one person in charge, advances the revision counter, and finally logs a diff
 * against the snapshot taken before the save.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.util.lang.ObjectUtil;

import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.api.model.account.MasterTable;
import com.misalia.app.api.auth.account.Account;
import com.misalia.app.api.model.account.UserAccountEntry;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.api.model.account.UserAccountItem;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.model.core.AuthorityChange;
import com.misalia.app.api.model.core.AuthorityManager;
import com.misalia.app.api.model.core.AuthoritySnapshot;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.core.model.ParticipantProvider;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.common.master.Operation;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.Attribute;
import com.misalia.app.common.master.AttributeSetter;
import com.misalia.app.impl.model.core.AuthorityRow;
import com.misalia.app.impl.model.core.AuthoritySnapshotImpl;
import com.misalia.basis.message.Message;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.lang.KeyValuePair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 業務責任単位別の実行権限を管理するクラスです。
 */
public final class ParticipantAuthorityManager implements AuthorityManager {

	/**
	 * English and Japanese labels used only when the master log is written: the titles name the
	 * log node types, and the others name the four logged attributes.
	 */
	private final LocalizedString titleLabels = LocalizedString.of(
			new String[] { "en", "Participant Authorities" }, new String[] {
					"ja", "業務責任単位別実行権限表" });

	private final LocalizedString titleSingularLabels = LocalizedString.of(
			new String[] { "en", "Participant Authority" }, new String[] { "ja",
					"業務責任単位別実行権限" });

	private final LocalizedString participantLabels = LocalizedString.of(
			new String[] { "en", "Participant" }, new String[] { "ja",
					"業務責任単位" });

	private final LocalizedString userAccountLabels = LocalizedString.of(
			new String[] { "en", "User Account" }, new String[] { "ja",
					"担当ユーザ" });

	private final LocalizedString inChargeLabels = LocalizedString.of(new String[] { "en",
			"In Charge" }, new String[] { "ja", "責任者" });

	private final LocalizedString notifiedLabels = LocalizedString.of(new String[] { "en",
			"To Be Notified" }, new String[] { "ja", "通知要" });

	/**
	 * Supplies the DbSession for all writes; reads of stored rows go through getAuthorityTable
	 * instead.
	 */
	private final LedgerProvider sessionProvider;

	/**
	 * Source of the application id, participant provider, application type and log label.
	 */
	private final ChangeEvent applicationProvider;

	public ParticipantAuthorityManager(LedgerProvider sessionProvider,
			ChangeEvent applicationProvider) {
		this.sessionProvider = sessionProvider;
		this.applicationProvider = applicationProvider;
	}

	@Override
	public AuthoritySnapshot buildMaster() {
		// Users and version come from the master table, while participant labels come from the
		// provider.
		AuthoritySnapshotImpl snapshot = new AuthoritySnapshotImpl();
		snapshot.setCriteriaLabels(applicationProvider.getParticipantProvider()
				.getKeyList());
		snapshot.setApplicationId(applicationProvider.getApplicationId());
		MasterTable accounts = ServiceLocator
				.get(MasterService.class).getMasterTable();
		snapshot.setVersion(accounts.getVersion());
		snapshot.setUsers(accounts.getUsers());
		for (PendingScenario row : getAuthorityTable().getAll()) {
			// Each stored row becomes one snapshot row. readOnly carries the in-charge flag,
			// archived carries the notify flag, and definition carries the authority id.
			AuthorityRow ar = (AuthorityRow) snapshot.getRows().addRow();
			// Matching is a linear scan, so an id with no match leaves the row's participant or
			// user null.
			ar.setParticipant(findMatchingParticipant(row.ledgerDef,
					snapshot.getParticipants()));
			ar.setUser(findMatchingUser(row.context, snapshot.getUsers()));
			ar.setInCharge(row.readOnly);
			ar.setToBeNotified(row.archived);
			ar.setId(row.definition);
		}
		return snapshot;
	}

	/**
	 * Returns the first entry whose value equals the id, or null. Each call scans the whole list,
	 * so buildMaster costs rows times entries.
	 */
	private static LabeledValue<ParticipantId> findMatchingParticipant(
			ParticipantId participantId, List<LabeledValue<ParticipantId>> list) {
		for (LabeledValue<ParticipantId> entry : list) {
			if (ObjectUtil.equal(participantId, entry.getValue())) {
				return entry;
			}
		}
		return null;
	}

	private static UserAccountItem findMatchingUser(
			UserAccountId accountId, List<UserAccountItem> list) {
		for (UserAccountItem item : list) {
			if (ObjectUtil.equal(accountId, item.getUserAccountId())) {
				return item;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private TransactionIndex getAuthorityTable() {
		return TransactionIndex.createFactory(
						(AuthorityFile) applicationProvider.getApplicationId())
				.get();
	}

	@Override
	public void save(AuthoritySnapshot snapshot, boolean ignoreConflict) {
		AuthoritySnapshotImpl snapshotImpl = (AuthoritySnapshotImpl) snapshot;
		// Taken before any write, so publishChanges can diff the stored state against the result.
		AuthoritySnapshot previous = buildMaster();

		// Check duplicates are not exists.
		Set<KeyValuePair<ParticipantId, UserAccountId>> set = new HashSet<KeyValuePair<ParticipantId, UserAccountId>>();
		// This runs before anything is deleted or written, so a rejected snapshot changes nothing.
		// For example, rows (P1,U1), (P2,U1), (P1,U1) throw message 006 on the third row. Null
		// participants or users form part of the key, so two rows with no participant and the same
		// user also collide.
		for (AuthorityChange change : snapshotImpl.getRows()) {
			KeyValuePair<ParticipantId, UserAccountId> pair = keyPairOf(change);
			if (set.contains(pair)) {
				Message issue = LedgerMessages.emptyMessageKey.getMessage("006", new Object[] {
						change.getParticipant(), change.getUser() == null ? null : change.getUser().getName()});
				List<Message> issues = new ArrayList<Message>();
				issues.add(issue);
				throw new MessageException(issues);
			}
			set.add(pair);
		}

		// 更新対象のリストをみて存在しなければ削除
		List<AuthorityRow> existingRows = (List<AuthorityRow>) (List) snapshotImpl.getExistingRows();
		// A row loaded with the snapshot but absent from the edited rows is deleted by its
		// authority id. The flush makes these deletes visible before the index is read.
		for (AuthorityRow existingRow : existingRows) {
			if (set.contains(keyPairOf(existingRow))) {
				continue;
			}
			ParticipantAuthority authority = getSession()
					.loadEntity(ParticipantAuthority.class,
							existingRow.getAuthorityId());
			getSession().deleteEntity(authority);
		}
		getSession().flushSession();

		ApplicationId applicationId = applicationProvider.getApplicationId();
		TransactionIndex index = getAuthorityTable();
		indexAuthoritiesByKey();
		for (AuthorityChange change : snapshotImpl.getRows()) {
			ParticipantId participantId = keyOf(change);
			UserAccountId userId = userOf(change);
			// A pair missing from the index is inserted only if the change reports itself
			// persistent; otherwise it is skipped.
			PendingScenario row = index.findMatch(participantId, userId);
			if (row == null) {
				if (!change.isPersistent()) {
					continue;
				}
				ParticipantAuthority authority = new ParticipantAuthority();
				authority.setApplicationId(applicationId);
				authority.setParticipantId(participantId);
				authority.setUserId(userId);
				authority.setInCharge(change.isInCharge());
				authority.setToBeNotified(change.isToBeNotified());
				getSession().saveEntity(authority);
			} else if (change.isInCharge() != row.readOnly || change.isToBeNotified() != row.archived) {
				ParticipantAuthority authority = ParticipantAuthority.findByParticipantAndUser(participantId, userId);
				if(authority != null) {
					authority.setInCharge(change.isInCharge());
					authority.setToBeNotified(change.isToBeNotified());
				}
			}			
			// Flushing after each row keeps the in-charge count query below in step with every
			// insert and update.
			getSession().flushSession();
		}

		// With 1, any participant with two or more in-charge rows fails. Only the first such
		// participant is named in message 085.
		List<ParticipantId> ids = ParticipantAuthority.findInChargeParticipants(
				applicationId, 1);
		if (ids.size() > 0) {
			ApplicationDimension dim = getSession()
					.loadEntity(ApplicationDimension.class, (Serializable) ids.get(0));
			throw new MessageException(LedgerMessages.emptyMessageKey.getMessage(
					"085", new Object[] {dim}));
		}

		// Advances the application's revision counter; the flush follows.
		deleteStaleAuthorities();
		getSession().flushSession();

		// The snapshot is rebuilt from the stored rows so the log shows what was actually saved.
		publishChanges(previous, buildMaster());
	}

	private void deleteStaleAuthorities() {
		VersionControl.revisionCounter(applicationProvider
				.getApplicationId()).advance();
	}

	private static ParticipantId keyOf(
			AuthorityChange change) {
		// A missing participant yields null here, which becomes part of the pair key.
		return change.getParticipant() == null ? null : change
				.getParticipant().get();
	}

	private static UserAccountId userOf(
			AuthorityChange change) {
		return change.getUser() == null ? null : change.getUser()
				.getUserAccountId();
	}

	private static KeyValuePair<ParticipantId, UserAccountId> keyPairOf(
			AuthorityChange change) {
		return new KeyValuePair<ParticipantId, UserAccountId>(keyOf(change),
				userOf(change));
	}

	private Map<KeyValuePair<ParticipantId, UserAccountId>, PendingScenario> indexAuthoritiesByKey() {
		Map<KeyValuePair<ParticipantId, UserAccountId>, PendingScenario> definitions = new HashMap<KeyValuePair<ParticipantId, UserAccountId>, PendingScenario>();
		for (PendingScenario entry : getAuthorityTable().getAll()) {
			definitions.put(new KeyValuePair<ParticipantId, UserAccountId>(
					entry.ledgerDef, entry.context), entry);
		}
		return definitions;
	}

	private void publishChanges(AuthoritySnapshot previous,
			AuthoritySnapshot current) {
		MasterService ms = ServiceLocator.get(MasterService.class);
		// When the master service is suspended, no log is written, although the save itself has
		// already happened.
		if (ms.isSuspended()) {
			return;
		}
		ObjectNode je = new ObjectNode();
		je.setType("PARTICIPANT_AUTHORITIES");
		je.setTypeName(titleLabels);
		je.setActionType(Operation.UPDATE);
		AuthorityKeyTranslator translator = new AuthorityKeyTranslator(this);
		AuthorityRowWriter writer = new AuthorityRowWriter(this);
		// Children are matched by the participant/user pair from the translator, and the writer
		// fills in each added, removed or changed row.
		ObjectNode.diffChildren(je, previous.getRows(), current.getRows(), translator,
				writer);
		ms.writeMasterLog(applicationProvider.label(), je);
	}

	final void writeAuthorityRow(ObjectNode header,
			Operation action, AuthorityChange change, AttributeSetter sink) {
		header.setType("PARTICIPANT_AUTHORITY");
		header.setTypeName(titleSingularLabels);
		header.setActionType(action);
		// The entry label is the participant label and the user name joined by a slash: labels X
		// and Y give "X/Y".
		header.setLabelKind(Label.of(change.getParticipant().label() + "/"
				+ change.getUser().getName()));
		sink.apply(Attribute.obtainByLabel(header.getProperties(), "PARTICIPANT",
				participantLabels), change.getParticipant().label());
		sink.apply(Attribute.obtainByLabel(header.getProperties(), "USER_ACCOUNT",
				userAccountLabels), change.getUser().getName());
		sink.apply(Attribute.obtainByLabel(header.getProperties(), "IN_CHARGE",
				inChargeLabels), change.isInCharge());
		sink.apply(Attribute.obtainByLabel(header.getProperties(), "TO_BE_NOTIFIED",
				notifiedLabels), change.isToBeNotified());
	}

	@Override
	public List<LabeledValue<ParticipantId>> listForUser(
			UserAccountId userId) {
		ParticipantProvider resolver = applicationProvider
				.getParticipantProvider();
		List<LabeledValue<ParticipantId>> list = new ArrayList<LabeledValue<ParticipantId>>();
		// For a shared application, the list holds only the participants the user has authority
		// rows for. A row whose participant the provider no longer knows throws. Otherwise, every
		// participant the provider lists is returned.
		if (applicationProvider.getType().isShared()) {
			for (PendingScenario row : getAuthorityTable().getByCurrency(
					userId)) {
				Criteria participant = resolver
						.findByKey(row.ledgerDef);
				if (participant == null) {
					throw new IllegalStateException(
							"Participant authority for non-existent participant ["
									+ row.ledgerDef + "] found.");
				}
				list.add(participant.getCache());
			}
		} else {
			for (Criteria participant : (List<Criteria>) (List) resolver.getEntries()) {
				list.add(participant.getCache());
			}
		}

		// The result is sorted by LabeledValue.BY_LABEL and cannot be modified.
		Collections.sort(list, LabeledValue.BY_LABEL);

		return Collections.unmodifiableList(list);
	}

	@Override
	public boolean isAuthorized(Criteria participant,
			UserAccountId userId) {
		if (applicationProvider.getType().isShared()) {
			// For a shared application, any index row for the participant's owner and the user
			// grants access. Otherwise, only the participant labelled NONE_LABEL is authorized,
			// whatever the user.
			return getAuthorityTable().findMatch(participant
					.getOwner(), userId) != null;
		} else {
			return LedgerDefault.NONE_LABEL.equals(participant
					.label());
		}
	}

	@Override
	public List<UserAccountEntry> listForParticipant(
			ParticipantId participantId) {
		List<PendingScenario> list = getAuthorityTable().getByAccount(
				participantId);
		MasterTable masterTable = ServiceLocator
				.get(MasterService.class).getMasterTable();
		List<UserAccountEntry> accounts = new ArrayList<UserAccountEntry>(
				list.size());
		for (PendingScenario row : list) {
			// Only rows with the notify flag set contribute an account.
			if (!row.archived) {
				continue;
			}
			UserAccountEntry item = masterTable.get(row.context);
			// Accounts missing from the master table, or out of use, are skipped.
			if (item == null || item.isInactive()) {
				continue;
			}
			accounts.add(item);
		}
		return accounts;
	}

	@Override
	public Account getDetails(Criteria participant) {
		// The "no participant" entry yields null without reading authorities.
		if (participant.isNone()) {
			return null;
		}
		List<PendingScenario> list = getAuthorityTable().getByAccount(
				participant.getOwner());
		for (PendingScenario row : list) {
			// The first in-charge row in index order decides the result; null if it has none or
			// its user is not in the master table.
			if (row.readOnly) {
				UserAccountEntry item = ServiceLocator.get(MasterService.class)
						.getMasterTable().get(row.context);
				return item == null ? null : item.getValue();
			}
		}
		return null;
	}

	private DbSession getSession() {
		return sessionProvider.getSession();
	}

}
