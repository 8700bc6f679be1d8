package com.misalia.app.common.dimension.definition;

import com.misalia.app.common.dimension.expression.ExpressionType;
import com.misalia.app.common.dimension.expression.UnitType;
import com.misalia.basis.core.types.Content;

import java.io.Serializable;

/**
 * The settings of a dimension's sizing expression as a definition stores them, once they were
 * validated: whether the expression is on and optional, its type and unit, the content it shows
 * and its label.
 */
public final class DimensionSettings implements Serializable, com.misalia.app.common.dimension.model.MemberFactory {

	private static final long serialVersionUID = 1L;

	private final boolean enabled;

	private final boolean optional;

	private final ExpressionType expressionType;

	private final UnitType unitType;

	private final Content selection;

	private final String label;

	public DimensionSettings(boolean enabled, boolean optional, ExpressionType expressionType, UnitType unitType,
			Content selection, String label) {
		this.enabled = enabled;
		this.optional = optional;
		this.expressionType = expressionType;
		this.unitType = unitType;
		this.selection = selection;
		this.label = label;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isOptional() {
		return optional;
	}

	public ExpressionType getExpressionType() {
		return expressionType;
	}

	public UnitType getUnitType() {
		return unitType;
	}

	public Content getSelection() {
		return selection;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * The member list expression of the settings: the label is its criteria, the selection its peg
	 * member, and the two flags include the peg and put parents first where its method offers them.
	 */
	private com.misalia.app.common.dimension.model.MemberRule toRule() {
		com.misalia.app.common.dimension.expression.MemberListExpression expression
				= new com.misalia.app.common.dimension.expression.MemberListExpression();
		expression.setIncludePeg(enabled);
		expression.setParentFirst(optional);
		expression.setPegMember(selection == null ? null : selection.label());
		expression.setCriteria(label);
		return expression.toXmlNode();
	}

	@Override
	public com.misalia.app.common.textexp.TextExpression evaluate(com.misalia.app.common.localledger.DimensionScope scope,
			com.misalia.app.common.dimension.model.DimensionDefinition dimension) {
		return toRule().evaluate(scope, dimension);
	}

	@Override
	public com.misalia.app.common.dimension.model.MemberList build(com.misalia.app.common.dimension.model.DimensionDefinition dimension,
			com.misalia.app.common.dimension.model.DimensionSet hierarchy, com.misalia.app.common.dimension.model.MemberTuple pov,
			com.misalia.app.common.dimension.model.Member participant, com.misalia.app.common.dimension.model.MemberTuple keys,
			com.misalia.app.common.dimension.expression.OptionValue option) {
		return toRule().build(dimension, hierarchy, pov, participant, keys, option);
	}
}
