package com.misalia.app.common.model;

import com.misalia.app.common.list.BooleanAction;

/**
 * A toggle of a model: enabled while isEnabled says so, and setEnabled(flag) applies the flag
 * (apply); see {@link BooleanAction}.
 */
public abstract class ToggleAction extends BooleanAction {

	protected ToggleAction() {
	}
}
