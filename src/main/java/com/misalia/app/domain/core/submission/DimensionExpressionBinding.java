/*
 * Binds a member-list expression to a dimension identified by a label, optionally with a second
 * label naming a member used as a group. parse builds an unresolved binding from comma-separated
 * text; resolve looks the dimension up, finds the group member and returns a new binding carrying
 * that member's label and definition. toExpression evaluates the expression against the resolved
 * dimension into a member tree.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.common.dimension.expression.Expression;
import com.misalia.app.common.dimension.expression.MemberListExpression2;
import com.misalia.app.common.dimension.expression.MemberTreeNode;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.DimensionResolver;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.util.codec.TextUtils;

class DimensionExpressionBinding implements Labeled {

	final Label labelKey;

	final Label secondaryKey;

	/**
	 * Null for bindings from parse; resolve fills it with the found group member's definition, or
	 * null when no member was found.
	 */
	final LocalizedString groupRef;

	final MemberListExpression2 expression;

	MemberTreeNode resolvedExpression;

	/**
	 * Input looks like "label,expression" or "label,expression,group"; fewer than two parts fails
	 * on list[1], and with four or more parts the group label is ignored because only length 3 is
	 * checked.
	 */
	static DimensionExpressionBinding parse(String value) {

		String[] list = TextUtils.splitByComma(value);

		Label labelKey = Label.parse(list[0]);
		MemberListExpression2 expression = MemberListExpression2.of(list[1]);
		Label secondaryKey = list.length==3 ? Label.parse(list[2]) : null;
		return new DimensionExpressionBinding(labelKey, secondaryKey, null, expression);
	}
	DimensionExpressionBinding(Label labelKey, Label secondaryKey, LocalizedString groupRef, MemberListExpression2 expression) {
		super();
		this.labelKey = labelKey;
		this.secondaryKey = secondaryKey;
		this.groupRef = groupRef;
		this.expression = expression;
	}
	@Override
	public Label label() {
		return labelKey;
	}
	DimensionExpressionBinding resolve(DimensionResolver dimensions) {

		Dimension2 dimension = dimensions.resolve(labelKey);

		Member grp = null;

		if(secondaryKey != null) {
			// A group is searched only when a secondary label was given; otherwise grp stays null
			// and so does the new groupRef.
			grp = dimension.findMember(secondaryKey);
		}
		// A new binding is returned and this one stays unchanged; the expression object is shared
		// between both.
		return new DimensionExpressionBinding(labelKey, Label.of(grp), grp == null ? null : grp.getDefinition(), expression);
	}
	/**
	 * The members that the expression selects from the dimension of labelKey, as a tree; the
	 * dimension is looked up again on every call.
	 */
	MemberTreeNode toExpression(DimensionResolver dimensions, Expression target) {
		return expression.buildMemberTree(dimensions.resolve(labelKey), target);
	}

	MemberTreeNode toExpression(DimensionResolver dimensions) {
		// Same as the two-argument form with a null target expression.
		return toExpression(dimensions, null);
	}
}
