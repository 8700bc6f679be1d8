package com.misalia.app.common.dimension.model;

import com.misalia.app.common.dimension.expression.ExpansionContext;
import com.misalia.app.common.textexp.CubeView;
import com.misalia.basis.catalog.LabelEntry;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A dimension as the ledgers and expressions read it: its members in tree order, reached by
 * position or label, and the member sets kept for it. The editable definition is
 * {@link com.misalia.app.common.dimension.Dimension2}.
 */
public interface Dimension2 extends Labeled, DimensionDefinition, DimensionSpec, com.misalia.basis.data.model.ItemGroup, com.misalia.app.common.data.meta.Dimension,
		com.misalia.app.common.olap.meta.AxisDefinition<Member>, com.misalia.app.common.data.ledger.RegisteredLedger,
		com.misalia.app.common.dimension.definition.DimensionKey, com.misalia.basis.label.SourceProvider, com.misalia.basis.text.item.KeyedItem {

	CubeView getTextExpression();

	ExpansionContext getExpressionContext();

	@Override
	Label label();

	LocalizedString getValueType();

	Label getLabel();

	Set<String> getPropertyNames();

	List<Label> getLabels();

	/** The members in tree order; a member's position is its index here. */
	List<Member> getMembers();

	Member memberAt(int index);

	/** The member with the label, or null. */
	Member findMember(Label label);

	/** The member of the label, or null (findMember). */
	default Member findValue(Label label) {
		return findMember(label);
	}

	List<Member> getAllMembers();

	List<Member> filterMembers(boolean hidden);

	List<List<Member>> getMemberPaths();

	DimensionOptions getOptions();

	MemberSet selectMembers(Collection<Member> roots);

	void applyVisitor(MemberFilter visitor);

	MemberRule findRule(Label memberLabel);

	/** The member list under the reference's label (its rule), or null. */
	@Override
	default MemberFactory findMember(com.misalia.basis.core.members.MemberRef list) {
		return list == null || list.getLabel() == null ? null : findRule(list.getLabel());
	}

	List<LabelEntry> getDescriptors();

	/** The dimension's member lists (its descriptors). */
	@Override
	default List<LabelEntry> getMemberLists() {
		return getDescriptors();
	}

	/** The dimension's title. */
	@Override
	default LocalizedString getName() {
		return getValueType();
	}

	/** The dimension's title, as the names display shows the dimension. */
	@Override
	default LocalizedString getSource() {
		return getName();
	}

	/** The dimension's member lists, as a parameter's member-list choice lists them. */
	@Override
	default List<LabelEntry> getColumns() {
		return getDescriptors();
	}

	Map<SummaryType, MemberSet> getSummaryMap();

	MemberSet getVisibleMembers();

	MemberSet getSelectedMembers();

	MemberSet getOrderedMembers();

	/** The dimension's member lists, as a parameter's panel offers them for its member list. */
	default List<LabelEntry> getItems() {
		return getMemberLists();
	}
}
