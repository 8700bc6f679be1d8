/*
 * Manages the translation tables of one application. It lists, finds, creates and deletes tables,
 * and for a given owner it picks each table's effective content: the owner's custom table when one
 * is allowed, else the base table. Every change is recorded in the master log as a tree: a table
 * entry, an optional custom-table child, and up to ten rule entries found by diffing the old and
 * new rule lists. writeMasterEntry is static so that TranslationTable can log the changes it
 * commits itself.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.api.ledger.translation.TranslationTableData;
import com.misalia.app.api.ledger.translation.TranslationTableId;
import com.misalia.app.api.ledger.translation.TranslationTableManagerApi;
import com.misalia.app.api.ledger.translation.TranslationTableView;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.Attribute;
import com.misalia.app.common.fieldspec.TranslationTableBuilder;
import com.misalia.app.common.fieldspec.Transaction;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.util.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 変換テーブルを管理する。
 *
 */
public final class TranslationTableManager
		implements TranslationTableManagerApi {

	/** テーブルを識別する標準ユーザフレンドリ名 */
	private static final com.misalia.basis.label.LocalizedString TABLE_TITLE = com.misalia.basis.label.LocalizedString.of(new String[][] {
			{"en", "Translation Table"}, {"ja", "変換テーブル"}});
	/** テーブルを識別する標準ユーザフレンドリ名（カスタム） */
	private static final com.misalia.basis.label.LocalizedString CUSTOM_TABLE_TITLE = com.misalia.basis.label.LocalizedString.of(new String[][] {
			{"en", "Translation Table (Custom Table)"}, {"ja", "変換テーブル（カスタム表）"}});
	/** テーブル名に対する標準ユーザフレンドリ名 */
	private static final com.misalia.basis.label.LocalizedString NAME_LABEL = com.misalia.basis.label.LocalizedString.of(new String[][] {
			{"en", "Name"}, {"ja", "名称"}});
	private static final com.misalia.basis.label.LocalizedString CUSTOMIZABLE_LABEL = com.misalia.basis.label.LocalizedString.of(new String[][]{
			{"en", "Is Customizable"}, {"ja", "カスタム表作成可"}});
	private static final com.misalia.basis.label.LocalizedString CASE_SENSITIVE_LABEL = com.misalia.basis.label.LocalizedString.of(new String[][]{
			{"en", "Is Case-sensitive"}, {"ja", "英大文字小文字を区別する"}});

	/**
	 * Package-visible labels used for the per-rule entries that writeMasterEntry writes.
	 */
	static final com.misalia.basis.label.LocalizedString RULE_LABEL = com.misalia.basis.label.LocalizedString.of(new String[][]{
			{"en", "Translation Rule"}, {"ja", "変換ルール"}});
	static final com.misalia.basis.label.LocalizedString PATTERN_LABEL = com.misalia.basis.label.LocalizedString.of(new String[][]{
			{"en", "From Pattern => To Pattern"}, {"ja", "変換対象⇒変換先パターン"}});

	/** 変換テーブルの記されている保管場所 */
	private final com.misalia.basis.blob.SessionLifecycle store;
	/** アプリケーションID */
	private final ApplicationId application;

	/**
	 * コンストラクタ
	 * @param store 保管場所
	 * @param application アプリケーションID
	 */
	TranslationTableManager(
			com.misalia.basis.blob.SessionLifecycle store,
			ApplicationId application) {
		this.store = store;
		this.application = application;
	}

	/**
	 * Returns the session.
	 * @return セッション
	 */
	private DbSession getSession() {
		// Every operation asks the store for the current session and holds no session of its own.
		return store.requireSession();
	}

	@Override
	public Map<Label, Transaction> getTranslationMaps(Criteria owner) {

		List<TranslationTable> tables = listTables();
		Map<TranslationTableId, CustomTranslationTable> customTables =
				getCustomTablesByOwner(owner.getOwner());

		Map<Label, Transaction> tableContents = new HashMap<>();
		for (TranslationTable table : tables) {
			// Custom content is used only when the table allows customization and the owner has a
			// custom table for it. For example, a non-customizable table with a leftover custom
			// table still yields its base content.
			if (table.isCustomizable() && customTables.containsKey(table.getIdValue())) {
				CustomTranslationTable customTable =
						customTables.get(table.getIdValue());
				tableContents.put(table.label(), customTable.getContent());

			} else {
				tableContents.put(table.label(), table.getTranslationMap());
			}
		}

		// Keys are table labels, so tables sharing a label would overwrite one another in the map.
		return Collections.unmodifiableMap(tableContents);
	}

	private List<TranslationTable> listTables() {
		return TranslationTable.listByApplication(application);
	}

	@Override
	public List<TranslationTableView> getTableViews() {
		return CollectionUtils.asList(listTables());
	}

	/**
	 * Gets tables' custom configuration which is Owned by Custom ParticipantId.
	 *
	 * @param owner Custom table owner.
	 * @return Configuration of each table.
	 */
	private Map<TranslationTableId, CustomTranslationTable> getCustomTablesByOwner(
			ParticipantId owner) {
		List<CustomTranslationTable> customTables;
		customTables = CustomTranslationTable.findByParticipant(owner);

		// Keyed by base table ID; Collectors.toMap throws IllegalStateException if the owner has
		// two custom tables for the same base table.
		return customTables.stream().collect(
				Collectors.toMap(CustomTranslationTableDef::getBaseTableDefKey,
				customTable -> customTable));
	}

	public TranslationTableView createTable(Label label, com.misalia.basis.label.LocalizedString
			displayName) {
		try {
			// A new table starts non-customizable with an empty, case-insensitive rule set. Its
			// blob is stored before the entity is saved.
			TranslationTable tableDef = new TranslationTable();
			tableDef.setApplicationId(application);
			tableDef.setLabel(label);
			tableDef.setName(displayName);
			tableDef.setCustomizable(false);
			TranslationTableBuilder initialContent = new TranslationTableBuilder();
			initialContent.setLabel(label);
			initialContent.setCaseSensitive(false);
			tableDef.setTranslationMap(initialContent.build());

			getSession().saveEntity(tableDef);
			// The CREATE entry is written before the commit, with no before state.
			sendMasterChange(label, com.misalia.app.common.master.Operation.CREATE, null, tableDef.toData());

			getSession().commit();
			return tableDef;
		} finally {
			releaseSession();
		}
	}

	public void deleteTable(TranslationTableId id, boolean force) {
		try {
			TranslationTable tableDef = (TranslationTable) findTable(id);
			// Captured before deletion, because deleteTable clears the cache and schedules the
			// blob for deletion, so toData could no longer read the rules afterwards.
			TranslationTableData stub = tableDef.toData();
			tableDef.deleteTable(force);
			sendMasterChange(stub.label(), com.misalia.app.common.master.Operation.DELETE, stub, null);

		} finally {
			releaseSession();
		}
	}

	/**
	 * Called in finally by createTable and deleteTable but does nothing, since sessions come from
	 * the store.
	 */
	private void releaseSession() {
		// Nothing to release.
	}

	public TranslationTableView findTable(TranslationTableId id) {
		return (TranslationTableView) getSession().loadEntity(TranslationTable.class, id);
	}

	@Override
	public TranslationTableView findByLabel(Label label) {
		// Searches the full list of this application's tables by label.
		return (TranslationTableView) Label.find((Collection) getTableViews(), label);
	}

	@Override
	public List<LabeledValue<TranslationTableId>> listTableRefs() {
		List<TranslationTable> tables = listTables();
		List<LabeledValue<TranslationTableId>> refs = new ArrayList<>(tables.size());
		for (TranslationTable table : tables) {
			refs.add(table.toView());
		}

		// References keep the query order, which is by label.
		return Collections.unmodifiableList(refs);
	}

	void sendMasterChange(Label label, com.misalia.app.common.master.Operation action, TranslationTableData beforeData,
			TranslationTableData afterData) {

		// Base-level entry for this manager's application.
		writeMasterEntry(label, true, null, action, beforeData, afterData, application);
	}

	static void writeMasterEntry(Label baseLabel, boolean baseLevel,
			Label participantLabel,
			com.misalia.app.common.master.Operation action, TranslationTableData beforeData,
			TranslationTableData afterData, ApplicationId applicationId) {

		// Nothing to record while the master service is disabled.
		MasterService masterService = ServiceLocator.lookup(MasterService.class);
		// A suspended master service means the whole entry is skipped, including the rule diff.
		if (masterService.isSuspended()) {
			return;
		}

		ObjectNode mainEntry = new ObjectNode();
		mainEntry.setType("TRANSLATION_TABLE");
		mainEntry.setTypeName(TABLE_TITLE);
		mainEntry.setLabelKind(baseLabel);

		// A custom-table change shows as an UPDATE of the base table, while the child entry
		// carries the real action.
		mainEntry.setActionType(baseLevel ? action : com.misalia.app.common.master.Operation.UPDATE);

		// Creating Master Records
		ObjectNode detailEntry;
		// At base level the details go on the main entry itself, and the table name is recorded as
		// before and after text.
		if (baseLevel) {
			detailEntry = mainEntry;
			Attribute field = com.misalia.app.common.master.Attribute.obtainByLabel(detailEntry.getProperties(),
					"NAME", NAME_LABEL);

			field.setType(com.misalia.app.common.master.AttributeKind.BINARY);
			field.setPreValue(com.misalia.basis.util.codec.TextUtils.toStringOrNull(com.misalia.basis.label.LocalizedString.nameOf(beforeData)));
			field.setValue(com.misalia.basis.util.codec.TextUtils.toStringOrNull(com.misalia.basis.label.LocalizedString.nameOf(afterData)));
		} else {
			// Below base level a child entry labelled by the participant holds the details.
			detailEntry = mainEntry.getChildren().addNew();
			detailEntry.setType("CUSTOM_TRANSLATION_TABLE");
			detailEntry.setTypeName(CUSTOM_TABLE_TITLE);
			detailEntry.setLabelKind(participantLabel);
			detailEntry.setActionType(action);
		}

		// The customizable and case-sensitive attributes and the rule diff are written only when
		// both snapshots exist, that is, for updates; creates and deletes record none of them.
		if (beforeData != null && afterData != null) {
			Attribute customizableField = com.misalia.app.common.master.Attribute.obtainByLabel(detailEntry.getProperties(),
					"IS_CUSTOMIZABLE", CUSTOMIZABLE_LABEL);
			customizableField.setPreValue(Boolean.toString(beforeData.isCustomizable()));
			customizableField.setValue(Boolean.toString(afterData.isCustomizable()));

			Attribute caseSensitiveField = com.misalia.app.common.master.Attribute.obtainByLabel(detailEntry.getProperties(),
					"IS_CASE_SENSITIVE", CASE_SENSITIVE_LABEL);
			caseSensitiveField.setPreValue(Boolean.toString(beforeData.isCaseSensitive()));
			caseSensitiveField.setValue(Boolean.toString(afterData.isCaseSensitive()));

			// The limit applies across all pages: at most ten rule entries per log entry.
			int limit = 10;
			// Writes one child entry per added, removed or changed rule, up to the limit.
			class DiffListener implements com.misalia.basis.util.diff.EditListener<com.misalia.app.common.fieldspec.TranslationRuleBuilder> {
				private final ObjectNode entry;
				private int count;

				DiffListener(ObjectNode entry) {
					this.entry = entry;
				}

				boolean isLimitReached() {
					return count >= limit;
				}

				@Override
				public void emit(com.misalia.basis.util.diff.Op op,
						com.misalia.app.common.fieldspec.TranslationRuleBuilder oldItem,
						com.misalia.app.common.fieldspec.TranslationRuleBuilder newItem) {
					// Once the limit is hit, later edits in the same page are ignored, and the
					// page loop stops afterwards.
					if (isLimitReached()) {
						return;
					}
					String before = (oldItem == null) ? null : formatRule(oldItem);
					String after = (newItem == null) ? null : formatRule(newItem);
					com.misalia.app.common.master.Operation action;
					switch (op) {
					case INSERT:
						action = com.misalia.app.common.master.Operation.CREATE;
						break;
					case DELETE:
						action = com.misalia.app.common.master.Operation.DELETE;
						break;
					// Rules are paired when their source codes match, as in RuleMatcher. A pair is
					// logged only when the formatted text differs, for example when the target
					// code changed.
					default:
						// Rules paired by from-pattern are a change only when the text differs.
						if (com.misalia.basis.util.lang.ObjectUtil.equal(before, after)) {
							return;
						}
						action = com.misalia.app.common.master.Operation.UPDATE;
					}
					ObjectNode ruleEntry = entry.getChildren().addNew();
					ruleEntry.setType("TRANSLATION_RULE");
					ruleEntry.setTypeName(RULE_LABEL);
					// Inserted and changed rules take the new source code as label; deleted ones
					// take the old.
					ruleEntry.setLabel((newItem != null) ? newItem.getSourceCode() : oldItem.getSourceCode());
					ruleEntry.setActionType(action);
					Attribute field = com.misalia.app.common.master.Attribute.obtainByLabel(ruleEntry.getProperties(),
							"PATTERN", PATTERN_LABEL);
					field.setPreValue(before);
					field.setValue(after);
					count++;
				}
			}
			DiffListener listener = new DiffListener(detailEntry);
			// Rules are compared in windows of 100 by position: old[0..100) against new[0..100),
			// then 100..200, and so on. A rule is paired only with rules in the same window.
			int offset = 0;
			final int stride = 100;
			// Compare the rules page by page until both sides run out or the listener stops.
			while (true) {
				List<com.misalia.app.common.fieldspec.TranslationRuleBuilder> oldRules = CollectionUtils.safeSubList(
						beforeData.getRules(), offset, offset + stride);
				List<com.misalia.app.common.fieldspec.TranslationRuleBuilder> newRules = CollectionUtils.safeSubList(
						afterData.getRules(), offset, offset + stride);

				// Ends when both lists have no elements at this offset.
				if (oldRules.isEmpty() && newRules.isEmpty()) {
					break;
				}

				RuleMatcher matcher = new RuleMatcher(oldRules, newRules, listener);
				matcher.diff();
				if (listener.isLimitReached()) {
					break;
				}
				offset += stride;
			}
		}

		com.misalia.app.api.core.model.ChangeEvent service = locateTableService(applicationId);
		// The entry is written under the label of the application found for this table.
		masterService.writeMasterLog(service.label(), mainEntry);
	}

	/**
	 * Pads the source code to ten characters before the arrow. For example, "ABC" becomes "ABC"
	 * plus seven spaces, then " => " and the target; codes of ten or more characters get no
	 * padding.
	 */
	private static String formatRule(com.misalia.app.common.fieldspec.TranslationRuleBuilder rule) {
		StringBuilder text = new StringBuilder();
		text.append(rule.getSourceCode());
		text.append(" ".repeat(Math.max(10 - text.length(), 0)));
		text.append(" => ");
		text.append(rule.getTargetCode());
		return text.toString();
	}

	private static com.misalia.app.api.core.model.ChangeEvent locateTableService(
			ApplicationId applicationId) {

		EditionInterceptor service = ServiceLocator.lookup(
				com.misalia.app.api.core.model.EditionInterceptor.class);
		// The application is looked up through the EditionInterceptor service for each log entry.
		return service.findApplication(applicationId);
	}
}
