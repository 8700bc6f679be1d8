package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.dimension.DimensionData;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.app.common.dimension.struct.Member;
import com.misalia.app.uimodel.labels2.PropertyStore;
import com.misalia.basis.catalog.LabelEntry;
import com.misalia.basis.catalog.LabelSet;
import com.misalia.basis.data.label.LabeledValue;
import com.misalia.basis.data.label.PropertyValue;
import com.misalia.basis.label.Label;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Backs the property panel with the selected member's property values: the rows are the
 * dimension's properties, each value is the member's value of that property, and its choices are
 * the values that the dimension allows the member there.
 */
final class PropertyPanelCallbacks implements PropertyStore {

	final SelectionModelFactory factory;

	PropertyPanelCallbacks(SelectionModelFactory factory) {
		this.factory = factory;
	}

	private DimensionData data() {
		return factory.owner.getDimensionData();
	}

	/** The selected member, or null while no member is selected. */
	private DimensionMember member() {
		final Member selected = factory.owner.getSelectedMember();
		return data() == null || !(selected instanceof DimensionMember) ? null : (DimensionMember) selected;
	}

	/** The rows follow the loaded dimension. */
	@Override
	public Object getSource() {
		return data();
	}

	/** The values follow the selected member and each change of the editor's state. */
	@Override
	public Object getKey() {
		return Arrays.asList(factory.owner.getSelectedMember(), factory.owner.stateToken);
	}

	@Override
	public LabelSet getLabels() {
		return data() == null ? null : data().getItems();
	}

	@Override
	public boolean isReadOnly(Label label) {
		final DimensionMember member = member();
		return member == null || !factory.owner.canEditMember()
				|| !data().getDimension().isPropertyAllowed(member, label, false);
	}

	@Override
	public boolean canSelect(LabelEntry entry) {
		return entry != null && member() != null && factory.owner.canEditMember();
	}

	@Override
	public List<PropertyValue> getProperties(LabelEntry entry) {
		final List<PropertyValue> choices = new ArrayList<PropertyValue>();
		final DimensionMember member = member();
		if (member == null || entry == null) {
			return choices;
		}
		for (final com.misalia.basis.model.core.Item choice : data().getDimension().candidatesFor(member, entry.label())) {
			choices.add(() -> Label.of(choice));
		}
		return choices;
	}

	@Override
	public LabeledValue getValue(Label label) {
		final DimensionMember member = member();
		final Label value = member == null ? null : member.resolveLabel(label);
		return value == null ? null : () -> value;
	}

	@Override
	public void setValue(Label label, LabeledValue value) {
		data().getDimension().setSubstitution(member(), label, value == null ? null : value.label());
		factory.owner.setModified(true);
		factory.owner.fireChanged();
	}
}
