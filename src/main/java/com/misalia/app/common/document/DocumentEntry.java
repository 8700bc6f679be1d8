package com.misalia.app.common.document;

import com.misalia.app.common.data.Participant;
import com.misalia.basis.catalog.LabelEntry;
import com.misalia.basis.core.Localizable;
import com.misalia.basis.label.Label;
import com.misalia.basis.type.map.AttributeMap;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * One resolved variable of a report: its label, its attributes and its value. A preprocessed
 * script's entries go back to the client, whose run page offers each as a parameter of the run's
 * point of view: keyed by its label, offering its value.
 */
public class DocumentEntry implements Participant, Serializable {
	private final Label label;

	private final AttributeMap attributes;

	private final Object value;

	public DocumentEntry(final Label label, final AttributeMap attributes, final Object value) {
		super();
		this.label = label;
		this.attributes = attributes;
		this.value = value;
	}

	@Override
	public Label getKey() {
		return label;
	}

	/** The caption: the label's text in every locale. */
	@Override
	public Localizable getLabel() {
		return locale -> String.valueOf(label);
	}

	/** The value, as the one member that the parameter dialog offers; none without a value. */
	@Override
	public List<?> getValues() {
		final List<LabelEntry> members = value == null ? Collections.<LabelEntry>emptyList()
			: Collections.singletonList(new LabelEntry(value, Label.of(value), value));
		return new ParameterRange(label, getLabel(), members).getValues();
	}
}
