/*
 * Pairs one FormatSpec with two expressions, compiled once as cell formulas, and uses them to
 * check a single cell. createMessage evaluates the prefix expression against the cell. Only when
 * that result is blank does it return a ValidationMessage at the spec's level, carrying the suffix
 * rendered as display text; a non-blank prefix gives null. Every input passed in must also be an
 * ExprFormatContext.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.textexp.ExpressionSource;
import com.misalia.app.common.textexp.ExprFormatContext;

final class FieldValidation {

	private final FormatSpec spec;
	private final ExpressionSource prefix;
	private final ExpressionSource suffix;

	FieldValidation(FormatSpec spec, EvalEnvironment env) {
		this.spec = spec;
		this.prefix = spec.getPrefix().compile(
				FormulaType.CELL_FORMULA, env);
		this.suffix = spec.getSuffix().compile(
				FormulaType.CELL_FORMULA, env);
	}

	ValidationLevel getLevel() {
		return spec.getFormat();
	}
	boolean isNullable() {
		return spec.isNullable();
	}

	/**
	 * A null result means the cell passed, so callers must test for null before reading the
	 * message.
	 */
	ValidationMessage createMessage(DocumentTemplate input) {
		if (false == isPrefixed(input)) {
			ValidationMessage detail = new ValidationMessage(
					getLevel(), formatSuffix(input));
			return detail;
		} else {
			return null;
		}
	}
	boolean isPrefixed(DocumentTemplate input) {
		// The input must be an ExprFormatContext (a cell), or the cast throws.
		return prefix.evaluate((ExprFormatContext) input).isNonBlank();
	}

	private String formatSuffix(DocumentTemplate input) {
		return suffix.toDisplayString((ExprFormatContext) input);
	}
}
