package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.framework.Configuration;
import com.misalia.app.uimodel.selection.ModelSource;
import com.misalia.basis.messages.MessageContext;
import com.misalia.basis.service.ResultListener;
import com.misalia.client.command.CommandBus;

/**
 * The contributor's session as its screens name it: the same model as {@link ContributorPanel}
 * (the load simulator's name), made from the same arguments.
 */
public class ContributorModel extends ContributorPanel {

	public ContributorModel(
			CommandBus bus,
			MessageContext messages,
			CommentFilter commentFilter,
			Configuration progressLog,
			ModelSource modelSource,
			ResultListener resultListener) {
		super(bus, messages, commentFilter, progressLog, modelSource, resultListener);
	}
}
