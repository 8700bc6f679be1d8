package com.misalia.framework.ui.command;

import com.misalia.app.common.binding.ActionContext;
import com.misalia.framework.ui.caption.CaptionBundle;

/**
 * A command that a window offers under a category of its key bindings and that runs in the context
 * set on it (the browser actions).
 */
public interface ActionCommand extends Command {

	/** The captions of the category that the command is listed under. */
	CaptionBundle getCategory();

	/** The context that the command runs in from now on. */
	void setContext(ActionContext context);

	ActionContext getContext();
}
