/*
 * Binds a toggle to the checked flag of the design model's current table. It is available only
 * when a table is loaded and that table reports its checked flag as editable. Reading and writing
 * the selection go straight to the table's flag.
 */
package com.misalia.app.uimodel.translation;

import com.misalia.app.common.models.EnabledState;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.ui.ToggleBase;

class DesignFlagToggle extends ToggleBase {
	final DesignTableUiModel owner;
	
	public DesignFlagToggle(final DesignTableUiModel owner, final SettingsModel settings, final EnabledState enabled) {
		super(settings, enabled);
		this.owner = owner;
	}

	public boolean isAvailable() {
		// With no table loaded yet, before load has run, the toggle reports itself unavailable
		// rather than touching a null table.
		if(owner.currentTable == null) {
			return false;
		}
		return owner.currentTable.isCheckedEditable();
	}

	@Override
	public boolean isSelected() {
		// Requires a loaded table: currentTable is dereferenced here without the null check that
		// isAvailable makes.
		return owner.currentTable.isChecked();
	}

	public void setChecked(final boolean checked) {
		owner.currentTable.setChecked(checked);
	}
}
