/*
 * Maintains one application's fiscal year table. Rows are read from the application's text blocks,
 * stored as ordered DimensionOrder entities, and mirrored into the application's primary Dimension
 * document. Edits arrive as a whole snapshot built by createSnapshot. applySnapshot checks the
 * snapshot's revision and application, validates deletions and the resulting rows, rewrites the
 * stored order, refreshes the dimension, and records the row differences in the master log. A
 * per-application version counter serves as the revision, so a snapshot applies only if no bump
 * happened since it was taken.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.domain.core.ledger.FiscalYear;
import com.misalia.app.api.model.ledger.FiscalYearRow;
import com.misalia.app.api.model.ledger.FiscalYearSnapshot;
import com.misalia.app.domain.server.application.FiscalYearTable;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.common.dimension.Dimension2;
import com.misalia.app.common.dimension.DimensionLabels;
import com.misalia.app.common.master.Operation;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.Attribute;
import com.misalia.app.common.master.AttributeKind;
import com.misalia.app.common.master.AttributeSetter;
import com.misalia.app.impl.model.ledger.FiscalYearRowImpl;
import com.misalia.app.impl.model.ledger.FiscalYearSnapshotImpl;
import com.misalia.basis.message.MessageDefinition;
import com.misalia.basis.message.MessageRegistry;
import com.misalia.basis.validation.ValidationMessages;
import com.misalia.basis.validation.ValidatorChain;
import com.misalia.basis.blob.VersionedEntity;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.persistence.EntityErrors;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.util.common.RowIndex;
import com.misalia.basis.util.codec.ProgramConsistencyException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 会計年度に関する情報を管理してします。
 */
public final class FiscalYearTableService
		implements FiscalYearTable
{

	/** 会計年度表を表す用語 */
	private final LocalizedString tableTitle = LocalizedString.of(new String[][]{
			{"en", "Fiscal Year Table"},
			{"ja", "会計年度表"}});

	/** 会計年度の列項目 を表す用語<br> */
	private final LocalizedString fiscalYearTitle = LocalizedString.of(new String[][]{
			{"en", "Fiscal Year"},
			{"ja", "会計年度"}});

	/** 名称 を表す用語<br> */
	private static final LocalizedString nameTitle = LocalizedString.of(new String[][]{
			{"en", "Name"},
			{"ja", "名称"}});

	/**
	 * Source of the application id, of flushChanges and sync, and of the label used when writing
	 * the master log.
	 */
	private final ChangeEvent applicationContext;

	private final LedgerProvider repository;

	/**
	 * @param repository リポジトリ
	 * @param applicationContext アプリケーションコンテキスト
	 */
	public FiscalYearTableService(LedgerProvider repository, ChangeEvent applicationContext)
	{
		this.repository = repository;
		this.applicationContext = applicationContext;
	}

	/**
	 * アプリケーションIDを取得。
	 *
	 * @return アプリケーションID
	 */
	public ApplicationId applicationId()
	{
		return applicationContext.getApplicationId();
	}

	/**
	 * 会計年度 Dimension を追加する。<br>
	 * @see #updateFiscalYearDimension()
	 */
	void addFiscalYearDimension()
	{
		// Changes are flushed before the rows are read and again after the new Dimension is saved,
		// so both the read and the save are written out before the method returns.
		applicationContext.flushChanges();

		// The axis is built only from the data rows, which excludes the first table row.
		Dimension2 fiscalYearAxis = DimensionUtils.createDimensionsFromTexts(getDataRows());

		Dimension dimension = new Dimension();
		dimension.setApplicationId(applicationId());
		dimension.setDimension(fiscalYearAxis.newXmlWriter());
		databaseSession().saveEntity(dimension);

		applicationContext.flushChanges();
	}

	/**
	 * 会計年度項目を初期化。
	 * <br>
	 */
	void clearFiscalYearItems()
	{
		// Deletes every stored order entity of this application, then flushes the session once
		// after the loop instead of once per row.
		for (DimensionOrder order : DimensionOrder.findAll(applicationId())) {
			databaseSession().deleteEntity(order);
		}
		databaseSession().flushSession();
	}

	// FiscalYearTable 実装


	@Override
	public List<FiscalYear> getRows()
	{
		// Returns all rows, including the first one that getDataRows drops.
		return getDimensionData().getFiscalYears();
	}

	@Override
	public RowIndex getRowIndex()
	{
		return getDimensionData().getRowIndex();
	}

	/**
	 * 会計年度表の内容を取得。
	 * <br>
	 */
	@Override
	public List<FiscalYear> getDataRows()
	{
		// 先頭行を除外
		List<FiscalYear> all = getRows();
		List<FiscalYear> items = new ArrayList<>();
		// The loop copies every row except index 0. For example, four rows yield a list of three.
		for (int i = 0; i < all.size(); i++) {
			if (i == 0) {
			} else
				items.add(all.get(i));
		}

		return Collections.unmodifiableList(items);
	}

	/**
	 * 各会計年度ラベルから直前のラベルへのマップを作成。
	 * <br>
	 */
	@Override
	public Map<Label, Label> getPreviousLabels()
	{
		// The first row maps to null, and every later row maps to the row before it. For rows A,
		// B, C the map is A→null, B→A, C→B.
		Map<Label, Label> previousMap = new HashMap<>();
		Label previousLabel = null;
		for (FiscalYear entry : getDimensionData().getFiscalYears()) {
			previousMap.put(entry.label(), previousLabel);
			previousLabel = entry.label();
		}

		return Collections.unmodifiableMap(previousMap);
	}

	@Override
	public List<LabeledValue<EditionRole>> getColumns()
	{
		return getDimensionData().getColumns();
	}

	/**
	 * 会計年度表情報をラベルで取得。
	 * <br>
	 *
	 * @param label 会計年度ラベル
	 * @return 会計年度表情報
	 */
	@Override
	public FiscalYear getRowByLabel(Label label)
	{
		return getDimensionData().findByLabel(label);
	}

	@Override
	public FiscalYear getRowById(EditionRole key)
	{
		return getDimensionData().findById(key);
	}

	/**
	 * リビジョンを取得。
	 * @return リビジョン
	 */
	@Override
	public int getRevision()
	{
		// The revision is the current value of this application's patch version counter.
		// applySnapshot compares it with the snapshot's revision.
		return VersionControl.patchVersionCounter(applicationId()).current();
	}

	/**
	 * リビジョンを進める。
	 */
	private void bumpRevision()
	{
		VersionControl.patchVersionCounter(applicationId()).advance();
	}

	/**
	 * Ledger の 年次のスナップショットを作成。
	 * <br>
	 */
	public FiscalYearSnapshot createSnapshot()
	{
		FiscalYearSnapshotImpl snapshot = new FiscalYearSnapshotImpl();
		snapshot.setApplicationId(applicationId());
		// The current revision is stored so that applySnapshot can later reject the snapshot if
		// the counter has moved on.
		snapshot.setRevision(getRevision());

		// Copies every row, including the first, with its label, id and name. Rows added to the
		// snapshot later have no id and report isNew.
		for (FiscalYear item : getDimensionData().getFiscalYears()) {
			FiscalYearRowImpl fiscal = (FiscalYearRowImpl) snapshot.getRows().addNew();
			fiscal.setLabel(item.label());
			fiscal.setId(item.getId());
			fiscal.setName(item.getName());
		}

		return snapshot;
	}


	/**
	 * Ledger の 会計年度表をスナップショットに従って適用する。
	 * <br>
	 */
	public void applySnapshot(FiscalYearSnapshot source, boolean validateOnly)
	{
		FiscalYearSnapshotImpl snapshot = (FiscalYearSnapshotImpl) source;

		// Optimistic check: a snapshot taken before another apply bumped the counter is refused as
		// stale.
		if (getRevision() != snapshot.getRevision()) {
			throw EntityErrors.staleEntity(getClass(), tableTitle);
		}
		// The snapshot must belong to this service's application.
		if (!applicationId().equals(snapshot.getApplicationId())) {
			throw new IllegalArgumentException("Wrong application id.");
		}

		// バックアップの作成 -> オリジナル
		FiscalYearSnapshot backup = createSnapshot();

		// 検証
		List messages = new ArrayList<>();
		ValidatorChain<FiscalYear> validator = ServiceLocator.validators(FiscalYear.class);

		// 削除
		List<DimensionOrder> original = DimensionOrder.findAll(applicationId());
		// Deletion candidates start as all stored orders. Every row of the snapshot that is not
		// new is then removed from this set by its id, so only stored rows missing from the
		// snapshot remain.
		Set<DimensionOrder> deleted = new HashSet<>(original);

		for (FiscalYearRow item : source.getRows()) {
			if (item.isNew()) {
				continue;
			}

			DimensionOrder exist = databaseSession()
					.loadEntity(DimensionOrder.class, item.getId());
			deleted.remove(exist);
		}

		// 削除の事前検査
		for (DimensionOrder delete : deleted) {
			// Pre-delete checks read each row from the stored table, which still holds the rows
			// because nothing has been synchronized yet.
			messages.addAll(validator.checkDelete(getRowById(delete.getPrimaryKey()), source));
		}
		// When validateOnly is set, the collected messages are tagged as validate-only before they
		// are thrown.
		if (validateOnly) {
			ValidationMessages.markValidateOnly(messages);
		}
		// Any message from the delete checks aborts the apply before the revision is bumped or any
		// entity changes.
		if (messages.size() > 0) {
			throw new MessageException(messages);
		}

		// リビジョンを進める
		bumpRevision();

		List<DimensionOrder> result = new ArrayList<>();
		List<DimensionOrder> added = new ArrayList<>();
		// Sequence numbers follow the snapshot order, starting at 0. For rows [X (new), Y], X gets
		// 0 and Y gets 1.
		int sequence = 0;
		for (FiscalYearRow item : source.getRows()) {
			DimensionOrder order;
			if (item.isNew()) {
				order = new DimensionOrder();
				order.setApplicationId(applicationId());
				added.add(order);
			} else {
				order = databaseSession()
						.loadEntity(DimensionOrder.class, item.getId());
			}

			order.setSequence(sequence);
			order.setLabel(item.label());
			order.setName(item.getName());

			result.add(order);
			sequence++;
		}

		for (DimensionOrder order : result) {
			// Each order's own validation entries join the messages. Then duplicate labels across
			// the snapshot rows are reported with message definition "002".
			messages.addAll(order.getEntries());
		}
		MessageDefinition mk = ((MessageRegistry) LedgerMessages.emptyMessageKey).getDefinition(
				"002");
		messages.addAll(Label.duplicateErrors(applicationId(), snapshot.getRows(), mk));

		if (validateOnly) {
			ValidationMessages.markValidateOnly(messages);
		}
		// A failure here aborts before the post-delete hooks run and before the stored rows are
		// synchronized.
		if (messages.size() > 0) {
			throw new MessageException(messages);
		}

		// 削除の事後検査
		for (DimensionOrder delete : deleted) {
			// Runs before syncEntities removes the rows, because getRowById reads them from the
			// stored table.
			validator.onDelete(getRowById(delete.getPrimaryKey()));
		}

		// Synchronizes the stored entities from the original list to the result list, so that
		// orders not in the result are removed and new ones added.
		VersionedEntity.syncEntities(original, result);

		// Flushed and the cached views dropped, so updateFiscalYearDimension reads the rows just synchronized.
		applicationContext.sync();

		// Needs the primary Dimension created by addFiscalYearDimension, and rewrites its axis
		// from the synchronized data rows.
		updateFiscalYearDimension();

		applicationContext.flushChanges();


		// 会計年度差分を反映
		syncFiscalYearTable(backup, source);
	}


	/**
	 * 会計年度Dimensionを更新する。<br>
	 * @see #addFiscalYearDimension()
	 */
	private void updateFiscalYearDimension()
	{
		// 次元の更新
		Dimension dimension = Dimension.findByLabel(applicationId(),
				DimensionLabels.PRIMARY);
		// A missing primary dimension is treated as an internal inconsistency and stops the apply.
		if (dimension == null) {
			throw new ProgramConsistencyException(this.getClass(), "reflectToDimensions", null,
					"Missing fiscal year dimension. " + "application id = ["
							+ applicationId() + "].");
		}

		// The existing dimension document is edited in place by applyTexts rather than rebuilt,
		// unlike addFiscalYearDimension.
		Dimension2 updateDimension = dimension.getDimension().toDocument();
		List<FiscalYear> items = getDataRows();
		Dimension2 fiscalYearAxis = DimensionUtils.applyTexts(items,
				updateDimension);

		dimension.setDimension(fiscalYearAxis.newXmlWriter());
		databaseSession().updateEntity(dimension);
	}

	/**
	 * 会計年度表 を更新する。<br>
	 * @param backup バックアップ
	 * @param modifiedTable 更新した会計年度表
	 */
	private void syncFiscalYearTable(FiscalYearSnapshot backup, FiscalYearSnapshot modifiedTable)
	{
		MasterService masterService = ServiceLocator.get(
				MasterService.class);
		// While the master service is suspended, nothing is logged. The table change itself has
		// already been applied by then.
		if (masterService.isSuspended()) {
			return;
		}

		ObjectNode entry = new ObjectNode();
		entry.setType("FISCAL_YEAR_TABLE");
		entry.setTypeName(tableTitle);
		entry.setActionType(Operation.UPDATE);

		// Rows of the backup and of the modified snapshot are paired by id through the translator.
		// The handler is called for each operation the diff produces.
		ApplicationKeyTranslator keyTranslator = new ApplicationKeyTranslator(this);
		FiscalYearMasterTableHandler fiscalYearPopulator = new FiscalYearMasterTableHandler(this);
		ObjectNode.diffChildren(entry, backup.getRows(), modifiedTable.getRows(),
				keyTranslator, fiscalYearPopulator, true,
				Label.translator());

		// The whole table change is written as one UPDATE entry under the application context's
		// label.
		masterService.writeMasterLog(applicationContext.label(), entry);
	}

	/**
	 * 会計年度カラムの項目を設定。
	 * <br>
	 * @param entry マスタエントリ
	 * @param action アクション
	 * @param item 会計年度表情報
	 * @param columns 列
	 */
	final void populateFiscalYearColumn(ObjectNode entry,
			Operation action, FiscalYearRow item, AttributeSetter columns)
	{

		// Called once per row for each Operation produced by the diff.
		entry.setType("FISCAL_YEAR");
		entry.setTypeName(fiscalYearTitle);
		entry.setLabelKind(item.label());
		entry.setActionType(action);

		// Fetches or creates the NAME attribute of the entry and marks it as multi-language. The
		// column setter then records the row's localized name.
		Attribute nameField = Attribute.obtainByLabel(entry.getProperties(), "NAME",
				nameTitle);
		nameField.setType(AttributeKind.MULTIL);

		columns.apply(nameField, item.getName());
	}

	/**
	 * 年次表示用のテキストブロック取得。 <br>
	 */
	private TextBlocks getDimensionData()
	{
		// Each call fetches the text blocks for the application again, so the reads reflect the
		// state after applicationContext.sync.
		return TextBlocks.forApplication(applicationId()).get();
	}

	/**
	 * フレームワークセッションを取得。
	 */
	private DbSession databaseSession()
	{
		// Every entity load, save, update and delete goes through the repository's session.
		return repository.getSession();
	}
}
