package com.misalia.app.common.conversion;

import com.misalia.app.common.dimension.model.DimensionSelection;
import com.misalia.app.common.dimension.model.DimensionTree;
import com.misalia.basis.label.Label;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes a dimension selection as text and reads it back: one line per dimension, in the
 * selection's order, the dimension's label followed by its members' labels, tab-separated.
 */
public final class DimensionSelectionCodec {

	private DimensionSelectionCodec() {
	}

	/**
	 * @return the text of the selection; null for null
	 * @throws IllegalArgumentException for a selection that is not a {@link DimensionTree}
	 */
	public static String encode(final DimensionSelection selection) {
		if (selection == null) {
			return null;
		}
		if (!(selection instanceof DimensionTree)) {
			throw new IllegalArgumentException("Not a dimension tree: " + selection);
		}
		final DimensionTree tree = (DimensionTree) selection;
		final StringBuilder text = new StringBuilder();
		for (final Label dimension : tree.getDimensions()) {
			text.append(dimension);
			for (final Label member : tree.getMembers(dimension)) {
				text.append('\t').append(member);
			}
			text.append('\n');
		}
		return text.toString();
	}

	/**
	 * @return the selection of the text that {@link #encode} wrote; null for null
	 */
	public static DimensionSelection decode(final String text) {
		if (text == null) {
			return null;
		}
		final Map<Label, List<Label>> members = new LinkedHashMap<Label, List<Label>>();
		for (final String line : text.split("\n")) {
			if (line.isEmpty()) {
				continue;
			}
			final String[] labels = line.split("\t");
			final List<Label> list = new ArrayList<Label>();
			for (int i = 1; i < labels.length; i++) {
				list.add(Label.of(labels[i]));
			}
			members.put(Label.of(labels[0]), list);
		}
		return new DimensionTree(members);
	}
}
