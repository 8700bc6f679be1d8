/*
 * Rule attached to the login role selection. It holds only while the role list has entries and the
 * form data reports that it is not selectable.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.uimodel.editor.TableModelSource;

class RoleEnabledRule extends ModelContext {

	final LoginFormModel owner;

	final TableModelSource form;

	RoleEnabledRule(final LoginFormModel owner, final TableModelSource formData) {
		this.owner = owner;
		this.form = formData;
	}

	@Override
	public boolean isSatisfied() {
		return this.owner.roles.getSize() > 0 && !this.form.isSelectable();
	}
}
