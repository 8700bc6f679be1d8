/*
 * Holds the per-axis data fixed at construction (a flag, a start index, a position array and
 * element names) and the child items and field specs set later, and answers the DocumentGroup
 * queries from them. getChildren and getFields return null until setChildren and setSpecs have
 * run. findField needs setSpecs first, because the label index it reads is only built there.
 */
package com.misalia.app.common.document;

import com.misalia.basis.label.Label;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class AxisSpec extends AxisElementSpec implements DocumentGroup {

	private final boolean hasColumns;

	private final int depth2;

	private final int[] sizes;

	private final Label[] labels;

	private List<DocumentItem> children2;

	private List<DocumentField> specs;

	private Map<Label, DocumentField> specsByLabel;

	public AxisSpec(final boolean orientation, final int startIndex,
	    final int[] startPositions,
	    final Label[] elementNames) {
		super(0, null, ScopeType.AXIS);
		hasColumns = orientation;
		depth2 = startIndex;
		sizes = startPositions;
		labels = elementNames;
	}

	void setChildren(final List<DocumentItem> children) {
		// The list is copied before wrapping, so later changes to the caller's list do not reach
		// getChildren. Each child must be an AxisElementSpec, or the cast below throws
		// ClassCastException.
		this.children2 = Collections.unmodifiableList(new ArrayList<>(children));
		for (final var c : children) {
			// side-effect
			((AxisElementSpec) c).clearCaches();
		}
	}

	/**
	 * @param labels1 the column/row specs; labels must be unique
	 */
	void setSpecs(final List<DocumentField> labels1) {
		specs = Collections.unmodifiableList(labels1);
		specsByLabel = new HashMap<>(labels1.size());

		// A spec with a null label stays in getFields but cannot be found by findField. A repeated
		// non-null label throws IllegalArgumentException.
		for (final var spec : labels1) {
			final Label label = spec.label();
			if (label == null) {
				continue;
			}
			if (specsByLabel.containsKey(label)) {
				throw new IllegalArgumentException("Duplicate column/row label [" + label + "].");
			}
			specsByLabel.put(label, spec);
		}
	}

	@Override
	public List<DocumentField> getFields() {
		return specs;
	}

	@Override
	public boolean isEmpty() {
		return hasColumns;
	}

	@Override
	public int getFieldCount() {
		return depth2;
	}

	@Override
	public int indexOfField(final int index) {
		return sizes[index];
	}

	@Override
	public Label getFieldName(final int index) {
		// An index out of range gives null here, unlike indexOfField, where the array access
		// throws.
		if (index < 0 || index >= labels.length) {
			return null;
		}
		return labels[index];
	}

	@Override
	public List<DocumentItem> getChildren() {
		return children2;
	}

	@Override
	public DocumentField findField(final Label columnRowSpec) {
		return specsByLabel.get(columnRowSpec);
	}

}
