/*
 * Lookup contract over process steps by key, by label, or by label and step caption. It lists all
 * steps and their keys, switches activation by node or by key, and returns the state graph for a
 * key.
 */
package com.misalia.app.approval.workflow;

import com.misalia.basis.entity.core.Caption;
import com.misalia.basis.label.Label;
import com.misalia.basis.entity.core.Ref;

import java.util.List;

public interface ProcessStepRegistry {
	List<ProcessStep> getAllNodes();

	ProcessStep findNode(ProcessStepKey key);

	ProcessStep findNodeByLabel(Label label);

	ProcessStep findNodeByLabelAndStep(Label label, Caption step);

	void setNodeActive(ProcessNode node, boolean active);

	void setNodeKeyActive(ProcessStepKey key, boolean active);

	List<Ref<ProcessStepKey>> getNodeKeys();

	ProcessStateGraph getStateGraph(ProcessStepKey key);
}
