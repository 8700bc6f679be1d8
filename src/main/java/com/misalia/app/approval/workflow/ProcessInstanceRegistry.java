/*
 * Lookup contract over process instances by key, by label, or by label and step caption. It also
 * lists all instances and their keys, switches activation by key, and maps labels to owners for an
 * element.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.document.model.Element;
import com.misalia.app.common.organization.Owner;
import com.misalia.basis.entity.core.Caption;
import com.misalia.basis.label.Label;
import com.misalia.basis.entity.core.Ref;

import java.util.List;
import java.util.Map;

public interface ProcessInstanceRegistry {

	Map<Label, Owner> getInstanceMap(
			Element key);

	ProcessInstance getInstance(Label label, Caption step);

	void setInstanceActive(ProcessInstanceKey key, boolean active);

	ProcessInstance findInstance(ProcessInstanceKey key);

	List<Ref<ProcessInstanceKey>> getInstanceKeys();

	List<ProcessInstance> getInstances();

	ProcessInstance findInstanceByLabel(Label label);
}
