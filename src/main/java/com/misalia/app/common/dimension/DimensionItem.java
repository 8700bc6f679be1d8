package com.misalia.app.common.dimension;

import com.misalia.app.common.dimension.expression.ExpressionValue;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

/**
 * A member list of a dimension definition: reserved lists are fixed, the others carry an
 * expression whose criteria may name other dimensions.
 */
public final class DimensionItem implements Labeled {

	private final MemberListDefinition memberList;

	DimensionItem(MemberListDefinition memberList) {
		this.memberList = memberList;
	}

	@Override
	public Label label() {
		return memberList.label();
	}

	public boolean isFixed() {
		return memberList.isReserved();
	}

	public ExpressionValue getExpression() {
		return new ExpressionValue(memberList.getExpression());
	}
}
