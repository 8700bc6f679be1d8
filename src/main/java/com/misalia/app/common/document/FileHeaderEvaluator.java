/*
 * Validation rule for ExportSpec that compiles the spec's file-header formula and returns the
 * errors it reports for FormulaType.FILE_HEADER in the given EvalEnvironment. With no formula it
 * returns null instead of an empty array.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.basis.message.Message;
import com.misalia.basis.validation.RuleEvaluator;

import java.util.List;

class FileHeaderEvaluator extends RuleEvaluator {

	@Override
	public Message[] evaluate(final Object object, final Object argument) {
		final ExportSpec self = (ExportSpec) object;
		final EvalEnvironment context = (EvalEnvironment) argument;
		final TextExpression2 formula = self.compileFileHeader();
		if (null == formula) {
			return null;
		}
		final List<Message> list = formula.collectErrors(FormulaType.FILE_HEADER, context);
		final Message[] array = new Message[list.size()];
		return list.toArray(array);
	}

}
