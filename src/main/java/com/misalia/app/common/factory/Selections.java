package com.misalia.app.common.factory;

import java.util.LinkedHashMap;
import java.util.Map;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.basis.label.Label;
import com.misalia.basis.model.value.Key;

/**
 * Makes parameter selections.
 */
public final class Selections {

    private Selections() {
    }

    /** The selection that holds, for each parameter key, the key of its chosen value. */
    public static PointOfView of(final Map<? extends Key, ?> values) {
        final Map<Label, Label> members = new LinkedHashMap<>();
        for (final Map.Entry<? extends Key, ?> entry : values.entrySet()) {
            members.put(Key.of((Object) entry.getKey()), Key.of(entry.getValue()));
        }
        return new PointOfView(members);
    }
}
