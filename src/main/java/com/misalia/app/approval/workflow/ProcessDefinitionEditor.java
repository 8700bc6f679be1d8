/*
 * Mutable counterpart to a process definition, with getter and setter pairs for the label, step
 * caption, key references, dimension, edges, steps and the active, locked and enabled flags.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.common.dimension.model.Dimension;
import com.misalia.basis.entity.core.Caption;
import com.misalia.basis.entity.core.EntityEditor;
import com.misalia.basis.label.Label;
import com.misalia.basis.entity.core.Ref;
import com.misalia.basis.util.lang.Timestamp;

public interface ProcessDefinitionEditor extends EntityEditor {
	Label getLabel();

	void setLabel(Label l);

	Caption getStep();

	void setStep(Caption t);

	Ref<ImageItem> getStepKeys();

	void setStepKeys(Ref<ImageItem> l);

	Dimension getDimension();

	void setDimension(Dimension dimension);

	Ref<ProcessStepKey> getNodeKeys();

	void setNodeKeys(Ref<ProcessStepKey> l);

	String getDescription();

	Timestamp getDisplayName();

	/**
	 * Takes the description and a timestamp in one call, whereas the getters return them
	 * separately as a String and a Timestamp.
	 */
	void setDisplayName(String description, Timestamp timestamp);

	boolean isActive();

	void setActive(boolean active);

	void setLocked(boolean locked);

	boolean isLocked();

	Ref<ImageItem> getEdges();

	void setEdges(Ref<ImageItem> edges);

	boolean isEnabled();

	void setEnabled(boolean enabled);

	Ref<ImageItem> getSteps();

	void setSteps(Ref<ImageItem> steps);

	ProcessDefinitionKey getState();
}
