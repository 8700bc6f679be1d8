package com.misalia.app.model.core.application;

import com.misalia.app.approval.workflow.ProcessDefinitionKey;
import com.misalia.basis.label.LabeledValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The process definitions of an application as they stand after a change: each definition's
 * reference (id, label and name), in the order the application lists them.
 */
public final class DefinitionSnapshot implements Serializable {

	private static final long serialVersionUID = 1L;

	private final List<LabeledValue<ProcessDefinitionKey>> definitions;

	public DefinitionSnapshot(List<LabeledValue<ProcessDefinitionKey>> definitions) {
		this.definitions = new ArrayList<LabeledValue<ProcessDefinitionKey>>(definitions);
	}

	public List<LabeledValue<ProcessDefinitionKey>> getDefinitions() {
		return Collections.unmodifiableList(definitions);
	}
}
