package com.misalia.app.common.textexp;

/**
 * <p>Критерии ячейки.</p>
 * @param columnCriteria столбцы.
 * @param rowCriteria    строки.
 */
public record CellCriteria(ColumnRowLabeled columnCriteria, ColumnRowLabeled rowCriteria) implements ExpressionMarker {
	/**
	 * @return текстовое представление.
	 */
	@Override
	public String toString() {
		// Renders as "[column, row]", for example "[2, 'Total']".
		return "[" + this.columnCriteria + ", " + this.rowCriteria + ']';
	}
}
