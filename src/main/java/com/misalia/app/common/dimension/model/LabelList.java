package com.misalia.app.common.dimension.model;

import com.misalia.basis.label.Label;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * An ordered list of dimension labels, each of which may stand under an alias, as the dimensions
 * of a tuple or of a cell expression.
 */
public interface LabelList extends com.misalia.app.common.schema.types.FieldSpec {

	int size();

	Label labelAt(int index);

	/** The label that the alias at index stands for. */
	Label labelFor(int index);

	Set<Label> getLabels();

	boolean containsLabel(Label label);

	boolean containsAll(Collection<Label> labels);

	/** Whether the two lists share a label. */
	boolean overlaps(LabelList others);

	LabelList union(LabelList other);

	LabelList without(Collection<Label> dimAliases);

	LabelList with(Label replacement);

	/** This list with the member's label under its dimension's label, added or replaced. */
	LabelList withMember(Member member);

	/** The label that the alias stands for. */
	Label resolveAlias(Label dimAlias);

	/** The index of the alias, or -1. */
	int indexOf(Label alias);

	Map<Label, Label> getAliasMap();
}
