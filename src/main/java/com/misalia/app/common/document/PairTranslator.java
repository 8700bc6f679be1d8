/*
 * Translator that maps a CellSpec to a Pair of its column rule's label and its row rule's label,
 * in that order. translate first casts its argument to CellSpec.
 */
package com.misalia.app.common.document;

import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.collections.Translator;

class PairTranslator implements Translator<Object,Object> {

    /**
     * @param cs 定義
     * @return ペア
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public Object toPair(CellSpec cs) {
        return new Pair(cs.getColumnRule().label(), cs.getRowRule().label());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object translate(Object object) {
        return toPair((CellSpec) object);
    }
}
