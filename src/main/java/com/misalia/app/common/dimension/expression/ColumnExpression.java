package com.misalia.app.common.dimension.expression;

import java.util.Collections;

import com.misalia.app.common.data.Factor;
import com.misalia.app.common.dimension.model.MemberSetSelector;
import com.misalia.app.common.memberset.DimensionSpec;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.util.collections.Processor;

/**
 * One column of a pivot export: the members that a member list expression selects from a
 * dimension, as a tree. The column's own expression stands at the root; {@link #resolve} hands out
 * the expression of each node that holds a member. Two expressions are equal when they stand at the
 * same node.
 */
public final class ColumnExpression {

	/** A label with the caption it is shown under. */
	public static final class Heading implements Labeled {

		private final Label label;
		private final LocalizedText caption;

		Heading(Label label, LocalizedText caption) {
			this.label = label;
			this.caption = caption != null ? caption : LocalizedText.of(String.valueOf(label));
		}

		@Override
		public Label label() {
			return label;
		}

		public LocalizedText caption() {
			return caption;
		}
	}

	/** The dimension of the column. */
	public final Heading definition;
	/** The member of the node; the dimension itself for the column's root. */
	public final Heading attribute;
	private final MemberTreeNode node;

	/**
	 * The column over the tree of its dimension's members, as the member list expression built it.
	 */
	public ColumnExpression(MemberTreeNode tree) {
		this(tree, new Heading(tree.dimension.label(), tree.dimension.getValueType()));
	}

	private ColumnExpression(MemberTreeNode node, Heading definition) {
		this.node = node;
		this.definition = definition;
		this.attribute = node.member == null ? definition
				: new Heading(node.member.label(), node.member.getDefinition());
	}

	/** The members that the column covers, on its dimension alone. */
	public Factor factor() {
		return Factor.of(DimensionSpec.of(Collections.<Label, MemberSetSelector>singletonMap(
				node.dimension.label(), node.toCriteria())));
	}

	/** Hands the expression of each node of the column that holds the member, in pre-order. */
	public void resolve(Label member, Processor<ColumnExpression> target) {
		node.forEachWithLabel(member, found -> target.process(new ColumnExpression(found, definition)));
	}

	/** The path of the node in the tree. */
	public String code() {
		return node.getPath();
	}

	/** The depth of the node; 0 for the column's root. */
	public int typeCode() {
		return node.depth();
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ColumnExpression && ((ColumnExpression) obj).node == node;
	}

	@Override
	public int hashCode() {
		return System.identityHashCode(node);
	}
}
