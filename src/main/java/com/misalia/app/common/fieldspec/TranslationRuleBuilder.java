/*
 * Mutable builder whose setters store the source and target codes. Each code goes through
 * Charsets.normalize unless the owning table builder is case sensitive. build copies both codes
 * into a new TranslationRule, which compiles the source pattern.
 */
package com.misalia.app.common.fieldspec;

import com.misalia.basis.util.lang.Charsets;

public final class TranslationRuleBuilder extends TranslationRuleBase implements com.misalia.app.common.pattern.LabelPattern {
	private final TranslationTableBuilder normalizer;

	TranslationRuleBuilder(TranslationTableBuilder normalizer) {
		this.normalizer = normalizer;
	}

	public void setSourceCode(String code) {
		super.sourceCode = this.normalizeCode(code);
	}

	public void setTargetCode(String code) {
		super.targetCode = this.normalizeCode(code);
	}

	private String normalizeCode(String code) {
		return this.normalizer.isCaseSensitive() ? code
				: Charsets.normalize(code);
	}

	/**
	 * The rule copies the current codes, so later setter calls do not change rules already built.
	 */
	public TranslationRule build() {
		return new TranslationRule(this);
	}
}
