/*
 * Models one node of an axis layout tree. Each node keeps its depth, parent, scope type, text
 * expression and compiled rules. At construction it freezes the chain of itself and its ancestors,
 * plus a set of their depths. Containment and common-ancestor queries read that depth set, and
 * getIndexPath walks down through the child a region picked at each AXIS or LOOP node.
 * getDimensionRules defers to the root, while hasDimension and clearCaches recurse into the
 * children that subclasses supply.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.MemberSetFactory;
import com.misalia.app.common.textexp.ExpressionCompiler;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.intset.IntSet;
import com.misalia.basis.util.intset.IntSetBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class AxisElementSpec implements DocumentItem
{
	private final List<DocumentItem> children;
	/**
	 * Depths of all elements in children; contains tests by depth alone, not by identity.
	 */
	private final IntSet lookup;
	private final int depth;
	private final AxisElementSpec parent;
	private final ScopeType kind;
	private final ExpressionCompiler textStyle;
	private final CompiledRuleList elementList;

	AxisElementSpec(int p_depth, AxisElementSpec p_parent, ScopeType p_type)
	{
		this(p_depth, p_parent, p_type, null, new CompiledRuleList(Collections.emptyList()));
	}

	AxisElementSpec(int p_depth, AxisElementSpec p_parent, ScopeType p_type, ExpressionCompiler p_textStyle, CompiledRuleList p_elementList)
	{
		depth = p_depth;
		parent = p_parent;
		kind = p_type;
		textStyle = p_textStyle;
		elementList = p_elementList;
		// this element first, followed by all of its ancestors
		List<DocumentItem> l = new ArrayList<DocumentItem>();
		l.add(this);
		if (p_parent != null) {
			l.addAll(p_parent.getElements());
		}
		children = Collections.unmodifiableList(l);
		IntSetBuilder b = new IntSetBuilder();
		for (DocumentItem el : l) {
			b.add(el.getDepth());
		}
		lookup = b.build();

	}

	@Override
	public final int getDepth()
	{
		return depth;
	}

	@Override
	public final ScopeType getType()
	{
		return kind;
	}

	AxisElementSpec getParent()
	{
		return parent;
	}

	@Override
	public final ExpressionCompiler getTextExpression()
	{
		return textStyle;
	}

	@Override
	public final CompiledRuleList getStyleInfo()
	{
		return elementList;
	}

	@Override
	public abstract List<DocumentItem> getChildren();

	@Override
	public final List<DocumentItem> getElements()
	{
		return children;
	}

	@Override
	public final boolean contains(DocumentItem element)
	{
		return lookup.contains(element.getDepth());
	}

	@Override
	public DocumentGroup getField()
	{
		// The root must be a DocumentGroup, or the cast throws ClassCastException.
		if (parent == null) {
			return (DocumentGroup) this;
		}
		return parent.getField();
	}

	private AxisElementSpec getFields()
	{
		return parent;
	}

	@Override
	public final DocumentItem getCommonAncestor(DocumentItem element)
	{
		if (null == element)
			throw new NullPointerException("Element is null!!");
		AxisElementSpec spec = (AxisElementSpec) element;
		if (getField() != spec.getField()) {
			throw new IllegalArgumentException("This and the specified element "
					+ "belong to different AxisSpecs.");
		}
		// Walks up from element until a node's depth is in this chain. For example, if this chain
		// holds depths 0, 1 and 2, and element has depth 3 with a parent of depth 2, that parent
		// is returned.
		AxisElementSpec result = spec;
		while (result != null) {
			if (contains(result))
				return result;
			result = result.getFields();
		}
		throw new IllegalStateException("Two axis element specs do not have a "
				+ "common ancestor, although they belong to the same axis spec. Must be a bug.");
	}

	/**
	 * For example, an AXIS node for which region picks child 1, itself a LOOP picking 0, with
	 * COLUMN_ROW below, yields [1, 0].
	 */
	int[] getIndexPath(DocumentField region)
	{
		List<Integer> indexList = new ArrayList<Integer>();
		collectIndices(region, indexList);
		int[] result = new int[indexList.size()];
		int i = 0;
		for (int idx : indexList) {
			result[i++] = idx;
		}
		return result;
	}

	private void collectIndices(DocumentField region, List<Integer> indexList)
	{
		// COLUMN_ROW ends the path; AXIS and LOOP record the region's index for this node and
		// descend into that child. Any other kind adds nothing.
		switch (kind) {
		case COLUMN_ROW:
			break;
		case AXIS:
		case LOOP:
			Integer idx = region.getReferences().get(this);
			indexList.add(idx);
			((AxisElementSpec) getChildren().get(idx)).collectIndices(region, indexList);
			break;
		}
	}

	Map<Label, MemberSetFactory> getDimensionRules()
	{
		// This base version answers an empty map at the root; every other node asks its parent.
		if (parent == null) {
			return Collections.emptyMap();
		}
		return parent.getDimensionRules();
	}

	boolean hasDimension(Label name)
	{
		for (DocumentItem el : getChildren()) {
			AxisElementSpec secDim = (AxisElementSpec) el;
			if (secDim.hasDimension(name))
				return true;
		}
		return false;
	}

	void clearCaches()
	{
		for (DocumentItem el : getChildren()) {
			((AxisElementSpec) el).clearCaches();
		}
	}
}
