/*
 * Translator that maps a MutableField to its label. translate casts its argument, so any other
 * object type throws ClassCastException.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.fieldspec.MutableField;
import com.misalia.basis.util.collections.Translator;

class LabelTranslator implements Translator<Object,Object> {
    
    /**
     * @param field フィールド
     * @return フィールド・ラベル
     */
    @SuppressWarnings("rawtypes")
    public Object toLabel(MutableField field) {
        return field.label();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object translate(Object object) {
        return toLabel((MutableField) object);
    }

}
