package com.misalia.basis.data.codec;

import com.misalia.basis.markup.TextFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link TextFactory} as the form of a field uses it: it builds the value from the texts of the
 * field's locales, skipping locales left blank.
 */
public interface ValueCodec<T> extends TextFactory<T> {

    /** The value with values[i] as the text of locale tag keys[i]; null keys are skipped. */
    default T decode(String[] keys, String[] values) {
        final List<String> tags = new ArrayList<>();
        final List<String> texts = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] != null) {
                tags.add(keys[i]);
                texts.add(values[i]);
            }
        }
        return create(tags.toArray(new String[0]), texts.toArray(new String[0]));
    }

    /** The value that an empty field shows. */
    default T defaultValue() {
        return empty();
    }
}
