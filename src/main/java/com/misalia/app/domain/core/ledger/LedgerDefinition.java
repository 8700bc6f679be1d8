/*
 * Persistent ledger definition: static queries find definitions by application, label or base
 * ledger, and instances validate themselves through two rule chains built once when the class
 * loads. update applies an edited data object in a fixed order: stale and identity checks, flag
 * propagation to definitions built on this one, a check that a derived definition still covers its
 * base dimensions, the diff of dimension queries, persistence, an application refresh and then the
 * ScenarioConfiguration validators. It throws MessageException at the first stage that fails.
 * delete runs the same validators for removal before erasing instances, queries and the entity
 * itself. getMapper, getDimensions and toSnapshot each reread this definition's dimension queries
 * to describe its key layout.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.LineItem;
import com.misalia.basis.util.lang.ObjectUtil;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.core.model.ScenarioConfiguration;
import com.misalia.app.api.core.model.LedgerDefinitionData;
import com.misalia.app.api.core.model.LedgerDefinitionId;
import com.misalia.app.api.core.model.LedgerItem;
import com.misalia.app.api.core.ledger.DimensionDefinitions;
import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.app.common.dimension.DimensionType2;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.localledger.IndexMapper;
import com.misalia.app.impl.core.model.LedgerDefinitionUpdate;
import com.misalia.app.impl.core.model.LedgerItemUpdate;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageUtils;
import com.misalia.basis.validation.ValueChecker;
import com.misalia.basis.validation.ValidationRule;
import com.misalia.basis.validation.ValidationRegistry;
import com.misalia.basis.validation.RuleChain;
import com.misalia.basis.persistence.EntityErrors;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.util.lang.KeyValuePair;
import com.misalia.basis.validation.ValidatorChain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 * Ledger定義エンティティ
 */
public final class LedgerDefinition extends AbstractLedgerDefinition implements Labeled {
	/**
	 * Keyed on this class; getFields evaluates it together with the lookup key derived from
	 * it.
	 */
	private static final ValidationRule classRules = ValidationRegistry.getClassRules(LedgerDefinition.class);
	/**
	 * Default lookup rule of the ledger messages, registered with a dependency on classRules; like
	 * the other rule fields it is built once and shared by every instance.
	 */
	private static final ValidationRule ledgerDefinitionDimensionKey = LedgerMessages.getDefaultLookup().addDependency(classRules);
	/**
	 * Full key set used by getFields, which evaluates with no rule context.
	 */
	private static final RuleChain baseLedgerDimensionKeys = new RuleChain(new ValidationRule[]{classRules, ledgerDefinitionDimensionKey});

	/**
	 * Rules for getValuesFor, which, unlike getFields, passes the caller's context to them.
	 */
	private static final ValidationRule dimensionLogger = ValidationRegistry.getRules(LedgerDefinition.class);
	private static final RuleChain itemDimensionKeys = new RuleChain(new ValidationRule[]{dimensionLogger});

	/**
	 * 指定したアプリケーションのLedgerDefinitionをすべて取得する。
	 *
	 * @param applicationId アプリケーションID
	 */
	@SuppressWarnings({"unchecked"})
	public static List<LedgerDefinition> findByApplicationId(ApplicationId applicationId) {
		// Results are sorted by application and then by label, so callers get a stable label
		// order.
		String query =
			"FROM x IN CLASS " + LedgerDefinition.class.getName() +
				" WHERE x.applicationId = ? ORDER BY x.applicationId, x.label";
		return session().findWithParam(query, applicationId, AuthorityFile.class);
	}

	/**
	 * アプリケーションIDとLabelを指定してLedgerDefinitionを取得する。
	 *
	 * @param applicationId 対象となるアプリケーションID
	 * @param label         Label
	 */
	private static final String findByApplicationIdAndLabelQuery =
		"FROM x IN CLASS " + LedgerDefinition.class.getName() +
			" WHERE x.applicationId = ? AND x.label = ?";
	/**
	 * Parameter types line up by position with the query parameters: the application id first,
	 * then the label.
	 */
	private static final Class[] findByLabelParameterTypes = {
		AuthorityFile.class,
		Label.class
	};

	public static LedgerDefinition findByApplicationIdAndLabel(
		ApplicationId applicationId,
		Label label) {
		// A unique-result query, looked up by the pair of application id and label.
		return (LedgerDefinition) session().findUniqueWithParams(findByApplicationIdAndLabelQuery,
			new Object[]{
				applicationId,
				label
			}, findByLabelParameterTypes);
	}

	/**
	 * 指定されたLedgerDefinitionIdをベースLedgerとするLedgerDefinition一覧を取得する。
	 *
	 * @param ledgerDefinitionId LedgerDefinitionId
	 */
	private static final String findByBaseLedgerQuery =
		"FROM x IN CLASS " + LedgerDefinition.class.getName() + " WHERE x.baseLedgerDefId = ?";

	/**
	 * Package-private; update uses it to find definitions that must follow flag changes or that
	 * block a composition change, and BaseLedgerDependents uses it to block a delete.
	 */
	static List<LedgerDefinition> findByBaseLedger(LedgerDefinitionId ledgerDefinitionId) {
		@SuppressWarnings("unchecked")
		List<LedgerDefinition> result = session().findWithParam(findByBaseLedgerQuery, ledgerDefinitionId, LedgerDefinitionIdImpl.class);
		return result;
	}

	/**
	 * 登録されたすべてのキーで自身を評価する
	 */
	@SuppressWarnings({"unchecked"})
	public Message[] getFields() {
		// Every rule in classRules and the lookup rule runs with a null context; the messages are
		// copied into an array sized to their exact count.
		List<Message> messageList = baseLedgerDimensionKeys.collectMessages(this, null);
		return messageList.toArray(new Message[messageList.size()]);
	}

	/**
	 * @param ctx ルールコンテキスト
	 */
	@SuppressWarnings({"unchecked"})
	public Message[] getValuesFor(ValueChecker ctx) {
		// Same collection as getFields, but through dimensionLogger only and with the caller's ctx
		// passed on to the rules.
		List<Message> messageList = itemDimensionKeys.collectMessages(this, ctx);
		return messageList.toArray(new Message[messageList.size()]);
	}

	/**
	 * シナリオクエリを取得する
	 *
	 * @param itemList シナリオクエリのリスト
	 * @param dimensionId ディメンションID
	 */
	private ScenarioQuery findItem(List<ScenarioQuery> itemList, OwnerDimensionId dimensionId) {
		// Linear scan that returns the first query whose dimension id matches, or null when none
		// does; update takes null to mean a new query must be created.
		for (ScenarioQuery item : itemList) {
			if (ObjectUtil.equal(item.getDimensionDefId(), dimensionId)) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Ledger定義を更新する
	 *
	 * @param data     処理中のエンティティ要素を持つデータオブジェクト
	 * @param validate バリデーションを行う場合true
	 */
	@SuppressWarnings({"unchecked"})
	public void update(LedgerDefinitionData data, boolean validate) {
		LedgerDefinitionUpdate impl = (LedgerDefinitionUpdate) data;
		// Optimistic locking: a data object read at another version is refused as stale before
		// anything changes.
		if (getVersion() != impl.getVersion()) {
			throw EntityErrors.staleEntity(getClass(), label());
		}
		// The data must belong to this application and to this very definition; a mismatch is a
		// caller error, not a validation message.
		if (!getApplicationIdValue().equals(impl.getApplicationId())) {
			throw new IllegalArgumentException("Wrong application id.");
		}
		if (!getDefinitionId().equals(impl.getId())) {
			throw new IllegalArgumentException("Wrong id.");
		}

		List<Message> issueList = new ArrayList<Message>();

		ValidatorChain chain = ServiceLocator.validators(ScenarioConfiguration.class);
		// Taken before any change and before the manager refresh further down, so the update
		// validators get the ledger as the application model held it before this call.
		ScenarioConfiguration before = getLedger();

		touch();
		// Read once, before the flags change, and reused by both flag propagations and by the
		// composition check below.
		List<LedgerDefinition> dependentList = LedgerDefinition.findByBaseLedger(getDefinitionId());

		setName(impl.getName());
		// Checked against the incoming items before any flag or query is written.
		validateNames(impl.getItems());

		// 注記元帳フラグが変わった場合は派生Ledger定義にも反映する
		boolean doNoteLedgerUpdates = impl.isNoteLedger() != isNoteLedger();
		setNoteLedger(impl.isNoteLedger());
		if (doNoteLedgerUpdates) {
			for (LedgerDefinition dependent : dependentList) {
				dependent.setNoteLedger(impl.isNoteLedger());
				dependent.touch();
			}
		}

		// As with the note-ledger flag, the difference is taken before the setter runs; after it,
		// the comparison would always be false.
		boolean doApplyDenseIndexUpdates = impl.isApplyDenseIndexToNoteDimension() != isApplyDenseIndexToNoteDimension();
		setApplyDenseIndexToNoteDimension(impl.isApplyDenseIndexToNoteDimension());
		if (doApplyDenseIndexUpdates) {
			for (LedgerDefinition dependent : dependentList) {
				dependent.setApplyDenseIndexToNoteDimension(impl.isApplyDenseIndexToNoteDimension());
				dependent.touch();
			}
		}

		// 変更前のシナリオクエリを保持する
		List<ScenarioQuery> oldItems = Collections.unmodifiableList(ScenarioQuery.findByLedgerDef(getDefinitionId()));

		/* ベースレジャを指定しないLedgerDefinitionでは、すべてのディメンションを対象とする為、このチェックは必要ない */
		if (getBaseLedgerDefIdValue() != null) {
			// Example: old queries A with base X, and B without a base and visible, give {X, B};
			// if the new items name only X as a base dimension, B is left over and produces one
			// 090 message.
			Set<OwnerDimensionId> oldItemKeys = collectDimensionKeys(oldItems);
			for (LedgerItem newItem : (List<LedgerItem>) (List) impl.getItems()) {
				if (newItem.getBaseDimension() != null) {
					oldItemKeys.remove(newItem.getBaseDimension().getOwner());
				}
			}
			if (oldItemKeys.isEmpty() == false) {
				for (OwnerDimensionId ownerDimensionId : oldItemKeys) {
					LineItem dimension = getApplicationModel().getLineItems().get(ownerDimensionId);
					issueList.add(LedgerMessages.emptyMessageKey.getMessage("090", new Object[]{this, dimension.name()}));
				}
			}
			// All missing base dimensions are reported together, before any query is touched.
			if (issueList.isEmpty() == false) {
				throw new MessageException(issueList);
			}
		}

		List<ScenarioQuery> newItemsToAdd = new ArrayList<ScenarioQuery>();
		List<ScenarioQuery> oldItemsToDelete = new ArrayList<ScenarioQuery>();
		for (LedgerItem item : (List<LedgerItem>) (List) impl.getItems()) {
			// Ignored items are neither checked, added nor deleted, so their existing queries stay
			// as they are.
			if (item.isIgnored() == false) {
				/* 基底ディメンションが必要な項目で指定がないかチェック */
				if (item.requiresBaseDimension()) {
					if (item.getBaseDimension() == null) {
						throw new MessageException(LedgerMessages.emptyMessageKey.getMessage("088", new Object[]{this, item.getDimension()}));
					}
				}
				/* ディメンションが存在する場合は情報を更新 */
				LedgerItemUpdate newItem = (LedgerItemUpdate) item;
				OwnerDimensionId itemKey = newItem.getDimension().getOwner();
				// An existing query for the same dimension is reused and rewritten in place, so
				// only dimensions without a query reach newItemsToAdd.
				ScenarioQuery oldItem = findItem(oldItems, itemKey);
				if (newItem.isUsed()) {
					if (oldItem == null) {
						oldItem = new ScenarioQuery();
						newItemsToAdd.add(oldItem);
					}
					oldItem.setLedgerDefId(getDefinitionId());
					oldItem.setDimensionDefId(itemKey);
					oldItem.setBaseDimensionDefId(newItem.getBaseDimensionId());
				} else if (newItem.isUsed() == false) {
					if (oldItem != null) {
						oldItemsToDelete.add(oldItem);
					}
				}
			}
		}
		// Only added or removed queries count as a composition change. Rewriting the base
		// dimension of an existing query neither bumps the generation nor is blocked by
		// dependents. Example: one query added and none removed gives 1, so with any dependent
		// definition the update fails with 087.
		if ((oldItemsToDelete.size() + newItemsToAdd.size()) > 0) {
			//ディメンションの変更があった場合は依存性の検証を行う
			if (dependentList.size() > 0) {
				throw new MessageException(LedgerMessages.emptyMessageKey.getMessage("087", new Object[]{this}));
			}
			//構成の世代を進める
			setConfigGeneration(getConfigGenerationValue() + 1);
		}
		session().flushSession();

		// まず古いクエリを削除
		for (ScenarioQuery oldItem : oldItemsToDelete) {
			session().deleteEntity(oldItem);
		}

		// 次に新規クエリを登録
		for (ScenarioQuery newItem : newItemsToAdd) {
			session().saveEntity(newItem);
		}

		// アプリケーション情報を更新しておく
		DocumentLedgerManager manager = (DocumentLedgerManager) ServiceLocator.lookup(EditionInterceptor.class)
			.findApplication(getApplicationIdValue());
		// Refreshed after the queries are written and before the validators run; the evaluation
		// environment below is read from the model after this refresh.
		manager.refresh();

		EvalEnvironment changeContext = getApplicationModel().getContext();
		// The validators receive the data object and the application's evaluation environment
		// together as one key-value pair.
		KeyValuePair param = new KeyValuePair(data, changeContext);
		issueList.addAll(chain.checkUpdate(before, param));
		// With validate set, only errors can stop the update; without it, any message at all stops
		// it.
		if (validate) {
			MessageUtils.removeNonErrors(issueList);
		}
		if (issueList.size() > 0) {
			throw new MessageException(issueList);
		}
		// Reached only when no message is left; it gets the same pre-update ledger and pair as
		// checkUpdate.
		chain.onUpdate(before, param);
	}

	/**
	 * 使用するディメンションのうち、同時に一つしか使えない種類のものが複数ないかチェックする
	 */
	private void validateNames(List<LedgerItem> items) {
		DimensionDefinitions lineItems = getApplicationModel().getLineItems();
		List<Label> labels = new ArrayList<Label>();
		for (LedgerItem item : items) {
			// Removed and unused items, and items without a dimension, cannot clash, so they are
			// skipped.
			if (item.isRemoved() || !item.isUsed() || item.getDimension() == null) {
				continue;
			}
			LineItem lineItem = lineItems.get(item.getDimension().getOwner());
			if (isExclusive(lineItem)) {
				labels.add(lineItem.label());
			}
		}
		// Example: one item on an account dimension and one on a note dimension give two labels,
		// and the update fails with 018; either one alone passes.
		if (labels.size() > 1) {
			throw new MessageException(LedgerMessages.emptyMessageKey.getMessage("018",
				new Object[]{getApplicationModel().getApplicationId(), label(), TextUtils.toStringOrNull(labels)}));
		}
	}

	/**
	 * Account and note dimensions: a ledger uses one of them at most.
	 */
	private static boolean isExclusive(LineItem lineItem) {
		// Loads the Dimension entity behind the owner id to read its type, so each call goes to
		// the session.
		DimensionType2 type = session().loadEntity(Dimension.class, lineItem.getOwner()).getDimensionTypeText();
		return type == DimensionType2.ACCOUNT || type == DimensionType2.NOTE;
	}

	/**
	 * シナリオクエリが参照するディメンションIDを集める
	 */
	private Set<OwnerDimensionId> collectDimensionKeys(List<ScenarioQuery> items) {
		DimensionDefinitions lineItems = getApplicationModel().getLineItems();
		Set<OwnerDimensionId> keys = new HashSet<OwnerDimensionId>();
		for (ScenarioQuery item : items) {
			// A query without a base contributes its own dimension unless that dimension is
			// hidden; a query with a base contributes the base, and the hidden flag is not checked
			// for it.
			if (item.getBaseDimensionDefId() == null) {
				if (!lineItems.get(item.getDimensionDefId()).isHidden()) {
					keys.add(item.getDimensionDefId());
				}
				continue;
			}
			keys.add(item.getBaseDimensionDefId());
		}
		return keys;
	}

	/**
	 * Resolved through the EditionInterceptor service on every call; nothing is cached on the
	 * entity.
	 */
	private ChangeEvent getApplicationModel() {
		return ServiceLocator.lookup(EditionInterceptor.class)
			.findApplication(getApplicationIdValue());
	}

	ScenarioConfiguration getLedger() {
		// The application's ledger set is searched with this definition's id.
		return getApplicationModel().getLedgers().findByBaseLedger(getDefinitionId());
	}

	/**
	 * このLedger定義と関連する情報を削除する
	 */
	void delete(boolean validate) {
		List<Message> issueList = new ArrayList<Message>();
		ValidatorChain chain = ServiceLocator.validators(ScenarioConfiguration.class);
		// The rules see the application's evaluation environment.
		EvalEnvironment changeContext = getApplicationModel().getContext();
		// A delete has no data object, so the first half of the pair is null.
		KeyValuePair pair = new KeyValuePair(null, changeContext);
		issueList.addAll(chain.checkDelete(getLedger(), pair));
		// With validate, non-error messages are dropped. Without it, LedgerMessages.addIfEmpty
		// gets the list together with the class and label. Any message left in the list stops the
		// delete.
		if (validate) {
			MessageUtils.removeNonErrors(issueList);
		} else {
			LedgerMessages.addIfEmpty(issueList, getClass(), label());
		}
		if (issueList.size() > 0) {
			throw new MessageException(issueList);
		}
		// The listeners run before the rows are removed, while getLedger can still look the ledger
		// up in the application model.
		chain.onDelete(getLedger());

		deleteRelated();

		/* 処理が終わったらアプリケーション情報を更新しておく */
		DocumentLedgerManager manager = (DocumentLedgerManager) ServiceLocator.lookup(EditionInterceptor.class)
			.findApplication(getApplicationIdValue());
		manager.refresh();
	}

	/**
	 * 自身及びこのレジャ定義に紐付くすべての情報を削除する
	 */
	private void deleteRelated() {
		/* Remove all ledger instances */
		LedgerInstance.deleteByLedgerDef(getDefinitionId());
		/* Remove ledger definition configuration */
		ScenarioQuery.removeByLedgerDef(getDefinitionId());
		/* Delete ledger definition entity itself */
		session().deleteEntity(this);
	}

	/**
	 * Key index mapper of this ledger: position i of a key (the i-th dimension query of this
	 * definition) moves to the place of its base dimension, or of the dimension itself when it has
	 * none, among the distinct ones in query order. Equal layouts give equal mappers, so the key
	 * table is rebuilt only when the composition changes.
	 */
	public IndexMapper getMapper() {
		// Example: queries A with base X, B without a base and C with base X give places X→0 and
		// B→1, positions [0, 1, 0] and count 2.
		List<ScenarioQuery> items = ScenarioQuery.findByLedgerDef(getDefinitionId());
		Map<OwnerDimensionId, Integer> places = new LinkedHashMap<OwnerDimensionId, Integer>();
		int[] positions = new int[items.size()];
		for (int i = 0; i < positions.length; i++) {
			ScenarioQuery item = items.get(i);
			OwnerDimensionId target = item.getBaseDimensionDefId() != null ? item.getBaseDimensionDefId() : item.getDimensionDefId();
			Integer place = places.get(target);
			if (place == null) {
				place = places.size();
				places.put(target, place);
			}
			positions[i] = place;
		}
		return new LayoutMapper(places.size(), positions);
	}

	private static final class LayoutMapper implements IndexMapper {
		private final int count;
		private final int[] positions;

		LayoutMapper(int count, int[] positions) {
			this.count = count;
			this.positions = positions;
		}

		@Override
		public int[] mapIndices(int[] indices) {
			int[] result = new int[count];
			for (int i = 0; i < positions.length; i++) {
				// Several positions can share a place, and later indices overwrite earlier ones:
				// mapIndices([5, 7, 9]) with positions [0, 1, 0] gives [9, 7]. indices needs at
				// least positions.length entries.
				result[positions[i]] = indices[i];
			}
			return result;
		}

		@Override
		public boolean equals(Object other) {
			// Value equality on count and the positions array, consistent with hashCode, so
			// mappers built from equal layouts compare equal.
			return other instanceof LayoutMapper && ((LayoutMapper) other).count == count
				&& Arrays.equals(((LayoutMapper) other).positions, positions);
		}

		@Override
		public int hashCode() {
			return 31 * count + Arrays.hashCode(positions);
		}
	}

	/**
	 * The dimensions that key this ledger's lines, in the order of the local ledgers' member tuples
	 * (common.localledger.LedgerLayout): the account and change dimensions, then the others by label.
	 * Scenario and fiscal year key the ledger itself, and period and view the values of a line.
	 */
	public List<Dimension> getDimensions() {
		List<Dimension> dimensions = new ArrayList<Dimension>();
		for (ScenarioQuery item : ScenarioQuery.findByLedgerDef(getDefinitionId())) {
			Label label = item.getDimensionDef().label();
			// Scenario, fiscal year, period and view are left out by label.
			if (!LINE_VALUE_DIMENSIONS.contains(label)) {
				dimensions.add(item.getDimensionDef());
			}
		}
		// Boolean keys sort false first, so the account dimension comes first, the change
		// dimension next and the rest in label order. For example, account, change and one other
		// dimension end up in exactly that order.
		dimensions.sort(java.util.Comparator.comparing((Dimension d) -> !com.misalia.app.common.dimension.DimensionUtil.account.equals(d.label()))
				.thenComparing(d -> !com.misalia.app.common.dimension.DimensionUtil.change.equals(d.label()))
				.thenComparing(Dimension::label));
		return dimensions;
	}

	/**
	 * Set.of rejects null and duplicate elements, so the four labels must be distinct and non-null
	 * for the class to initialise.
	 */
	private static final java.util.Set<Label> LINE_VALUE_DIMENSIONS = java.util.Set.of(com.misalia.app.common.dimension.DimensionUtil.scenario,
			com.misalia.app.common.dimension.DimensionUtil.fy, com.misalia.app.common.dimension.DimensionUtil.period,
			com.misalia.app.common.dimension.DimensionUtil.view);

	/**
	 * Whether the lines of this ledger may be indexed densely: always for an ordinary ledger, and
	 * for a note ledger only when the dense index applies to its note dimension.
	 */
	public boolean allowsDenseIndexing() {
		// An ordinary ledger gives true, a note ledger with the flag set gives true, and a note
		// ledger without it gives false.
		return !isNoteLedger() || isApplyDenseIndexToNoteDimension();
	}

	/**
	 * Snapshot of this ledger definition.
	 *
	 * @see ConfiguredScenario
	 */
	ScenarioConfiguration toSnapshot() {
		List<ScenarioQuery> oldItemList = ScenarioQuery.findByLedgerDef(getDefinitionId());
		/* Create a snapshot of the new ledger */
		Map<OwnerDimensionId, OwnerDimensionId> layoutMap = new HashMap<OwnerDimensionId, OwnerDimensionId>(oldItemList.size());
		for (ScenarioQuery item : oldItemList) {
			layoutMap.put(item.getDimensionDefId(), item.getBaseDimensionDefId());
		}
		ScenarioConfiguration ledger = new ConfiguredScenario(getApplicationIdValue(), getDefinitionId(), getVersion(),
			label(),
			getNameValue(), getBaseLedgerDefIdValue(),
			isNoteLedger(), isApplyDenseIndexToNoteDimension(),
			getConfigGenerationValue(), layoutMap);
		return ledger;
	}
}
