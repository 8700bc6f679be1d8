/*
 * Supplies LocalizedString values to the codec layer: the shared EMPTY for an empty value, or a
 * new instance from parallel tag and value arrays.
 */
package com.misalia.basis.label;

import com.misalia.basis.markup.TextFactory;

class LocalizedStringFactory
    implements com.misalia.basis.data.codec.ValueCodec<LocalizedString>
{
    @Override
    public LocalizedString empty() {
        return LocalizedString.EMPTY;
    }
    
    @Override
    public LocalizedString create(String[] tags, String[] values) {
        return new LocalizedString(tags, values);
    }
}
