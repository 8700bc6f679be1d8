package com.misalia.app.common.dimension.model;

import com.misalia.basis.catalog.LabelEntry;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.core.Item;

import java.util.List;

/**
 * A member of a dimension: a node of its tree, with its kind and how its values are summed.
 */
public interface Member extends Item, com.misalia.app.common.olap.meta.AxisMember, com.misalia.basis.model.dimension.Member,
        com.misalia.app.common.member.lookup.MemberElement,
        com.misalia.app.common.member.criteria.FormCellValue, com.misalia.basis.core.keys.LabeledValue {

	/** The position among the members of the dimension. */
	int position();

	@Override
	Label label();

	LocalizedString getDefinition();

	LabelEntry getDetail();

	boolean isBalance();

	boolean isSummary();

	boolean isTotal();

	boolean isHidden();

	boolean isCalculated();

	boolean isCollapsed();

	boolean isEditable();

	boolean isRoot();

	MemberType getType();

	DimensionType getDimensionType();

	SummaryType getSummaryType();

	/** The value of a property of the member, or null. */
	Label getProperty(Label key);

	/** The text with the member's values put in. */
	String format(String text);

	Dimension2 getDimension();

	Member getParent();

	Member getFirstChild();

	List<Member> getChildMembers();

	int getDepth();

	/** Visits this member and its descendants. */
	void accept(MemberFilter filter);

	MemberSet getAllLeaves();

	MemberSet getLeaves();

	MemberSet getDescendants();

	MemberSet getAncestors();

	MemberSet getChildSet();

	MemberSet getParentSet();

	/** A member that is not hidden may be chosen. */
	@Override
	default java.util.Set<com.misalia.app.common.olap.meta.MemberFlag> getFlags() {
		return isHidden() ? java.util.EnumSet.noneOf(com.misalia.app.common.olap.meta.MemberFlag.class)
				: java.util.EnumSet.of(com.misalia.app.common.olap.meta.MemberFlag.SELECTABLE);
	}
}
