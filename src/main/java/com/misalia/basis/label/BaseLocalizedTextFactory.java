/*
 * Supplies BaseLocalizedText values to the codec layer: the shared EMPTY instance for an empty
 * value, or a new text built from parallel tag and value arrays.
 */
package com.misalia.basis.label;

import com.misalia.basis.markup.TextFactory;

class BaseLocalizedTextFactory
    implements com.misalia.basis.data.codec.ValueCodec<BaseLocalizedText>
{
    @Override
    public BaseLocalizedText empty() {
        return BaseLocalizedText.EMPTY;
    }
    
    @Override
    public BaseLocalizedText create(String[] tags, String[] values) {
        return new BaseLocalizedText(tags, values);
    }
}
