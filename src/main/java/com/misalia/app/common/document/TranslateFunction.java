/*
 * A two-argument expression function that looks up a key in a translation table. invoke finds the
 * table named by the second argument through the environment and returns its translation as a
 * string value. checkArguments reports an unknown table during validation, but only when that
 * argument is already fixed by then.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.fieldspec.TranslationTableReader;
import com.misalia.app.common.fieldspec.Transaction;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.textexp.EvaluationPhase;
import com.misalia.app.common.textexp.ExprFormatContext;
import com.misalia.app.common.textexp.ExprNode;
import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.app.common.textexp.FunctionDef;
import com.misalia.app.common.textexp.Stability;
import com.misalia.app.common.textexp.StringValue;
import com.misalia.app.common.textexp.Value;
import com.misalia.app.common.textexp.ValueType;
import com.misalia.basis.label.Label;
import com.misalia.basis.message.Message;
import java.util.List;

final class TranslateFunction implements FunctionDef {

	public static final Label FUNCTION_NAME = Label.of("translate");
	public static final TranslateFunction INSTANCE = new TranslateFunction();

	@Override
	public final Value invoke(
			Value[] params, EvalEnvironment env, ExprFormatContext formatCtx) {
		String key = params[0].toString();
		Label tablelabel = Label.of(params[1].toString());
		// The environment must be a LookupProvider, or the cast throws ClassCastException.
		Transaction table = ((LookupProvider) env).lookup(tablelabel);
		// With no such table the result is the text "#VALUE!" with the flag set to true, the same
		// flag value given when translate returns TranslationTableReader.ERROR_VALUE.
		if (table == null)
			return new StringValue(true, "#VALUE!");

		String result = table.translate(key);
		return new StringValue(
			   TranslationTableReader.ERROR_VALUE.equals(result), result);
	}

	@Override
	public final void checkArguments(ExprNode[] params, Value[] args,
			ExpressionContext context, EvalEnvironment env,
			List<Message> messages) {
		// The table can only be checked when the second argument is stable at validation time and
		// valid; otherwise nothing is reported here.
		if (!params[1].isStableIn(context, EvaluationPhase.VALIDATION_TIME)
				|| !args[1].isValid()) {
			return;
		}
		Label tablelabel = Label.of(args[1].toString());
		Transaction table = ((LookupProvider) env).lookup(tablelabel);
		if (table == null)
			messages.add(DocumentConstants.logger.message(
					"071",
					new Object[]{context.getSource(), tablelabel}));
	}

	@Override
	public final ValueType returningObjectType(
			ExpressionContext context, ExprNode[] children) {
		// 返値は常に文字列。
		return StringValue.TYPE;
	}

	@Override
	public final int minNumberOfParameters() {
		// invoke reads both params[0] and params[1], so it needs at least two arguments.
		return 2;
	}

	@Override
	public final Stability stabilityInPhase(EvaluationPhase phase) {
		return Stability.STABLE;
	}
}
