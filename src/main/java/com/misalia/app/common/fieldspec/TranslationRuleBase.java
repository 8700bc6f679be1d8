/*
 * Holds the source and target codes of a translation rule. Subclasses fill them directly or copy
 * them from another instance, and equality and hashing use just these two codes.
 */
package com.misalia.app.common.fieldspec;

import com.misalia.basis.meta.Description;
import com.misalia.basis.meta.Property;
import com.misalia.basis.util.lang.ArrayUtil;

import java.io.Serializable;

@Description("ja;変換ルール;en;Translation Rule")
abstract class TranslationRuleBase implements Serializable {
	String sourceCode;
	String targetCode;

	TranslationRuleBase() {
	}

	TranslationRuleBase(TranslationRuleBase other) {
		this.sourceCode = other.sourceCode;
		this.targetCode = other.targetCode;
	}

	@Description("ja;変換対象コード;en;Code to Translate")
	@Property
	public final String getSourceCode() {
		return this.sourceCode;
	}

	@Description("ja;変換先コード;en;Translated Code")
	@Property
	public final String getTargetCode() {
		return this.targetCode;
	}

	@Override
	public boolean equals(Object other) {
		if( this == other )
			return true;
		if( other == null )
			return false;
		// An exact class match is required, so a builder and a rule with the same codes are never
		// equal.
		if( other.getClass() != getClass() )
			return false;

		TranslationRuleBase rule = (TranslationRuleBase) other;

		if( ArrayUtil.differs(this.getSourceCode(),
				rule.getSourceCode()) )
			return false;

		if( ArrayUtil.differs(this.getTargetCode(),
				rule.getTargetCode()) )
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		final int multiplier = 29;
		// Combines the two code hashes as 29 × source + target; for example, hashes 2 and 5 give
		// 63.
		return multiplier * ArrayUtil.hash(this.getSourceCode())
				+ ArrayUtil.hash(this.getTargetCode());
	}
}
