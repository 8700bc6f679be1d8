/*
 * Stored graph of process states for a label and step caption. It tests whether an element is a
 * state and gives each state's index and next state. It also maps cell steps to transitions and
 * targets, with sets of all sources and all targets.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.document.model.CellId;
import com.misalia.app.document.model.Element;
import com.misalia.basis.entity.core.Caption;
import com.misalia.basis.entity.core.Entity;
import com.misalia.basis.label.Label;

import java.util.List;
import java.util.Set;

public interface ProcessStateGraph extends Entity {

	Label label();

	Caption getStep();

	Set<Element> getStates();

	boolean hasState(Element state);

	int getStateIndex(Element state);

	Element getNextState(Element state);

	List<CellId> getTransitions(CellId step);

	CellId getTransition(CellId state);

	Set<CellId> getTargets(CellId step);

	Set<CellId> getAllTargets();

	Set<CellId> getAllSources();
}
