package com.misalia.app.common.dimension.model;

import com.misalia.app.common.dimension.expression.AbstractDimensionExpression;
import com.misalia.app.common.dimension.expression.ExpansionContext;
import com.misalia.app.common.dimension.expression.Expression;
import com.misalia.app.common.textexp.DimensionDependencies;
import com.misalia.basis.label.Label;
import com.misalia.basis.message.Message;

import java.util.List;

/**
 * A member-list rule of a dimension: it lists members in order (createSection) or as a set
 * (createSet), and tells which dimensions it applies to and depends on.
 */
public interface MemberRule extends MemberSetFactory, com.misalia.app.common.model.member.MemberListBuilder, MemberFactory {

	MemberList createSection(Dimension2 dimension, DimensionResolver dimensions, LabelList pov,
							 Label participantLabel, LabelList responsibilityKeys, Expression pegMemberOption);

	MemberList createSectionByName(Dimension2 dimension, DimensionResolver dimensions, LabelList levelNames,
								   String memberName, AbstractDimensionExpression criteria, Expression filter);

	/** Whether the rule can list members of the dimension. */
	boolean isDefinedFor(Dimension2 dimension);

	default boolean matches(Dimension2 dimension) {
		return isDefinedFor(dimension);
	}

	DimensionDependencies collectDependencies(ExpansionContext context, Dimension2 dimension);

	/** Checks the rule against the dimension; the errors found, none when it is valid. */
	List<Message> listItems(Dimension2 dimension, DimensionResolver dimensions);

	/**
	 * Whether the list starts from the member of its dimension that a point of view gives: the
	 * rule depends on that dimension's member.
	 */
	@Override
	default boolean requiresPov(com.misalia.app.common.model.member.DimensionInfo dimension) {
		final Dimension2 members = dimension.getDimension();
		final DimensionResolver self = label -> members.label().equals(label) ? members : null;
		return collectDependencies(new com.misalia.app.common.localledger.LedgerExpressionContext(self, members), members)
				.getLabels().contains(members.label());
	}

	/** Lists the scope's members by this rule, as a form's member list of the dimension does. */
	@Override
	default com.misalia.app.common.model.member.MemberList build(com.misalia.app.common.model.member.DimensionInfo dimension,
			com.misalia.app.common.model.member.MemberScope scope, com.misalia.app.common.dimension.view.PointOfView pov,
			com.misalia.basis.model.ref.PovMember participant, com.misalia.app.common.model.member.MemberOption option) {
		final Dimension2 members = scope.getDimension().getDimension();
		return new com.misalia.app.common.model.member.MemberList(createSection(members,
				label -> members.label().equals(label) ? members : null,
				pov == null ? null : com.misalia.app.common.memberset.SortedTuple.fromMap(pov.getMappings()),
				participant == null ? null : Label.of(participant), null,
				option == null ? new Expression() {} : option));
	}

	/** The rule's dependencies in the scope: the labels of the dimensions that it refers to. */
	@Override
	default com.misalia.app.common.textexp.TextExpression evaluate(com.misalia.app.common.localledger.DimensionScope scope,
			DimensionDefinition dimension) {
		return com.misalia.app.common.textexp.TextExpression.referring(
				collectDependencies(scope, (Dimension2) dimension).getLabels());
	}

	/**
	 * Lists the dimension's members by this rule, the other dimensions looked up in the hierarchy, in
	 * the point of view; an option that is no peg-member expression leaves the rule's own.
	 */
	@Override
	default MemberList build(DimensionDefinition dimension, DimensionSet hierarchy, MemberTuple pov,
			Member participant, MemberTuple keys, com.misalia.app.common.dimension.expression.OptionValue option) {
		final Dimension2 members = (Dimension2) dimension;
		final DimensionResolver others = com.misalia.app.common.localledger.DimensionScope.resolverOf(hierarchy);
		return createSection(members,
				label -> members.label().equals(label) ? members : others.resolve(label),
				pov == null ? null : pov.toLabelList(),
				participant == null ? null : participant.label(),
				keys == null ? null : keys.toLabelList(),
				option instanceof Expression ? (Expression) option : new Expression() {});
	}
}
