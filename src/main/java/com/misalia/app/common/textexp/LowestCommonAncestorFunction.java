package com.misalia.app.common.textexp;

import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.message.Message;

import java.util.List;

/**
 * <p>Функция «lowest_common_ancestor»: общий предок трёх элементов измерения.</p>
 * <p>Arguments: two more members, then the two label texts that CubeView.combine takes.</p>
 */
class LowestCommonAncestorFunction extends FunctionDefinition<DimensionMemberFunction> {

	LowestCommonAncestorFunction(ValueType<DimensionMemberFunction> owner, String name, int minArgs, int maxArgs,
			Stability stability, ValueType resultType, BaseLocalizedText displayName) {
		super(owner, name, minArgs, maxArgs, stability, resultType, displayName);
	}

	@Override
	boolean isRefParameter(int offset) {
		// Offsets 3 and 4 are read as text in evaluate.
		return offset == 3 || offset == 4;
	}

	@Override
	Value evaluate(DimensionMemberFunction self, Value[] operands, ExpressionContext context,
			EvalEnvironment environment, ExprFormatContext formatContext) {
		final DimensionMemberFunction second = DimensionMemberFunction.alignedMember(self, operands[1]);
		final DimensionMemberFunction third = DimensionMemberFunction.alignedMember(self, operands[2]);
		if (self.getMember() == null || second == null || second.getMember() == null
				|| third == null || third.getMember() == null) {
			// A missing member gives an unresolved member of the receiver's owner.
			return new DimensionMemberFunction(self.getOwner(), (Item) null);
		}
		final Item result = self.getCube().combine(self.getMember(), second.getMember(), third.getMember(),
				operands[3].toString(), operands[4].toString());
		return new DimensionMemberFunction(self.getOwner(), result);
	}

	@Override
	void validate(DimensionMemberFunction self, Value[] operands, ExpressionContext context,
			EvalEnvironment environment, List<Message> errors) {
		DimensionMemberFunction.checkMember(this, self, operands[1], context, environment, errors);
		DimensionMemberFunction.checkMember(this, self, operands[2], context, environment, errors);
	}
}
