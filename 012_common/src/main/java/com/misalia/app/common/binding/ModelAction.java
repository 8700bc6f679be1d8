package com.misalia.app.common.binding;

import com.misalia.app.common.ui.DeferredSelectTask;

/**
 * An action of a model: a subclass says when it can run and what it does, as the action base
 * chains them.
 */
public abstract class ModelAction extends DeferredSelectTask {

	protected ModelAction() {
	}
}
