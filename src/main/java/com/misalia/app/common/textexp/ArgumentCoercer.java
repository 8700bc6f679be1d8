package com.misalia.app.common.textexp;

import com.misalia.basis.util.lang.Charsets;

/**
 * A function node whose definition is fixed at construction rather than looked up from the
 * context.
 */
final class ArgumentCoercer extends AbstractFunctionNode {
	private final FunctionDefinition definition;

	ArgumentCoercer(FunctionDefinition definition,ExprNode[] operands) {
		super(operands);
		this.definition=definition;
	}

	@Override
	final FunctionDefinition getDefinition(ExpressionContext context) {
		return this.definition;
	}

	/**
	 * <p>Заменяет значения ссылочных параметров, чьи операнды нестабильны, строками в кавычках.</p>
	 * @param context    служебный контекст обработки выражения.
	 * @param definition определение функции.
	 * @param param      значения аргументов; изменяются на месте.
	 * @param phase      фаза обработки.
	 */
	@Override
	protected void checkArguments(ExpressionContext context,FunctionDefinition definition,Value[] param,EvaluationPhase phase) {
		ExprNode[] operands = getOperands();
		int index=0;
		// index follows the for-each position, so operands[index] is the operand that produced
		// value.
		for(Value value : param) {
			if (definition.isRefParameter(index)) {
				ExprNode operand=operands[index];
				// Only reference parameters whose operand is unstable in this phase are replaced.
				// All other values stay as evaluated.
				if(!operand.isStableIn(context,phase)) {
					String text=value.toString();
					// The operand's text is passed on in quotes instead of the evaluated value.
					String quoted=Charsets.quote(text);
					param[index]=new StringValue(quoted);
				}
			}
			index++;
		}
	}
}
