/*
 * Supplies scenario data for one application, whose id comes from the ChangeEvent provider, and
 * applies edits to it. Read methods take scenarios from the application's item table and
 * per-scenario settings from DimensionRecord rows, and return them as unmodifiable maps and sets.
 * buildScenarioTable captures those rows, the period labels and the current version in a table
 * object. applyTable accepts an edited table only if its version still matches, validates deletes
 * and updates, then rewrites the DimensionRecord rows in a fixed order of delete, insert and link.
 * It then updates the scenario dimension and logs an old-against-new diff to the master service
 * through ScenarioRecordWriter, which calls back into writeScenarioRecord.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.LineItem;

import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.core.model.EditionScope;
import com.misalia.app.api.core.model.ItemDescriptor;
import com.misalia.app.api.core.model.RenderContext;
import com.misalia.app.api.core.model.ScenarioProvider;
import com.misalia.app.api.core.model.ScenarioTable;
import com.misalia.app.common.dimension.DimensionLabels;
import com.misalia.app.common.dimension.Dimension2;
import com.misalia.app.common.master.AttributeSetter;
import com.misalia.app.common.master.Operation;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.Attribute;
import com.misalia.app.common.master.AttributeKind;
import com.misalia.app.common.period.PeriodStructure;
import com.misalia.app.dto.scenario.table.ScenarioRowData;
import com.misalia.app.dto.scenario.table.ScenarioTableData;
import com.misalia.basis.validation.ValidatorChain;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageDefinition;
import com.misalia.basis.message.MessageRegistry;
import com.misalia.basis.message.MessageUtils;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.server.Task;
import com.misalia.basis.persistence.EntityErrors;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.codec.ProgramConsistencyException;
import com.misalia.basis.execution.Text;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

/**
 * シナリオ表のデータプロバイダ
 * マスタテーブルと連携する
 */
public final class ScenarioTableSource implements ScenarioProvider {

	/** シナリオ表 ラベル */
	private final LocalizedString tableLabel =
			LocalizedString.of(
					new String[][] { { "en", "Scenario Table" }, { "ja", "シナリオ表" } });
	/** シナリオ  ラベル */
	private final LocalizedString scenarioLabel =
			LocalizedString.of(
					new String[][] { { "en", "Scenario" }, { "ja", "シナリオ" } });
	/** 名称 ラベル */
	private static final LocalizedString nameLabel =
			LocalizedString.of(
					new String[][] { { "en", "Name" }, { "ja", "名称" } });
	/** リーフ期間単位 ラベル */
	private static final LocalizedString leafPeriodUnitLabel =
			LocalizedString.of(
					new String[][] { { "en", "Leaf Period Unit" }, { "ja", "最小期間単位" } });
	/** 保証表示形式 ラベル */
	private static final LocalizedString assuredViewLabel =
			LocalizedString.of(
					new String[][] { { "en", "Assured View" }, { "ja", "保証表示形式" } });
	/** 前年度シナリオ ラベル */
	private static final LocalizedString previousYearScenarioLabel =
			LocalizedString.of(
					new String[][] {
							{ "en", "Previous Year Scenario" }, { "ja", "前年度シナリオ" } });
	/** 集約レベル数値編集可否 ラベル */
	private static final LocalizedString allowsEditAggregatedLabel =
			LocalizedString.of(
					new String[][] {
							{ "en", "Allows Edit of Aggregated Numeric Values" }, { "ja", "集約レベル数値編集可否" } });
	/** 従属レベル数値の変更時、集約レベル数値を維持する ラベル */
	private static final LocalizedString preservesAggregatedLabel =
			LocalizedString.of(
					new String[][] {
							{ "en", "Preserves Aggregated Values when Descendant Values Change" },
							{ "ja", "従属レベル数値の変更時、集約レベル数値を維持する" } });
	/** 元帳版管理の対象から除外する ラベル */
	private static final LocalizedString editionInsensitiveLabel =
			LocalizedString.of(
					new String[][] { { "en", "Is Edition-Insensitive" }, { "ja", "元帳版管理の対象から除外する" } });

	/** Database Session Provider */
	private final LedgerProvider session;
	/** Application Control Interface */
	private final ChangeEvent provider;

	/**
	 * コンストラクタ
	 * @param session Database Session Provider
	 * @param provider アプリケーション制御IF
	 */
	public ScenarioTableSource(final LedgerProvider session, final ChangeEvent provider) {
		// Both collaborators are kept for the object's lifetime. Every database access goes
		// through session.getSession(), and every application id comes from provider.
		this.session = session;
		this.provider = provider;
	}

	/**
	 * @return アプリケーションID
	 */
	public ApplicationId getApplicationId() {
		return provider.getApplicationId();
	}

	/**
	 * シナリオから次元を作成して登録する
	 */
	void refreshDimensions() {
		provider.sync();
		// Rebuilds the dimension structure from all current scenarios and stores it as a new
		// Dimension entity serialized through newXmlWriter. The final flush sends the save to the
		// database before the method returns.
		final Dimension2 dimensionSource = DimensionUtils.createDimensions(
				getScenarios());
		Dimension dimension = new Dimension();
		dimension.setApplicationId(getApplicationId());
		dimension.setDimension(dimensionSource.newXmlWriter());
		getDataSession().saveEntity(dimension);
		provider.sync();
		getDataSession().flushSession();
	}

	/** シナリオ */
	@Override
	public List<ItemDescriptor> getScenarios() {
		// The item table is looked up again on each call through getScenarioRepository, so no list
		// is cached here.
		return getScenarioRepository().getRows();
	}

	/** 名称プロバイダ */
	@Override
	public Text getNameProvider() {
		return getScenarioRepository().getText();
	}

	/**
	 * シナリオを取得する。
	 * @param edition 元帳版
	 * @return シナリオ
	 */
	@Override
	public ItemDescriptor findScenario(final EditionScope edition) {
		return getScenarioRepository().find(edition);
	}

	@Override
	public ItemDescriptor findScenarioByLabel(final Label label) {
		return getScenarioRepository().findByLabel(label);
	}

	/**
	 * シナリオの参照リストを取得する。
	 * @return シナリオのリスト
	 */
	@Override
	public List<LabeledValue<EditionScope>> getScenarioRefs() {
		return getScenarioRepository().getKeys();
	}

	@Override
	public java.util.Map<Label, Label> getLabelToKeyMap() {
		Map<Label, Label> result = new HashMap<Label, Label>();
		for (ItemDescriptor sc : getScenarios()) {
			// Maps each scenario label to its previous-year scenario's label. findParentScenario
			// returns null for a scenario without one, and that null is what Label.of receives.
			result.put(sc.label(), Label.of(findParentScenario(sc)));
		}
		return Collections.unmodifiableMap(result);
	}

	@Override
	public java.util.Map<Label, Label> getNonNullKeyMap() {
		Map<Label, Label> result = new HashMap<Label, Label>();
		for (DimensionRecord sc : DimensionRecord.findByApplication(getApplicationId())) {
			// Scenarios without a key (leaf period unit) are left out, so no value in this map is null.
			if (sc.getLeafPeriodUnitLabelValue() == null) {
				continue;
			}
			result.put(sc.label(), sc.getLeafPeriodUnitLabelValue());
		}
		return Collections.unmodifiableMap(result);
	}

	@Override
	public java.util.Map<Label, Label> getLabelToAssuredMap() {
		Map<Label, Label> result = new HashMap<Label, Label>();
		for (DimensionRecord sc : DimensionRecord.findByApplication(getApplicationId())) {
			// Unlike getNonNullKeyMap, a record is put even when its assured view label is null,
			// so values in this map can be null.
			result.put(sc.label(), sc.getAssuredViewLabelValue());
		}
		return Collections.unmodifiableMap(result);
	}

	@Override
	public java.util.Set<Label> getAggregatedEditableLabels() {
		Set<Label> result = new HashSet<Label>();
		for (final DimensionRecord scenario : DimensionRecord.findByApplication(getApplicationId())) {
			if (scenario.isEditOfAggregatedNumericValuesAllowed()) {
				result.add(scenario.label());
			}
		}
		return Collections.unmodifiableSet(result);
	}

	@Override
	public java.util.Set<Label> getEditionSensitiveLabels() {
		Set<Label> result = new HashSet<Label>();
		for (final DimensionRecord scenario : DimensionRecord.findByApplication(getApplicationId())) {
			// The stored flag is inverted: every scenario is included unless it is marked
			// edition-insensitive.
			if (!scenario.isEditionInsensitive()) {
				result.add(scenario.label());
			}
		}
		return Collections.unmodifiableSet(result);
	}

	/**
	 * 前年度シナリオを取得する
	 */
	public ItemDescriptor findParentScenario(final ItemDescriptor scenario) {
		// The cast requires the descriptor to be an ImmutableScenario; any other implementation
		// throws ClassCastException.
		final ImmutableScenario entity = (ImmutableScenario) scenario;
		if (entity.getPrevious() == null) {
			return null;
		}
		// The previous scenario is resolved by its edition scope through the item table, not by
		// label.
		return findScenario(entity.getPrevious());
	}

	/**
	 * シナリオ表を作成する
	 * @return シナリオ表
	 */
	public ScenarioTable buildScenarioTable() {
		// The period structure comes from the application record held by EditionInterceptor.
		final PeriodStructure periodStructure =
				ServiceLocator.get(EditionInterceptor.class).findApplication(
						getApplicationId()).getPeriodTables().getPeriodStructure();
		/* シナリオ表 */
		final ScenarioTableData table = new ScenarioTableData();
		table.setApplicationId(getApplicationId());
		// The version is stamped into the table so that applyTable can reject a table edited
		// against an older state.
		table.setVersion(getVersion());
		/* 期間(最後の期間を除く) */
		final List periods = new ArrayList<>(periodStructure.getPeriodLabels());
		// For example, labels [P1, P2, P3] become [P1, P2]. A single label is kept as it is, and
		// an empty structure leaves the base period null.
		if (periods.size() > 1) {
			periods.remove(periods.size() - 1);
		}
		table.setPeriods(periods);
		// 基準期間
		table.setBasePeriod(periods.isEmpty() ? null : (Label) periods.get(0));

		// 次元
		for (final DimensionRecord dimension : DimensionRecord.findByApplication(
				getApplicationId())) {
			// One row is added per DimensionRecord, in the order findByApplication returns them.
			final ScenarioRowData dim = (ScenarioRowData) table.getRows().addNew();
			dim.setLabel(dimension.label());
			dim.setId(dimension.getId());
			dim.setName(dimension.getName());
			dim.setLeafPeriodUnit(dimension.getLeafPeriodUnitLabelValue());
			dim.setAssuredView(dimension.getAssuredViewLabelValue());
			dim.setEditOfAggregatedAllowed(dimension.isEditOfAggregatedNumericValuesAllowed());
			dim.setAggregatedPreserved(dimension.isEditableAggregatedNumericValuesPreserved());
			dim.setEditionInsensitive(dimension.isEditionInsensitive());
		}

		// シナリオ
		for (final ItemDescriptor node : getScenarios()) {
			// Links are set in a second pass, after every row exists, so a previous-year reference
			// to a row appearing later can still be found.
			final RenderContext context = Label.find(
					table.getRows(),
					node.label());
			final RenderContext parent = Label.find(
					table.getRows(),
					Label.of(findParentScenario(node)));
			// This assumes each scenario has a row with the same label. With assertions disabled,
			// a missing row fails on the next line with NullPointerException.
			assert context != null;
			context.setPreviousYearScenario(parent);
		}

		return table;
	}

	/**
	 * マイナーバージョン番号を取得する
	 * @return マイナーバージョン番号
	 */
	@Override
	public int getVersion() {
		// Returns the current value of the application's minor version counter.
		return VersionControl.minorVersionCounter(getApplicationId()).current();
	}
	
	/**
	 * マイナーバージョン番号をリセットする
	 */
	private void resetVersion() {
		// Advances the counter, so any table built before this call fails applyTable's version
		// check.
		VersionControl.minorVersionCounter(getApplicationId()).advance();
	}

	/**
	 * シナリオ表を反映する。
	 * @param scopeTable シナリオ表
	 * @param unchecked 検証時に渡すフラグ
	 * @return タスク
	 */
	public Queue<Task> applyTable(final ScenarioTable scopeTable, final boolean unchecked) {
		// 加工前バージョン番号チェック
		ScenarioTableData table = (ScenarioTableData) scopeTable;
		// Optimistic concurrency: a table built before the last successful apply carries an old
		// version and is rejected as stale.
		if (getVersion() != table.getVersion()) {
			throw EntityErrors.staleEntity(getClass(), tableLabel);
		}
		// アプリケーションIDチェック
		if (!getApplicationId().equals(table.getApplicationId())) {
			throw new IllegalArgumentException("Wrong application id.");
		}

		// 変更前オブジェクトのバックアップ
		ScenarioTable oldscenarioTable = buildScenarioTable();

		List<Message> issues = new ArrayList<Message>();
		ValidatorChain scenarioValidator =
				ServiceLocator.validators(
						ItemDescriptor.class);


		// 削除対象データの整合性チェック
		List<DimensionRecord> staleDimensions =
				DimensionRecord.findByApplication(getApplicationId());
		// Starts from every existing record and drops each one still referenced by a non-new row,
		// so what remains is the set of records to delete.
		Set<DimensionRecord> removing = new HashSet<DimensionRecord>(staleDimensions);
		for (RenderContext rc : scopeTable.getRows()) {
			if (rc.isNew()) {
				continue;
			}
			removing.remove(getDataSession().loadEntity(DimensionRecord.class, rc.getId()));
		}
		for (DimensionRecord dr : removing) {
			// Delete checks run for the removed scenarios before any data is changed.
			issues.addAll(scenarioValidator.checkDelete(findScenario(dr.getId()), null));
		}
		// 既存データの整合性チェック
		for (RenderContext rc : scopeTable.getRows()) {
			if (rc.isNew()) {
				continue;
			}
			issues.addAll(scenarioValidator.checkUpdate(findScenario(rc.getId()), rc));
		}

		// First gate: the issues collected so far go to validateItems with the caller's unchecked
		// flag, before anything is written.
		validateItems(issues, unchecked);

		// マイナーバージョン番号のリセット
		resetVersion();

		// タスクの生成
		LinkedList<Task> tasks = new LinkedList<Task>();
		// Update hooks receive the shared task list and may add to it; that list is what
		// applyTable returns.
		for (RenderContext ctx : scopeTable.getRows()) {
			if (ctx.isNew()) {
				continue;
			}
			scenarioValidator.onUpdate(
					findScenario(ctx.getId()),
					ctx,
					tasks);
		}

		// ビジネスデータの加工
		List<DimensionRecord> added = new ArrayList<DimensionRecord>();
		Map<RenderContext, DimensionRecord> table2dr =
				new HashMap<RenderContext, DimensionRecord>();
		// ディメンション挿入/更新
		int ordinal = 0;
		for (RenderContext ctx : scopeTable.getRows()) {
			ScenarioRowData dim = (ScenarioRowData) ctx;
			DimensionRecord dr;
			if (ctx.isNew()) {
				dr = new DimensionRecord();
				dr.setApplicationId(getApplicationId());
				added.add(dr);
			} else {
				dr = getDataSession().loadEntity(DimensionRecord.class, ctx.getId());
			}
			// The sequence follows the row order of the submitted table; for example, the third
			// row gets 2.
			dr.setSequence(ordinal);
			dr.setLabel(ctx.label());
			dr.setName(ctx.getName());
			dr.setLeafPeriodUnitLabel(dim.getLeafPeriodUnit());
			dr.setAssuredViewLabel(dim.getAssuredView());
			dr.setEditOfAggregatedNumericValuesAllowed(dim.isEditOfAggregatedAllowed());
			dr.setEditableAggregatedNumericValuesPreserved(dim.isAggregatedPreserved());
			dr.setEditionInsensitive(dim.isEditionInsensitive());
			// 親ディメンションは後で追加
			dr.setPrevYearScenario((DimensionRecord) null);
			// The map is keyed by the row objects themselves, because previous-year links point to
			// row objects of this same table.
			table2dr.put(ctx, dr);
			ordinal++;
		}
		// 項目の属性値検証
		for (RenderContext ctx : table.getRows()) {
			// table and scopeTable are the same object, so every row has a map entry here.
			issues.addAll(table2dr.get(ctx).getAttributes());
			// A row with no previous-year scenario adds message "005".
			if (ctx.getPreviousYearScenario() == null) {
				issues.add(LedgerMessages.emptyMessageKey.getMessage("005", new Object[0]));
			}
		}
		// Definition "001" is the message used for each duplicated label that duplicateErrors
		// finds.
		final MessageDefinition referenceKey = ((MessageRegistry) LedgerMessages.emptyMessageKey).getDefinition("001");
		issues.addAll(Label.duplicateErrors(
				getApplicationId(),
				table.getRows(),
				referenceKey));
		// 項目の属性値検証実行
		checkItems(issues);

		// 削除対象データの整合性処理
		for (DimensionRecord item : removing) {
			// Delete hooks run while the records still exist.
			scenarioValidator.onDelete(
					findScenario(item.getId()));
		}
		// --- 不要データの削除 ---
		for (DimensionRecord item : removing) {
			// Kept records already had their links cleared above. Clearing the links of removed
			// records as well, then flushing, leaves no previous-year reference to or from a
			// record about to be deleted.
			item.setPrevYearScenario((DimensionRecord) null);
		}
		getDataSession().flushSession();
		for (DimensionRecord item : removing) {
			getDataSession().deleteEntity(item);
		}
		getDataSession().flushSession();
		// --- ここまで ---


		// --- 新規データの追加処理 ---
		for (DimensionRecord item : added) {
			// New records are saved and flushed before links are set, and before onInsert looks
			// them up by id.
			getDataSession().saveEntity(item);
		}
		getDataSession().flushSession();
		// --- ここまで ---

		// 親ディメンションを設定
		for (Map.Entry<RenderContext, DimensionRecord> ent : table2dr.entrySet()) {
			RenderContext context = ent.getKey();
			// The previous-year row is mapped back to its record. A null previous gives
			// table2dr.get(null), which is null because no null key is ever put.
			ent.getValue().setPrevYearScenario(
					table2dr.get(context.getPreviousYearScenario()));
		}

		// 項目の属性値検証実行
		checkItems(issues);
		// ディメンション反映
		reflectToDimensions(table.getRows(), issues);

		// Second gate, which now also covers the issues added by reflectToDimensions.
		validateItems(issues, unchecked);

		provider.sync();
		// Insert hooks run only after the sync, once the added records have been linked and the
		// dimension updated.
		for (DimensionRecord item : added) {
			scenarioValidator.onInsert(
					findScenario(item.getId()));
		}
		
		// マスタテーブルの反映
		writeMasterTable(oldscenarioTable, buildScenarioTable());


		// Flushes any remaining changes, such as the dimension update and the links set on
		// existing records.
		getDataSession().flushSession();
		return tasks;
	}

	private void checkItems(final List<Message> issues) {
		// Unlike validateItems, this passes no unchecked flag and calls MessageUtils.throwIfError.
		MessageUtils.throwIfError(issues);
	}

	/**
	 * 項目の属性値検証実行
	 * @param issues 検証結果
	 * @param unchecked 検証時に渡すフラグ
	 */
	public static void validateItems(final List<Message> issues,
			final boolean unchecked) {
		MessageUtils.throwIfNonEmpty(issues, unchecked);
	}

	/**
	 * コードテーブルのアイテムを次元に反映する
	 * @param newItems 新しいアイテム
	 * @param issues 検証結果
	 */
	private void reflectToDimensions(
			final List<? extends Item> newItems,
			final List<Message> issues) {
		// 次元項目をLineItemのテーブルに反映させるため
		final LineItem scenarioColumn =
				provider.getDimensions().findByLabel(DimensionLabels.SCENARIO);

		// (1)シナリオ次元を取得する
		final Dimension dimension =
				Dimension.findByLabel(getApplicationId(), DimensionLabels.SCENARIO);

		// A missing scenario dimension stops the apply with an exception that names the
		// application.
		if (dimension == null) {
			throw new ProgramConsistencyException(getClass(), "reflectToDimensions",
					null, "Missing scenario dimension. application id = [" +
							getApplicationId() + "].");
		}
		provider.sync();

		// The stored structure is turned into a document, the items are applied to it, and it is
		// written back into the same Dimension entity.
		final Dimension2 dimensionSource =
				dimension.getDimension().toDocument();

		// (2)アイテムを次元構造に反映する
		DimensionUtils.applyItems(newItems, dimensionSource);
		dimension.setDimension(dimensionSource.newXmlWriter());

		// 次元項目をLineItemのテーブルに反映させる
		ValidatorChain krVal =
				ServiceLocator.validators(
						LineItem.class);
		getDataSession().flushSession();
		// The scenario column is checked for update against the provider's context. Its issues are
		// collected for the caller's gate, not thrown here.
		issues.addAll(krVal.checkUpdate(scenarioColumn,
				provider.getContext()));
	}

	/**
	 * シナリオリポジトリ
	 * @return the scenarioRepository
	 */
	private ItemTable getScenarioRepository() {
		// The item table is looked up again for each call.
		return ItemTable.of(getApplicationId()).get();
	}

	/**
	 * @return データベースセッション
	 */
	private DbSession getDataSession() {
		return session.getSession();
	}

	/**
	 * マスタテーブルへ反映する
	 * @param oldtable 更新前シナリオ表
	 * @param newtable 更新後シナリオ表
	 */
	private void writeMasterTable(ScenarioTable oldtable, ScenarioTable newtable) {
		MasterService ms =
				ServiceLocator.get(MasterService.class);
		// While the master service is suspended, nothing is logged, although the data changes have
		// already been made.
		if (ms.isSuspended()) {
			return;
		}

		final ObjectNode entry =
				new ObjectNode();
		entry.setType("SCENARIO_TABLE");
		entry.setTypeName(tableLabel);
		entry.setActionType(Operation.UPDATE);
		final ScenarioRecordWriter writer = new ScenarioRecordWriter(this);
		final Translator<RenderContext, Object> ident = source -> source.getId();
		final Translator<RenderContext, Object> labelKey = Label.translator();
		// Rows are matched across the old and new tables by id, with labels supplied as keys. Each
		// row change reaches writer.onChange, which ends in writeScenarioRecord.
		ObjectNode.diffChildren(entry, oldtable.getRows(), newtable.getRows(), ident, writer, true, labelKey);

		// The entry is logged under the provider's label.
		ms.writeMasterLog(provider.label(), entry);
	}

	/**
	 * マスタテーブル レコード出力
	 * @param entry マスタデータエントリ
	 * @param action 操作
	 * @param source ソース
	 * @param fieldValues 項目値
	 */
	final void writeScenarioRecord(
			final ObjectNode entry,
			final Operation action,
			final RenderContext source,
			final AttributeSetter fieldValues) {
		// Each row's entry is typed SCENARIO with the row's label, while the enclosing entry keeps
		// SCENARIO_TABLE.
		entry.setType("SCENARIO");
		entry.setTypeName(scenarioLabel);
		entry.setLabelKind(source.label());
		entry.setActionType(action);
		Attribute field = Attribute.obtainByLabel(entry.getProperties(), "NAME", nameLabel);
		// Only NAME is marked DISPLAY; the other attributes keep the type obtainByLabel gives
		// them.
		field.setType(AttributeKind.DISPLAY);
		fieldValues.apply(field, source.getName());
		// Label-valued fields go through Label.of, while the three flags are passed as booleans.
		fieldValues.apply(
				Attribute.obtainByLabel(entry.getProperties(), "LEAF_PERIOD_UNIT", leafPeriodUnitLabel),
				Label.of(source.getLeafPeriodUnit()));
		fieldValues.apply(
				Attribute.obtainByLabel(entry.getProperties(), "ASSURED_VIEW", assuredViewLabel),
				Label.of(source.getAssuredView()));
		fieldValues.apply(
				Attribute.obtainByLabel(entry.getProperties(), "PREV_YEAR_SCENARIO", previousYearScenarioLabel),
				Label.of(source.getPreviousYearScenario()));
		fieldValues.apply(
				Attribute.obtainByLabel(entry.getProperties(), "IS_EDIT_OF_AGGREGATED_NUMERIC_VALUES_ALLOWED", allowsEditAggregatedLabel),
				source.isEditOfAggregatedAllowed());
		fieldValues.apply(
				Attribute.obtainByLabel(entry.getProperties(), "IS_EDITABLE_AGGREGATED_NUMERIC_VALUES_PRESERVED", preservesAggregatedLabel),
				source.isAggregatedPreserved());
		fieldValues.apply(
				Attribute.obtainByLabel(entry.getProperties(), "IS_EDITION_INSENSITIVE", editionInsensitiveLabel),
				source.isEditionInsensitive());
	}
}
