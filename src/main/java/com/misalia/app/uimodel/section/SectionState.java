package com.misalia.app.uimodel.section;

import java.util.HashMap;
import java.util.Map;

import com.misalia.app.common.model.Model;
import com.misalia.platform.core.context.Context;
import com.misalia.platform.source.Source;

/**
 * The values that a section remembers (the edition and instance its form shows), read back as a
 * source when the section's form starts again.
 */
public class SectionState extends Model implements Source {

    private final Context context;
    private final Map<String, Object> values = new HashMap<>();

    public SectionState(final Section section, final Context context) {
        super(section, section.getContainer(), section.messages);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Object get(final String key) {
        return values.get(key);
    }

    /** Remembers the value under the key; null forgets it. */
    public void put(final String key, final Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        fireChanged();
    }
}
