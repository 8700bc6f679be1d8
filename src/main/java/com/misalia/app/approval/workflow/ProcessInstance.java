/*
 * Stored process instance entity that carries a key, label, step caption, owner and running flag.
 * It starts, stops and queries an instance context for a given element, and holds a ProcessStatus
 * that setStatus sets together with an active flag.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.document.model.Element;
import com.misalia.app.document.model.PageId;
import com.misalia.app.common.organization.Owner;
import com.misalia.basis.entity.core.Caption;
import com.misalia.basis.entity.core.Entity;
import com.misalia.basis.label.Label;
import com.misalia.basis.entity.core.Ref;

public interface ProcessInstance extends Entity {

	ProcessInstanceKey getInstanceKey();

	Label label();

	Caption getStep();

	Ref<ProcessInstanceKey> getNodeKeys();

	boolean isRunning();

	Owner getOwner();

	Context startInstance(Element key);

	void stopInstance(Element key);

	Context getInstanceStatus(Element key);

	ProcessStatus getStatusHolder();

	void setStatus(ProcessStatus status, boolean active);

	PageId getState();
}
