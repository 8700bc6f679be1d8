package com.misalia.app.common.list;

import javax.swing.ListModel;

/**
 * {@link SelectableListModel}に対するソースを供給します。
 * 
 */
public interface ListSource {
	/**
	 * このソースのキーを取得します。
	 * 
	 * @return オブジェクト
	 */
	public abstract Object getValue();

	/**
	 * このソースとバインディングする{@link ListModel}オブジェクトを取得します。
	 * 
	 * @return モデル。
	 */
	public abstract ListModel getModel();

}
