/*
 * Stored node of a process graph, keyed by a step key. It keeps incoming and outgoing cell
 * references, each with an active flag, and a route map pairing cell references. It also holds a
 * list of frame actions, one of which can be set as the default action.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.document.model.CellId;
import com.misalia.app.document.model.FrameId;
import com.misalia.app.document.model.PageId;
import com.misalia.basis.entity.core.Caption;
import com.misalia.basis.entity.core.Entity;
import com.misalia.basis.label.Label;
import com.misalia.basis.entity.core.Ref;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface ProcessNode extends Entity {

	ProcessStepKey getStepKey();

	PageId getStatus();

	Label label();

	Caption getStep();

	void setStep(Caption t);

	void addIncoming(Ref<CellId> a);

	void addOutgoing(Ref<CellId> a);

	void linkNodes(Ref<CellId> a, Ref<CellId> b);

	void setIncomingFlag(Ref<CellId> a, boolean active);

	boolean hasIncoming(Ref<CellId> a);

	void setOutgoingFlag(Ref<CellId> a, boolean active);

	boolean hasOutgoing(Ref<CellId> a);

	List<Ref<CellId>> getIncomingList();

	/**
	 * Outgoing references are available here as a Collection and also as a List through
	 * getOutgoingList.
	 */
	Collection<Ref<CellId>> getOutgoingValues();

	Map<Ref<CellId>, Ref<CellId>> getRouteMap();

	void clearLinks();

	List<Ref<CellId>> getOutgoingList();

	/**
	 * Returns the removed reference, whereas removeOutgoing reports only a boolean.
	 */
	Ref<CellId> removeIncoming(Ref<CellId> a);

	boolean removeOutgoing(Ref<CellId> node);

	List<Ref<FrameId>> getActions();

	Ref<FrameId> getDefaultAction();

	void setDefaultAction(Ref<FrameId> action);
}
