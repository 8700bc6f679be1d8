/*
 * Defines one loop in the document spec. It records the loop's label, member rule, flags, sort
 * text and child items, and exposes them through the CellSpec2 accessors. At construction it
 * copies the parent's label-to-rule map and adds its own label. It falls back to a default heading
 * expression when no group expression is given. Children are set after construction and then kept
 * read-only.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.MemberRule;
import com.misalia.app.common.dimension.model.MemberSetFactory;
import com.misalia.app.common.textexp.ExpressionCompiler;
import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.ArrayUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ループの定義。
 *
 */
final class LoopBlock extends AxisElementSpec implements CellSpec2 {
	
	private final Label name;
	
	private final MemberRule dimension;
	
	private final boolean hasHeaders;
	
	private final boolean hasDetails;
	
	private final Addability addState;
	
	private final boolean allowsBreaks;
	
	private final boolean alwaysShown;
	
	private final boolean hidden;
	
	/** 本ループオブジェクトの変数も含めたループの変数集合。 */
	private final Map<Label, MemberSetFactory> availableDimensions;
	
	private final TextSource sorter;
	
	private List<DocumentItem> children3;
	
	LoopBlock(AxisElementSpec parent, int index, Label rangeLabel, MemberRule dimension, boolean hasHeaders, boolean hasDetails, Addability addState, boolean allowsBreaks, boolean alwaysShown, ExpressionCompiler group, boolean hidden, CompiledRuleList span, TextSource sorter) {
		// The expression handed to the base class is the given group expression, or a default
		// built from the range label when that is null.
		super(index, parent, ScopeType.LOOP, expressionOrDefault(group, rangeLabel), span);
		this.name = rangeLabel;
		this.dimension = dimension;
		this.hasHeaders = hasHeaders;
		this.hasDetails = hasDetails;
		this.addState = addState;
		this.allowsBreaks = allowsBreaks;
		this.alwaysShown = alwaysShown;
		this.hidden = hidden;
		// Must run after name and dimension are assigned, because buildDimensionMap reads both
		// fields.
		this.availableDimensions = buildDimensionMap();
		this.sorter = sorter;
	}
	
	private static ExpressionCompiler expressionOrDefault(ExpressionCompiler group, Label rangeLabel) {
		if (group != null) return group;
		// Concatenates the label's string form with a fixed suffix and compiles the result as a
		// text expression.
		return TextExpression2.of(rangeLabel + "!@CUR.Desc");
	}
	
	@Override
	public List<DocumentItem> getChildren() {
		// Null until setChildren has been called.
		return children3;
	}
	
	void setChildren(List<DocumentItem> children) {
		// Copies the list before wrapping it, so later changes to the caller's list are not seen
		// here.
		this.children3 = Collections.unmodifiableList(new ArrayList<DocumentItem>(children));
	}
	
	@Override
	Map<Label, MemberSetFactory> getDimensionRules() {
		return availableDimensions;
	}
	
	private Map<Label, MemberSetFactory> buildDimensionMap() {
		Map<Label, MemberSetFactory> variables = new HashMap<Label, MemberSetFactory>();
		// Parent entries go in first, so if the parent already maps this loop's label, the put
		// below replaces that entry with this loop's rule; the returned map is read-only.
		variables.putAll(getParent().getDimensionRules());
		variables.put(name, dimension);
		return Collections.unmodifiableMap(variables);
	}
	
	@Override
	public MemberRule getSpan() { return dimension; }
	
	@Override
	public boolean getFields() { return hasHeaders; }
	
	@Override
	public boolean isRequired() { return hasDetails; }
	
	@Override
	public Addability getAddability() {
		return addState;
	}
	
	/**
	 * Reports the alwaysShown flag; likewise isFirst reports allowsBreaks and isLocked reports
	 * hidden.
	 */
	@Override
	public boolean isHidden() { return alwaysShown; }
	
	@Override
	public boolean isFirst() { return allowsBreaks; }
	
	@Override
	public boolean isLocked() { return hidden; }
	
	@Override
	public Label getRange() { return name; }
	
	@Override
	public TextSource getLabel() { return sorter; }
	
	@Override
	boolean hasDimension(Label label) {
		// Matches this loop's own label first, then asks the base class.
		if (ArrayUtil.isEqual((Object) this.name, (Object) label)) return true;
		return super.hasDimension(label);
	}
}
