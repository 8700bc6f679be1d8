package com.misalia.app.common.model;

import com.misalia.app.common.binding.ActionContext;
import com.misalia.app.common.ui.AbstractCommand;

/**
 * An action of a model that may also stand for a flag: a subclass says when it can run and what
 * it does, as the action base chains them, or reads and sets its flag (isSelected, setSelected,
 * as {@link ActionContext} chains them).
 */
public abstract class ActionModel extends AbstractCommand implements ActionContext, SelectableAction,
        com.misalia.app.common.binding.SelectableItem {

	protected ActionModel() {
	}

	/**
	 * @param model the model that the action belongs to; the subclass tells it of changes
	 */
	protected ActionModel(final Object model) {
	}
}
