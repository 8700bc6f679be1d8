/*
 * Gives any object a LocalizedText form: LocalizedText values pass through unchanged, and every
 * other value becomes English text of its string form, made with TextUtils.toStringOrNull.
 * translate delegates to describe, so both interfaces give the same result.
 */
package com.misalia.basis.markup;

import com.misalia.basis.message.Describer;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.util.collections.Translator;

import java.io.Serializable;

public class ObjectTranslator
    implements Describer, Translator, Serializable
{

    public static final ObjectTranslator INSTANCE = new ObjectTranslator();

    @Override
    public Object translate(Object obj)
    {
        return describe(obj);
    }

    @Override
    public LocalizedText describe(Object obj)
    {
        if(obj instanceof LocalizedText)
            return (LocalizedText)obj;
        else
            return LocalizedStrings.ofEnglish(TextUtils.toStringOrNull(obj));
    }

}
