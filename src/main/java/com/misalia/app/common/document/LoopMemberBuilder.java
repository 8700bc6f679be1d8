/*
 * Works out which loop items a loop repeats over in a given context. buildMembers asks the loop's
 * member rule to build a member list. It supplies the dimension, member source, total dimension,
 * sort text, the axis expression and a fresh summary expression for the current label list. Each
 * resulting member is then mapped, in list order, to its LoopItem through the section provider.
 * All fields are fixed at construction, so repeated calls differ only by the context passed in.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.dimension.expression.AbstractDimensionExpression;
import com.misalia.app.common.dimension.expression.Expression;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.DimensionResolver;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.MemberList;
import com.misalia.app.common.dimension.model.MemberRule;
import com.misalia.app.common.localledger.LedgerExpressionContext;
import com.misalia.basis.label.Label;

import java.util.List;
import java.util.stream.Collectors;

/**
 * LOOPの情報に基づき、LOOPの繰り返す内容を生成する。
 */
class LoopMemberBuilder {
	
	/** ループの Dimension */
	private final Dimension2 dimension;
	
	/** このループの範囲を規定するためのルール */
	private final MemberRule structure;
	
	/** メンバの取得元 */
	private final DimensionResolver memberSource;
	
	/**
	 * Passed as the total dimension both to the member rule and to the summary expression.
	 */
	private final LabelList totalDimension;
	
	/**
	 * Used as the root total label of the summary expression.
	 */
	private final Label label;
	
	private final LabelList totalLabel;
	
	/**
	 * Its text is handed to the member rule when the list is built.
	 */
	private final TextSource sorter;
	
	/** メンバのラベルから <code>LoopItem</code> を引くためのもの。 */
	private final SectionProvider resolver;
	
	private final Expression expression;
	
	/**
	 * コンストラクタ。
	 *
	 * @param dimension     ループの Dimension
	 * @param structure     このループにおいて繰り返す内容を決定するためのルール
	 * @param memberSource  メンバの取得元
	 * @param totalDimension
	 * @param label
	 * @param totalLabel
	 * @param orderFormat
	 * @param resolver      メンバのラベルから <code>LoopItem</code> を引くためのもの
	 * @param expression
	 */
	LoopMemberBuilder(Dimension2 dimension, MemberRule structure, DimensionResolver memberSource, LabelList totalDimension, Label label, LabelList totalLabel, TextSource orderFormat, SectionProvider resolver, Expression expression) {
		this.dimension = dimension;
		this.structure = structure;
		this.memberSource = memberSource;
		this.totalDimension = totalDimension;
		this.label = label;
		this.totalLabel = totalLabel;
		this.sorter = orderFormat;
		this.resolver = resolver;
		this.expression = expression;
	}
	
	/**
	 * このループの繰り返しアイテムのリストを得る。
	 *
	 * @param currentContext 現在のLabelList
	 * @return 見つけたLoopItemのList。
	 */
	List<LoopItem> buildMembers(LabelList currentContext) {
		MemberList members = this.structure.createSectionByName(this.dimension, this.memberSource, this.totalDimension, this.sorter.getText(), createExpression(currentContext), this.expression);
		// A null list is reported here as an IllegalStateException instead of failing later.
		if (members == null) throw new IllegalStateException("Could not create member list.");
		// Each member's label must be known to the resolver; the item of the first link found for
		// that label is taken.
		return members.getItems().stream().map(member -> this.resolver.findSection(member.getMember().label()).getItem()).collect(Collectors.toList());
	}
	
	/** 指定された LabelList を集計対象とする式を生成する。 */
	private AbstractDimensionExpression createExpression(LabelList selected) {
		// A new expression is created per call and binds the given label list as current; the last
		// argument is the dimension's summable option.
		return new LoopSummaryExpression(this.dimension, new LedgerExpressionContext(this.memberSource, this.dimension), this.totalDimension, selected, this.label, this.totalLabel, this.dimension.getOptions().isSummable());
	}
	
}
