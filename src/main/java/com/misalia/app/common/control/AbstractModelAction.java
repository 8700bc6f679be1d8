package com.misalia.app.common.control;

import com.misalia.app.common.binding.ModelAction;

/**
 * The base of a control's model actions; a model action under the controls' name.
 */
public abstract class AbstractModelAction extends ModelAction {

	protected AbstractModelAction() {
	}
}
