/*
 * Read-only view of a stored process definition entity: its key and label, its first, last and
 * default nodes, its steps, nodes and edges as lists, its active, enabled and locked flags, a
 * description, and creation and update timestamps.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.common.dimension.model.Dimension;
import com.misalia.app.common.dimension.model.DimensionId;
import com.misalia.app.common.document.DocumentPart;
import com.misalia.basis.entity.core.Caption;
import com.misalia.basis.entity.core.Entity;
import com.misalia.basis.label.Label;
import com.misalia.basis.entity.core.Ref;
import com.misalia.basis.util.lang.Timestamp;

import java.util.List;

public interface ProcessDefinition extends Entity {

	ProcessDefinitionKey getKey();

	Label getLabel();

	Caption getStep();

	Ref<ProcessDefinitionKey> getStepKeys();

	boolean isActive();

	DefinitionNode getFirstNode();

	List<PageItem> getSteps();

	boolean isEnabled();

	DefinitionNode getLastNode();

	List<DocumentPart> getNodes();

	boolean isLocked();

	DefinitionNode getDefaultNode();

	List<DocumentPart> getEdges();

	ProcessStep getStatus();

	String getDescription();

	Timestamp getCreatedAt();

	Timestamp getUpdatedAt();

	/**
	 * Looks up a dimension by identifier; the result for an unknown identifier depends on the
	 * implementation.
	 */
	Dimension findDimension(DimensionId iD);
}
