package com.misalia.app.common.list;

/**
 * 表形式表示の行編集動作モードを定義します。
 * 
 */
public enum RowMode {
	/**
	 * 行の操作を許可しません。
	 */
	NOT_ALLOWED,
	
	/**
	 * 行を操作できます。
	 */
	MANIPULATABLE,
	
	/**
	 * 行の順番を操作できます。
	 */
	ORDERABLE;
}
