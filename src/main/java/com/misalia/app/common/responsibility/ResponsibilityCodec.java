package com.misalia.app.common.responsibility;

import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.basis.label.Label;

import java.util.ArrayList;
import java.util.List;

/**
 * The text form of responsibility keys (a package's additional keys, a participant's keys): each
 * dimension label with its member label, "DIMENSION=MEMBER", the pairs separated by commas. A
 * dimension without a member is written without "=".
 */
public final class ResponsibilityCodec {

	private ResponsibilityCodec() {
	}

	/**
	 * Null or blank text gives the empty keys.
	 */
	public static ResponsibilityKeys parse(final String text) {
		if (text == null || text.trim().isEmpty()) {
			return ResponsibilityKeys.EMPTY;
		}
		final List<Label> dimensions = new ArrayList<>();
		final List<Label> members = new ArrayList<>();
		for (final String pair : text.split(",")) {
			final String item = pair.trim();
			if (item.isEmpty()) {
				continue;
			}
			final int eq = item.indexOf('=');
			if (eq < 0) {
				dimensions.add(Label.of(item));
				members.add(null);
			} else {
				dimensions.add(Label.of(item.substring(0, eq).trim()));
				final String member = item.substring(eq + 1).trim();
				members.add(member.isEmpty() ? null : Label.of(member));
			}
		}
		return ResponsibilityKeys.of(dimensions.toArray(new Label[0]), members.toArray(new Label[0]));
	}

	/**
	 * Writes the text again with the given label for its dimension, so that stored keys follow the
	 * dimension's current label; the other pairs are written as they are. Null text stays null.
	 */
	public static String relabel(final String text, final Label dimension) {
		final ResponsibilityKeys keys = parse(text);
		final Label[] dimensions = new Label[keys.size()];
		final Label[] members = new Label[keys.size()];
		for (int i = 0; i < keys.size(); i++) {
			dimensions[i] = keys.getLabel(i).sameAs(dimension) ? dimension : keys.getLabel(i);
			members[i] = keys.getValue(i);
		}
		return format(ResponsibilityKeys.of(dimensions, members));
	}

	/**
	 * Null or empty keys give null, so that no text is stored for them.
	 */
	public static String format(final ResponsibilityKeys keys) {
		if (keys == null || keys.size() == 0) {
			return null;
		}
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < keys.size(); i++) {
			if (i > 0) {
				sb.append(',');
			}
			sb.append(keys.getLabel(i));
			if (keys.getValue(i) != null) {
				sb.append('=').append(keys.getValue(i));
			}
		}
		return sb.toString();
	}
}
