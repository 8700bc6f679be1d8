package com.misalia.app.model.domain.workflow;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.LineItem;
import com.misalia.app.model.domain.application.Dimension;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.service.ServiceLocator;

/**
 * Prepares the removal of an application's dimensions.
 */
public class DimensionService {

	private final ChangeEvent application;

	DimensionService(ChangeEvent application) {
		this.application = application;
	}

	/**
	 * Reports what the removal of the dimension affects (the issues of its removal checks), since a
	 * forced removal drops the warnings among them.
	 */
	public void release(Dimension dimension, MessageSink sink) {
		for (Message issue : ServiceLocator.validators(LineItem.class).checkDelete(dimension.getItem(),
				application.getContext())) {
			sink.show(issue);
		}
	}
}
