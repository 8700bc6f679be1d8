/*
 * Makes a member-list specification usable as an AbstractMemberListExpression by choosing a
 * MemberRule for each dimension and delegating to it. Under EXPR the rule given at construction
 * serves every dimension. Under REF the dimension's label must equal this spec's label, and the
 * rule is looked up on the dimension by refLabel. Section creation and dependency collection go
 * through ruleFor and throw on a mismatch, while isDefinedFor reports the same mismatch as false.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.dimension.expression.AbstractDimensionExpression;
import com.misalia.app.common.dimension.expression.AbstractMemberListExpression;
import com.misalia.app.common.dimension.expression.ExpansionContext;
import com.misalia.app.common.dimension.expression.Expression;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.DimensionResolver;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.MemberList;
import com.misalia.app.common.dimension.model.MemberRule;
import com.misalia.app.common.textexp.DimensionDependencies;
import com.misalia.basis.error.DimensionException;
import com.misalia.basis.message.Message;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.ArrayUtil;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

final class MemberListSpec2 extends AbstractMemberListExpression {

	private final Label label;

	private final MemberListSpecType specType;

	/**
	 * Returned directly by ruleFor when specType is EXPR; under REF the rule comes from the
	 * dimension instead.
	 */
	private final MemberRule expression;

	/**
	 * Name of the rule looked up on the dimension through findRule when specType is REF.
	 */
	private final Label refLabel;

	MemberListSpec2(Label label, MemberListSpecType specType, MemberRule rule, Label refLabel) {
		this.label = label;
		this.specType = specType;
		this.expression = rule;
		this.refLabel = refLabel;
	}

	public Label getLabel() {
		return label;
	}

	public MemberListSpecType getSpecType() {
		return specType;
	}

	@Override
	protected MemberList createMemberList(Dimension2 dimension,
	        DimensionResolver resolver, LabelList memberList,
	        Label startMember, LabelList endMemberList,
	        Expression formula) {
		// The explicit check matters most for EXPR, where ruleFor never touches the dimension, so
		// a null would otherwise reach the rule.
		if (dimension == null) {
			throw new NullPointerException("Dimension must be specified!");
		}
		return ruleFor(dimension).createSection(dimension, resolver,
		        memberList, startMember, endMemberList, formula);
	}

	@Override
	public MemberList createSectionByName(Dimension2 dimension,
	        DimensionResolver resolver, LabelList memberList, String name,
	        AbstractDimensionExpression contextMember, Expression formula) {
		if (dimension == null) {
			throw new NullPointerException("Dimension must be specified!");
		}
		return ruleFor(dimension).createSectionByName(dimension, resolver,
		        memberList, name, contextMember, formula);
	}

	@Override
	public List<Message> listItems(Dimension2 dimension,
	        DimensionResolver resolver) {
		// Only EXPR specs report items; a REF spec returns an empty list without looking up the
		// dimension's rule.
		if (getSpecType() != MemberListSpecType.EXPR) {
			return Collections.emptyList();
		}
		return expression.listItems(dimension, resolver);
	}

	@Override
	public boolean isDefinedFor(Dimension2 dimension) {
		// Returns false instead of throwing for a non-EXPR spec whose label differs, or a REF spec
		// whose refLabel has no rule on the dimension. Otherwise the chosen rule decides. Example:
		// a REF spec labelled A on a dimension labelled B gives false here, while ruleFor on the
		// same pair throws IllegalArgumentException.
		if (getSpecType() != MemberListSpecType.EXPR
		        && (ArrayUtil.differs(dimension.label(), getLabel())
		        || (getSpecType() == MemberListSpecType.REF
		        && dimension.findRule(this.refLabel) == null))) {
			return false;
		}
		return ruleFor(dimension).matches(dimension);
	}

	@Override
	public DimensionDependencies collectDependencies(ExpansionContext context,
	        Dimension2 expansionDimension) {
		return ruleFor(expansionDimension).collectDependencies(context,
		        expansionDimension);
	}

	/**
	 * Order matters: EXPR returns the stored rule before any label check, so it applies to every
	 * dimension. For REF the label is checked first, then the named rule, and a missing rule
	 * raises a DimensionException built from the dimension and refLabel. Any other specType value,
	 * which can only be null, reaches the final RuntimeException.
	 */
	private MemberRule ruleFor(Dimension2 dimension) {
		if (getSpecType() == MemberListSpecType.EXPR) {
			return expression;
		}
		if (ArrayUtil.differs(dimension.label(), getLabel())) {
			throw new IllegalArgumentException("Not match!! Expected Dimension Label: \""
			        + getLabel() + "\", Actual: \"" + dimension.label() + "\".");
		}
		if (getSpecType() == MemberListSpecType.REF) {
			MemberRule ruleSec = dimension.findRule(this.refLabel);
			if (ruleSec != null) {
			    return ruleSec;
			} else
			{
				final Message message = DocumentConstants.logger.createMessage(
					"012", new Object[]{dimension, this.refLabel});
				throw new DimensionException(message);
			}
		}
		throw new RuntimeException("Invalid MemberListSpecType. \""
		        + specType + "\".");
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		MemberListSpec2 that = (MemberListSpec2) o;
		// Labels are compared with Label.sameAs, specType by identity, and the rule and refLabel
		// with Objects.equals, which accepts null on both sides.
		return label.sameAs(that.label) && specType == that.specType && Objects.equals(expression, that.expression) && Objects.equals(refLabel, that.refLabel);
	}

	@Override
	public int hashCode() {
		return Objects.hash(label, specType, expression, refLabel);
	}
}
