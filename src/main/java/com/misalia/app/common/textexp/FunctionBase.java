package com.misalia.app.common.textexp;

import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.message.Message;

import java.util.List;

/**
 * ディメンションメンバに対する2メンバ関数の基底.
 *
 * <p>The receiver is the first member; the first argument, aligned to the receiver's cube, is
 * the second. Subclasses get both members and the cube.</p>
 */
abstract class FunctionBase extends FunctionDefinition<DimensionMemberFunction> {

	protected FunctionBase(String name, int minArgs, int maxArgs, ValueType resultType, BaseLocalizedText text) {
		super(DimensionMemberFunction.DIMENSION_MEMBER, name, minArgs, maxArgs, Stability.STABLE, resultType, text);
	}

	@Override
	final Value evaluate(DimensionMemberFunction self, Value[] operands, ExpressionContext context,
			EvalEnvironment environment, ExprFormatContext formatContext) {
		// values[0] is the receiver itself; a second member of another cube counts as missing.
		final DimensionMemberFunction other = DimensionMemberFunction.alignedMember(self, operands[1]);
		final Item member2 = other == null ? null : other.getMember();
		return evaluate(self.getCube(), self.getMember(), member2, operands, context, environment, formatContext);
	}

	@Override
	void validate(DimensionMemberFunction self, Value[] operands, ExpressionContext context,
			EvalEnvironment environment, List<Message> errors) {
		DimensionMemberFunction.checkMember(this, self, operands[1], context, environment, errors);
	}

	/**
	 * @param cube    the receiver's cube
	 * @param member1 the receiver's member, null when unresolved
	 * @param member2 the argument's member, null when unresolved or of another cube
	 */
	protected abstract Value evaluate(CubeView cube, Item member1, Item member2, Value[] operands,
			ExpressionContext context, EvalEnvironment environment, ExprFormatContext formatContext);
}
