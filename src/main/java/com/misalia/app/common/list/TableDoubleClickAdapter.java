/*
 * Calls onDoubleClick when a click reaches the set count, two by default, passing the table's
 * selected row and column together with their model indexes.
 */
package com.misalia.app.common.list;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

public abstract  class TableDoubleClickAdapter extends MouseAdapter {

	//-------------------------------------------------
	// インスタンス変数
	//-------------------------------------------------

	private final JTable table;

	//-------------------------------------------------
	// イベントモデル
	//-------------------------------------------------

	private final int clickCount;

	//-------------------------------------------------
	// コンストラクタ
	//-------------------------------------------------

	protected TableDoubleClickAdapter(JTable table){
		this(table, 2);
	}

	protected TableDoubleClickAdapter(JTable table, int n) {
		this.table = table;
		this.clickCount = n;
	}

	//-------------------------------------------------
	// イベント処理
	//-------------------------------------------------

	@Override public final void mouseClicked(MouseEvent e) {

		//-- クリックされた総回数を確認
		int count = e.getClickCount();
		// Matched exactly: with the default 2, a triple click is ignored.
		if(count != clickCount) return;

		//-- テーブルの行、列の値
		int row = table.getSelectedRow();
		// With nothing selected, both values are -1, and convertColumnIndexToModel passes a
		// negative index through.
		int column = table.getSelectedColumn();

		//-- コンバート値（内部値）
		int row2 = row;
		// Only the column is converted from view to model order; the row is passed as is, so row2
		// always equals row.
		int column2 = table.convertColumnIndexToModel(column);

		//-- ダブルクリックの処理
		onDoubleClick(table, row, column, row2, column2);

	}

	//-------------------------------------------------
	// 定義
	//-------------------------------------------------

	public abstract  void onDoubleClick(JTable table, int row, int column, int row2, int column2);

}
