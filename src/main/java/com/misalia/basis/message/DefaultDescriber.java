/*
 * Turns an argument into LocalizedText. Existing LocalizedText passes through unchanged, and
 * anything else becomes a LiteralText of its TextUtils string form.
 */
package com.misalia.basis.message;

import com.misalia.basis.util.codec.TextUtils;

public class DefaultDescriber implements Describer {

    public static final DefaultDescriber INSTANCE = new DefaultDescriber();

    @Override
    public LocalizedText describe(Object obj) {
        if (obj instanceof LocalizedText) {
            return (LocalizedText) obj;
        }
        return new LiteralText(TextUtils.toStringOrNull(obj));
    }

}
