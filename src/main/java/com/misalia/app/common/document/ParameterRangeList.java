package com.misalia.app.common.document;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.misalia.app.common.dimension.expression.Expression;
import com.misalia.app.common.dimension.model.DimensionValue;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.MemberListItem;
import com.misalia.app.common.dimension.model.DimensionResolver;
import com.misalia.app.common.memberset.SortedTuple;
import com.misalia.basis.catalog.LabelEntry;
import com.misalia.basis.label.Label;

/**
 * The parameters of forms, one for each dimension, whose members a participant chooses from.
 */
public final class ParameterRangeList {

	private final Collection<DocumentDefinition> forms;

	public ParameterRangeList(Collection<DocumentDefinition> forms) {
		this.forms = forms;
	}

	/**
	 * The members of each parameter's member list, listed for the participant at its place in the
	 * responsibility dimensions; a dimension that several forms take a parameter of, once.
	 */
	public List<ParameterRange> list(DimensionResolver ledger, Label participant, DimensionValue responsibilityKeys,
			Expression expression) {
		Map<Label, Label> keys = new LinkedHashMap<>();
		for (int i = 0; i < responsibilityKeys.size(); i++) {
			keys.put(responsibilityKeys.getLabel(i), responsibilityKeys.getValue(i));
		}
		// the participant's place is also the point of view that the member lists start from
		LabelList place = SortedTuple.fromMap(keys);
		Map<Label, ParameterRange> ranges = new LinkedHashMap<>();
		for (DocumentDefinition form : forms) {
			for (ParameterSpec parameter : form.toBuilder().getParameters()) {
				Label dimension = parameter.getDimensionKey();
				if (ranges.containsKey(dimension)) {
					continue;
				}
				List<LabelEntry> members = new ArrayList<>();
				for (MemberListItem item : parameter.toRule().createSection(ledger.resolve(dimension), ledger, place,
						participant, place, expression).getItems()) {
					members.add(item.getMember().getDetail());
				}
				ranges.put(dimension, new ParameterRange(dimension, (MemberListSpecType) parameter.getUnit(), members));
			}
		}
		return new ArrayList<>(ranges.values());
	}
}
