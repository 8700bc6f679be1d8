/*
 * Evaluates the exporter's text expression for each combined key set and writes the result to the
 * run-length writer, in arrival order. The shared result row is rekeyed before each evaluation, so
 * the order of these two steps matters.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.textexp.TextEvaluator;
import com.misalia.basis.util.collections.Processor;

class TextRowWriter implements Processor<ResponsibilityKeys> {

	final ExcelLinkTextExporter owner;
	final TextEvaluator expression;
	final RunLengthWriter output;

	TextRowWriter(ExcelLinkTextExporter owner, TextEvaluator expression,
			RunLengthWriter output) {
		super();
		this.owner = owner;
		this.expression = expression;
		this.output = output;
	}

	public void writeRow(ResponsibilityKeys keys) {


		owner.resultRow.setKeys(keys);
		ValueFormat f = ValueFormat.TEXTUAL;
		String value = expression.evaluate(owner.resultRow);
		boolean colSpecific = false;
		output.write(colSpecific, f, 
				owner.hasSuffix, value);
	}

	@Override
	public void process(ResponsibilityKeys keys) {
		writeRow(keys);		
	}
	
}
