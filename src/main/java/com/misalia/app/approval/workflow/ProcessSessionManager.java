/*
 * Contract for managing the sessions of one process definition: it exposes its flow key,
 * workspace, sessions and parent session, and decides whether an element can be opened or closed.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.document.model.Element;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.codec.Pair;

import java.util.List;

public interface ProcessSessionManager {
	SessionManagerKey getFlow();

	SubmissionStatus getWorkspace();

	List<ItemDescriptor> getSessions();

	List<ProcessSession> getSessionList();

	boolean canOpen(Element element);

	boolean canClose(Element element);

	ProcessDefinition getDefinition();

	ProcessSession getParentSession();

	/**
	 * Returns the loaded session paired with a Message in a single Pair.
	 */
	Pair<ProcessSession, Message> loadSessionItems(
			ActionType actionType, Element element,
			boolean includeHidden);
}
