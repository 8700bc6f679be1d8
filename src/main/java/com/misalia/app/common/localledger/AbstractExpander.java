/*
 * Drives the expansion of a batch of changes into blocks grouped by dimension type, leaving the
 * per-block work to subclasses through callbacks. expandAll calls beforeExpand once, turns each
 * change into a block with blockOf, and splits it by the type of the members at dimensionIndex, or
 * treats it as ACCOUNT when that index is negative. Each part's account members are then grouped
 * by resolved type. Each group's changed members are widened by a ValueResolver using the calc
 * method of the group's cell type, and the reselected block goes to expandBlock. Each part ends
 * with finishGroup, and finish closes the run.
 */
package com.misalia.app.common.localledger;

import com.google.common.collect.MapMaker;
import com.misalia.app.common.calc.CalcRule;
import com.misalia.app.common.calc.PeriodicalCalcMethod;
import com.misalia.app.common.dimension.DimensionUtil;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.dimension.model.GroupBuilder;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.MemberSet;
import com.misalia.app.common.dimension.model.SummaryType;
import com.misalia.app.common.dimension.model.ValueKind;
import com.misalia.app.common.memberset.MemberSetTuple;
import com.misalia.basis.label.Label;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * 変更範囲を区分ごとに展開する処理の基底クラス。
 */
abstract class AbstractExpander<T> {

	static final MapMaker cacheBuilder =
			new MapMaker().weakKeys().initialCapacity(256).concurrencyLevel(16);

	/**
	 * Shared resolvers handed to expandAll; the nested ones below differ in how far they widen the
	 * changed members.
	 */
	static ValueResolver flowHandler = new FlowResolver();

	static ValueResolver balanceHandler = new BalanceResolver();

	static ValueResolver noteHandler = new NoteResolver();

	static ValueResolver fallbackHandler = new PassThroughResolver();

	/**
	 * Passed to DimensionType.resolve when grouping accounts; when true, normalizeBlock returns
	 * its block untouched.
	 */
	private final boolean numeric;

	/**
	 * Position of the dimension whose member types split each block; a negative value means no
	 * split, and the whole block is handled as ACCOUNT.
	 */
	private final int dimensionIndex;

	/**
	 * 変更メンバーに、計算ルールの依存先と対象キーのメンバーを加えた集合を返す。
	 *
	 * @param method 計算方法
	 * @param activeMemberSet 変更メンバー
	 * @param activeTupleKeyInTotal 数値の計算ルールのメンバー自身も含めるか
	 */
	private static MemberSet expandDimensions(
			PeriodicalCalcMethod method,
			MemberSet activeMemberSet,
			boolean activeTupleKeyInTotal) {
		Dimension2 dimension = activeMemberSet.getDimension();
		GroupBuilder memberSet = new GroupBuilder(dimension);

		for (Member activeMember2 : activeMemberSet.toArray()) {
			// 計算行に対応するルール
			CalcRule suggestedRule = CalcRule.lookup(method, activeMember2.getSummaryType());

			// A numeric member enters only when activeTupleKeyInTotal is set, while a non-numeric
			// one always does; its dependencies and target key are added in either case.
			if (activeTupleKeyInTotal || !suggestedRule.isNumeric()) {
				// 先ずは自身の解決
				memberSet.add(activeMember2);
			}
			// 依存関係を解決
			for (Label columnId : suggestedRule.getDependencies()) {
				// Each dependency label is looked up in the same dimension as the changed member.
				Member dependencyFinder = dimension.findMember(columnId);
				memberSet.add(dependencyFinder);
			}
			if (suggestedRule.getTargetKey() != null) {
				// 対象キーを解決
				Member surrogate = dimension.findMember(suggestedRule.getTargetKey());
				memberSet.add(surrogate);
			}
		}
		return memberSet.build();
	}

	/**
	 * 対象キーのメンバーと子の無い非数値メンバーに、
	 * それらを対象キーとする合計区分種別のメンバーを加えた集合を返す。
	 */
	private static MemberSet expandDimensionsWithMap(
			PeriodicalCalcMethod method,
			MemberSet activeMemberSet,
			Map<SummaryType, MemberSet> activeDimensionMemberByType) {
		GroupBuilder memberSet = new GroupBuilder(activeMemberSet.getDimension());

		// The first pass keeps the target key member of each changed member, plus changed members
		// that are non-numeric and have no children; numeric or parent members themselves are left
		// out.
		for (Member activeMember2 : activeMemberSet.toArray()) {
			// 計算行に対応するルール
			CalcRule suggestedRule = CalcRule.lookup(method, activeMember2.getSummaryType());
			if (suggestedRule.getTargetKey() != null) {
				// 変更行に対応する対象キーを追加
				memberSet.add(activeMemberSet.getDimension().findMember(suggestedRule.getTargetKey()));
			}
			if (!suggestedRule.isNumeric() && activeMember2.getChildMembers().size() == 0) {
				// 先ずは自身の解決
				memberSet.add(activeMember2);
			}
		}
		// result starts with the first-pass members, and the callback below writes only into
		// result, not into memberSet.
		GroupBuilder result = new GroupBuilder(activeMemberSet.getDimension()).addAll(memberSet);
		// 各メンバーを対象キーとする合計区分種別のメンバーを追加する
		memberSet.onAdd(account -> {
			for (SummaryType summaryType : collectTypesOf(account.label(), method)) {
				MemberSet nodes = activeDimensionMemberByType.get(summaryType);
				if (nodes == null) {
					continue;
				}
				result.addAll(nodes);
			}
		});
		return result.build();
	}

	/**
	 * {@code target}を対象キーとする計算ルールの合計区分種別を返す。
	 */
	private static Set<SummaryType> collectTypesOf(Label target, PeriodicalCalcMethod method) {
		// An EnumSet keeps the found types in enum order and holds each only once.
		Set<SummaryType> typesToHandle = EnumSet.noneOf(SummaryType.class);
		for (Map.Entry<SummaryType, CalcRule> typeEntry : CalcRule.registry(method).entrySet()) {
			SummaryType t = typeEntry.getKey();
			CalcRule targetRule = typeEntry.getValue();
			Label depend = targetRule.getTargetKey();
			// Every summary type registered for the method is checked, so the result may hold
			// several types for one label.
			if (target.sameAs(depend)) {
				typesToHandle.add(t);
			}
		}
		return typesToHandle;
	}

	AbstractExpander(boolean numeric, int dimensionIndex) {
		this.numeric = numeric;
		this.dimensionIndex = dimensionIndex;
	}

	/**
	 * Receives the whole batch before blockOf is called for any change.
	 */
	abstract void beforeExpand(T[] changes);

	/**
	 * 変更を展開対象のブロックに変換する。
	 */
	abstract com.misalia.app.common.memberset.MemberSet blockOf(T change);

	/**
	 * 区分ごとに絞り込んだブロックを展開する。
	 */
	abstract void expandBlock(DimensionType summary, com.misalia.app.common.memberset.MemberSet memberSet);

	/**
	 * 区分のグループの展開終了を通知する。
	 */
	abstract void finishGroup();

	/**
	 * すべての{@link #expandBlock}通知の終了を通知する。
	 */
	abstract void finish();

	/**
	 * 各変更を展開し{@link #expandBlock}を呼び出す。
	 */
	void expandAll(T[] changes, ValueResolver handler) {
		// Callback order is beforeExpand once, then for each change its expandBlock and
		// finishGroup calls, then finish once; an empty array still gets beforeExpand and finish.
		this.beforeExpand(changes);
		for (T change : changes) {
			expandOne(change, handler);
		}
		this.finish();
	}

	/**
	 * 単一の変更を展開し{@link #expandBlock}を呼び出す。
	 */
	private void expandOne(T change, ValueResolver handler) {
		com.misalia.app.common.memberset.MemberSet expanding = blockOf(change);

		// With a dimension index, a block that mixes member types at that position is expanded
		// once per type, each time with that position reselected to the members of that type.
		if (hasDimensionIndex()) {
			Map<DimensionType, GroupBuilder> memberSetBySummary = groupByKind(expanding);
			for (Map.Entry<DimensionType, GroupBuilder> entry : memberSetBySummary.entrySet()) {
				// EnumMap iterates in the declaration order of DimensionType, which fixes the
				// order of the expandKind calls.
				expandKind(entry.getKey(), expanding.withSelection(entry.getValue().build()), handler);
			}
		} else {
			// 次元番号が無い場合は勘定科目として展開する
			expandKind(DimensionType.ACCOUNT, expanding, handler);
		}
	}

	/**
	 * 次元番号が指定されているかを返す。
	 */
	private boolean hasDimensionIndex() {
		return dimensionIndex >= 0;
	}

	/**
	 * ブロックを、指定された区分種別で分けた区分のデータ単位に展開する。
	 *
	 * @param dimensionType a dimension type of request.
	 * @param initialScope a initial range.
	 */
	private void expandKind(DimensionType dimensionType, com.misalia.app.common.memberset.MemberSet initialScope, ValueResolver handler) {
		// Accounts are grouped by the type DimensionType.resolve gives from this expander's
		// numeric flag, the account's own type and the requested type.
		Map<DimensionType, GroupBuilder> memberSetByType = groupByType(dimensionType, initialScope);
		// The changed members come from the change dimension, whose summary-type map is what the
		// balance resolver reads.
		MemberSet activeDimensions = initialScope.selectionFor(DimensionUtil.change);
		Map<SummaryType, MemberSet> activeDimensionsMap =
				activeDimensions.getDimension().getSummaryMap();
		// finishGroup follows the loop, so it is called even when the block has no accounts.
		for (Map.Entry<DimensionType, GroupBuilder> entry : memberSetByType.entrySet()) {
			final GroupBuilder value = entry.getValue();
			final DimensionType kind = entry.getKey();
			if (value == null) {
				continue;
			}
			// The calc method comes from the cell type of the group's kind, so the same handler
			// can widen each group differently.
			PeriodicalCalcMethod targetDimensionCalcMethod = CellType.forDimension(kind).getValueKind();
			MemberSet effective =
					handler.resolve(targetDimensionCalcMethod, activeDimensions, activeDimensionsMap);
			com.misalia.app.common.memberset.MemberSet grouped = initialScope.withSelection(value.build());
			// The block takes the group's accounts first and then the resolver's change members,
			// and expandBlock sees both selections.
			grouped = grouped.withSelection(effective);
			// Only groups whose kind is numeric go through normalizeBlock.
			if (kind.getValueKind() == ValueKind.NUMERIC) {
				grouped = normalizeBlock(grouped);
			}

			expandBlock(kind, grouped);
		}
		// グループ処理終了を通知
		finishGroup();
	}

	private Map<DimensionType, GroupBuilder> groupByKind(com.misalia.app.common.memberset.MemberSet initialScope) {
		MemberSet dimensionMemberSet =
				initialScope.selectionAt(dimensionIndex);
		EnumMap<DimensionType, GroupBuilder> memberSetBySummary =
				new EnumMap<DimensionType, GroupBuilder>(DimensionType.class);

		for (Member account : dimensionMemberSet.toArray()) {
			// Each member of the split dimension joins the group for its own dimension type,
			// created on first use.
			addToGroup(memberSetBySummary, account, account.getDimensionType());
		}
		return memberSetBySummary;
	}

	private Map<DimensionType, GroupBuilder> groupByType(DimensionType dimensionType, com.misalia.app.common.memberset.MemberSet initialScope) {
		MemberSet accounts = initialScope.selectionFor(DimensionUtil.account);
		EnumMap<DimensionType, GroupBuilder> memberSetBySummary =
				new EnumMap<DimensionType, GroupBuilder>(DimensionType.class);

		for (Member account : accounts.toArray()) {
			DimensionType accountType = DimensionType.resolve(numeric, account.getDimensionType(), dimensionType, false);
			addToGroup(memberSetBySummary, account, accountType);
		}
		return memberSetBySummary;
	}

	private static void addToGroup(Map<DimensionType, GroupBuilder> group, Member member, DimensionType summary) {
		// A group's builder is created on first use from that member's dimension.
		GroupBuilder accounts = group.computeIfAbsent(summary, k -> new GroupBuilder(member.getDimension()));
		accounts.add(member);
	}

	private com.misalia.app.common.memberset.MemberSet normalizeBlock(com.misalia.app.common.memberset.MemberSet unique) {
		if (this.numeric) {
			return unique;
		}
		// degree is the number of dimensions in the block; each selection is rebuilt against its
		// dimension's ordered members and kept as is when that union is empty, then
		// MemberSetTuple.of assembles the results.
		int degree = unique.size();
		MemberSet[] dimensions;
		dimensions = new MemberSet[degree];

		for (int i = 0; i < degree; ++i) {
			MemberSet selection = unique.selectionAt(i);
			MemberSet sets = selection.union(selection.getDimension().getOrderedMembers());
			dimensions[i] = (sets.isEmpty()) ? selection : selection.intersect(sets);
		}
		return MemberSetTuple.of(dimensions);
	}

	/**
	 * 変更メンバーに依存先と対象キーを加え、数値のメンバー自身も含める。
	 */
	static final class FlowResolver implements ValueResolver {
		@Override
		public MemberSet resolve(PeriodicalCalcMethod method, MemberSet memberSet,
				Map<SummaryType, MemberSet> defaultKeys) {
			// The summary-type map is not used; numeric changed members stay in the result.
			return expandDimensions(method, memberSet, true);
		}
	}

	/**
	 * 対象キーと、それを対象キーとする合計区分種別のメンバーに広げる。
	 */
	static final class BalanceResolver implements ValueResolver {
		@Override
		public MemberSet resolve(PeriodicalCalcMethod method, MemberSet memberSet,
				Map<SummaryType, MemberSet> defaultKeys) {
			// Only this resolver reads the summary-type map that expandKind builds from the change
			// dimension.
			return expandDimensionsWithMap(method, memberSet, defaultKeys);
		}
	}

	/**
	 * 変更メンバーに依存先と対象キーを加えるが、数値のメンバー自身は含めない。
	 */
	static final class NoteResolver implements ValueResolver {
		@Override
		public MemberSet resolve(PeriodicalCalcMethod method, MemberSet memberSet,
				Map<SummaryType, MemberSet> defaultKeys) {
			// Passing false leaves numeric changed members out while still adding what they depend
			// on and their target keys.
			return expandDimensions(method, memberSet, false);
		}
	}

	record Key(PeriodicalCalcMethod periodicalCalcMethod, MemberSet changes,
			Map<SummaryType, MemberSet> changesByType) {
	}
}
