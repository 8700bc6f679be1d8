package com.misalia.app.common.ui;

import com.misalia.basis.config.Configuration;

/**
 * A task of a model that does its work off the Swing thread and reports to the model's
 * configuration: a {@link BackgroundTask} that the editors' tasks extend.
 *
 * @param <T> the type of the result
 * @param <V> the type of the progress values
 */
public abstract class ModelTask<T, V> extends BackgroundTask<T, V> {

	protected ModelTask(final PropertyOwner owner, final Configuration configuration) {
		super(owner, configuration);
	}
}
