package com.misalia.app.common.textexp;

/**
 * <p>Критерий столбца или строки по смещению индекса.</p>
 * @param indexOffset    смещение.
 */
public record ColumnRowCriteriaByIndexOffset(int indexOffset) implements ColumnRowLabeled {
	/**
	 * NULL is simply offset 0 and prints as "0".
	 */
	public static final ColumnRowCriteriaByIndexOffset NULL = new ColumnRowCriteriaByIndexOffset(0);

	/**
	 * @return текстовое представление.
	 */
	@Override
	public String toString() {
		return ""+this.indexOffset;
	}
}
