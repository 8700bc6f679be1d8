/*
 * Stored status of a process instance, tied to a page identifier and an instance key. It exposes
 * started, paused, finished, cancelled, blocked and ready flags, of which only started and paused
 * have setters, and a set of change listeners.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.document.model.PageId;
import com.misalia.app.common.organization.ChangeListener;
import com.misalia.basis.entity.core.Caption;
import com.misalia.basis.entity.core.Entity;
import com.misalia.basis.util.event.ListenerSet;

public interface ProcessStatus extends Entity {

	PageId getState();

	void setStep(Caption t);

	void setStarted(boolean b);

	void setPaused(boolean b);

	ProcessInstanceKey getNodeKey();

	boolean isStarted();

	boolean isFinished();

	boolean isPaused();

	boolean isCancelled();

	boolean isBlocked();

	ListenerSet<ChangeListener> getListeners();

	boolean isReady();
}
