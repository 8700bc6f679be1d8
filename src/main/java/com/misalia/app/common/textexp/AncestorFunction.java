/*
 * Implements the ancestor member function. Given two members, it asks the cube to combine them
 * using the texts of operands 2 and 3, and wraps the resulting item as a member of the same
 * dimension as operand 0.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.BaseLocalizedText;

class AncestorFunction extends FunctionBase {

	AncestorFunction(String name,int minOptionalArguments,int maxOptionalArguments,ValueType type,BaseLocalizedText displayName) {
		super(name,minOptionalArguments,maxOptionalArguments,type,displayName);
	}

	/**
	 * @param offset смещение в списке.
	 * @return <code>true</code> для параметров со смещением 2 и 3.
	 */
	@Override
	boolean isRefParameter(int offset) {
		// Marks the operands whose values ArgumentCoercer.checkArguments replaces with quoted
		// strings when their nodes are not stable.
		return offset == 2 || offset == 3;
	}
	@Override
	protected Value evaluate(CubeView cube, Item member1, Item member2, Value[] operands, ExpressionContext context, EvalEnvironment environment
			, ExprFormatContext formatContext) {
		DimensionMemberFunction dimensionMember=(DimensionMemberFunction)operands[0];
		// If either member is missing, the result is an unresolved member of the same owner rather
		// than null, so callers still get a DimensionMemberFunction.
		if(member1 == null || member2 == null) {
			return new DimensionMemberFunction(dimensionMember.getOwner(), (Item)null);
		}
		Item res = cube.combine(member1, member2, operands[2].toString(), operands[3].toString());
		return new DimensionMemberFunction(dimensionMember.getOwner(), res);

	}
}
