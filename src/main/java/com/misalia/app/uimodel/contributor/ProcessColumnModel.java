/*
 * Column model for the process table. It maps each table column through columnIndices to a
 * ProcessRecord column for the column name, the cell value and the comparator. The identity
 * mapping {0,1,2,3} gives four columns, and changing columnIndices changes all three lookups
 * together.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.domain.entity.process.ProcessRecord;
import com.misalia.app.common.model.ColumnModelBase;

import java.util.Comparator;

/**
 * プロセス列定義
 * 
 */
final class ProcessColumnModel extends ColumnModelBase<ProcessRecord> {
	private static final int[] columnIndices={0,1,2,3};
	public int getColumnCount() {
		return columnIndices.length;
	}

	public String getColumnName(final int column) {
		return ProcessRecord.columnName(columnIndices[column]);
	}
	
	@Override
	public Object getValueAt(final ProcessRecord row, final int column) {
		return row.getValue(columnIndices[column]);
	}
	
	/**
	 * カラムインデクスのコンパレータを取得します．
	 * @param column カラムインデクス
	 * @return 比較関数
	 */
	public Comparator getComparator(final int column) {
		return ProcessRecord.comparatorFor(columnIndices[column]);
	}
}
