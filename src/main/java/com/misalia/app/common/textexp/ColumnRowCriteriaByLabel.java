package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;

/**
 * <p>Критерий столбца или строки по метке.</p>
 * @param scope                      область действия.
 * @param scopingLoopDimensionLabel  метка измерения, задающего область.
 * @param columnRowLabel             метка столбца или строки.
 */
public record ColumnRowCriteriaByLabel(LoopMode scope, Label scopingLoopDimensionLabel,Label columnRowLabel) implements ColumnRowLabeled {

	public ColumnRowCriteriaByLabel(Label columnRowLabel) {
		// A bare label uses LoopMode.NONE and has no scoping dimension label.
		this(LoopMode.NONE, null, columnRowLabel);
	}
	/**
	 * @return текстовое представление.
	 */
	@Override
	public String toString() {
		// With NONE the scoping label is never printed, so it may be null.
		if(this.scope == LoopMode.NONE) {
			return "'" + this.columnRowLabel + "'";
		}
		// Scoped form: both labels in quotes, with the scope's string form in brackets between
		// them.
		return "'" + this.scopingLoopDimensionLabel + "' -[" + this.scope + "]- '" + this.columnRowLabel + "'";
	}
}
