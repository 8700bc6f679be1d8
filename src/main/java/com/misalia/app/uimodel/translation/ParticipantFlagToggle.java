/*
 * Binds a toggle to the active flag of the design model's current table. It is available only when
 * a table is loaded and that table reports its active flag as editable. Reading and writing the
 * selection go straight to the table.
 */
package com.misalia.app.uimodel.translation;

import com.misalia.app.common.models.EnabledState;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.ui.ToggleBase;

class ParticipantFlagToggle extends ToggleBase {
	final DesignTableUiModel owner;
	
	public ParticipantFlagToggle(final DesignTableUiModel owner, final SettingsModel settings,
			final EnabledState enabled) {
		super(settings, enabled);
		this.owner = owner;
	}

	public boolean isAvailable() {
		// Without a loaded table the toggle is unavailable, and the table is never touched.
		if(owner.currentTable == null) {
			return false;
		}
		return owner.currentTable.isActiveEditable();
	}

	@Override
	public boolean isSelected() {
		// Requires a loaded table: currentTable is dereferenced here without isAvailable's null
		// check.
		return owner.currentTable.isActive();
	}

	public void setChecked(final boolean active) {
		owner.currentTable.setActive(active);
	}
}
