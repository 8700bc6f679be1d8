package com.misalia.app.common.data;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.basis.label.Label;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Makes points of view: from the text that {@link PointOfView#toString()} writes (a preference
 * keeps a point of view that way), and from a map of members.
 */
public final class PointOfViews {

    /** The point of view that chooses no member. */
    public static final PointOfView EMPTY = PointOfView.EMPTY;

    private PointOfViews() {
    }

    /**
     * The point of view written as "dimension=member" pairs separated by ","; null for null, and
     * {@link #EMPTY} for an empty text.
     */
    public static PointOfView parse(final String text) {
        if (text == null) {
            return null;
        }
        final Map<Label, Label> members = new LinkedHashMap<>();
        for (final String pair : text.split(",")) {
            final int separator = pair.indexOf('=');
            if (separator < 0) {
                continue;
            }
            members.put(Label.of(pair.substring(0, separator)), Label.of(pair.substring(separator + 1)));
        }
        return members.isEmpty() ? EMPTY : new PointOfView(members);
    }

    /** The point of view that chooses, in each dimension of the map, its member. */
    public static PointOfView fromMap(final Map<?, ?> members) {
        final Map<Label, Label> labels = new LinkedHashMap<>();
        for (final Map.Entry<?, ?> member : members.entrySet()) {
            labels.put(Label.of(member.getKey()), Label.of(member.getValue()));
        }
        return new PointOfView(labels);
    }
}
