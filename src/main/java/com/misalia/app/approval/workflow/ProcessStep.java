/*
 * Stored process step entity that links a step key to its process node, state graph, frame
 * definition, node key reference and a list of work item messages.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.document.model.FrameItem;
import com.misalia.basis.entity.core.Entity;
import com.misalia.basis.entity.core.Ref;
import com.misalia.basis.message.Message;

import java.util.List;

public interface ProcessStep extends Entity {

	ProcessStepKey getStepKey();

	ProcessNode getNode();

	ProcessStateGraph getStateGraph();

	FrameItem getDefinition();

	Ref<ProcessStepKey> getNodeKey();

	List<Message> getWorkItems();
}
