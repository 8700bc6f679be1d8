package com.misalia.app.common.dimension.definition;

import com.misalia.app.common.dimension.expression.ExpansionMethod;
import com.misalia.app.common.dimension.expression.PegMemberType;
import com.misalia.basis.core.types.Content;

import java.io.Serializable;

/**
 * How a member list expands, as the dimension editor hands it on once validated: the expansion
 * method with its include-peg ("enabled") and parent-first ("optional") flags, the peg member type
 * ("unit") and peg member ("selection"), and the member criteria ("label").
 */
public final class DimensionSettings implements Serializable, com.misalia.app.common.dimension.model.MemberFactory {

	private static final long serialVersionUID = 1L;

	private final boolean includePeg;

	private final boolean parentFirst;

	private final ExpansionMethod expansionMethod;

	private final PegMemberType pegMemberType;

	private final Content pegMember;

	private final String criteria;

	public DimensionSettings(boolean includePeg, boolean parentFirst, ExpansionMethod expansionMethod,
			PegMemberType pegMemberType, Content pegMember, String criteria) {
		this.includePeg = includePeg;
		this.parentFirst = parentFirst;
		this.expansionMethod = expansionMethod;
		this.pegMemberType = pegMemberType;
		this.pegMember = pegMember;
		this.criteria = criteria;
	}

	/**
	 * The member list expression of the settings. The method is set first, so the two flags are
	 * kept where it offers them and take its defaults otherwise.
	 */
	private com.misalia.app.common.dimension.model.MemberRule toRule() {
		com.misalia.app.common.dimension.expression.MemberListExpression expression
				= new com.misalia.app.common.dimension.expression.MemberListExpression();
		expression.setExpansionMethod(expansionMethod);
		expression.setPegMemberType(pegMemberType);
		expression.setIncludePeg(includePeg);
		expression.setParentFirst(parentFirst);
		expression.setPegMember(pegMember == null ? null : pegMember.label());
		expression.setCriteria(criteria);
		return expression.toXmlNode();
	}

	@Override
	public com.misalia.app.common.textexp.TextExpression evaluate(com.misalia.app.common.localledger.DimensionScope scope,
			com.misalia.app.common.dimension.model.DimensionDefinition dimension) {
		return toRule().evaluate(scope, dimension);
	}

	@Override
	public com.misalia.app.common.dimension.model.MemberList build(com.misalia.app.common.dimension.model.DimensionDefinition dimension,
			com.misalia.app.common.dimension.model.DimensionSet hierarchy, com.misalia.app.common.dimension.model.MemberTuple pov,
			com.misalia.app.common.dimension.model.Member participant, com.misalia.app.common.dimension.model.MemberTuple keys,
			com.misalia.app.common.dimension.expression.OptionValue option) {
		return toRule().build(dimension, hierarchy, pov, participant, keys, option);
	}
}
