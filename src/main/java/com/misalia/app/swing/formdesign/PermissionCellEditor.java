/*
 * Cell editor for the permission table: it builds a BaseCellEditor over the owning panel's model6
 * and a given item provider, and routes a chosen permission index to model6.setSelectedIndex.
 */
package com.misalia.app.swing.formdesign;

import com.misalia.app.common.binding.ItemProvider;
import com.misalia.app.common.mlgadgets.BaseCellEditor;

/**
 * フォームリスト一覧のセルエディタ
 */
class PermissionCellEditor extends BaseCellEditor {

	PermissionCellEditor(
		FormPermissionPanel owner,
		ItemProvider selectionList) {
		// Reads owner.model6 during construction, so the panel has to assign it first.
		super(
			owner.getFrame(),
			owner.model6,
			selectionList,
			owner.getCaptions());
		this.owner = owner;
	}

	final FormPermissionPanel owner;

	@Override
	public void setPermission(int permission) {
		owner.model6.setSelectedIndex(permission);
	}
}
