/*
 * A cell editor for the permission table that takes its choices from the owner's shared
 * permissions model, limited to the given row source; setPermissionType selects an index on that
 * same model.
 */
package com.misalia.app.swing.formdesign;

import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.mlgadgets.MlCellEditor;

class PermissionTypeEditor extends MlCellEditor {

	final FormListPermissionPanel owner;


	PermissionTypeEditor(FormListPermissionPanel owner, RowSource selection) {
		super(owner.getFrame(), owner.permissions, selection, owner.getLocale());
		this.owner = owner;
	}

	public void setPermissionType(int index) {
		owner.permissions.selectIndex(index);
	}
}
