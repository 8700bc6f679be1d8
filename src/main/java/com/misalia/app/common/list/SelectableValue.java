/*
 * Keeps the selection flag apart from whether selecting is allowed at all.
 */
package com.misalia.app.common.list;

/**
 * 選択状態を持ち、選択できるかどうかを答える値です。
 */
public interface SelectableValue {

	boolean isSelected();

	boolean isSelectable();

	void setSelected(boolean selected);
}
