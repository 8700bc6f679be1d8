/*
 * Converter that turns a tuple into the member set at one dimension position; TupleIndex reuses a
 * single instance and changes dimensionIndex before each grouping pass.
 */
package com.misalia.app.common.memberset;

import com.misalia.app.common.dimension.model.Converter;
import com.misalia.app.common.dimension.model.MemberSet;

class IndexedMemberSetLookup implements Converter {
    int dimensionIndex;
    final TupleSource source;

    IndexedMemberSetLookup(TupleSource source) {
        this.source = source;
        this.dimensionIndex = 0;
    }

    @Override
    public MemberSet convert(Object tuple) {
        return this.source.get(tuple).selectionAt(this.dimensionIndex);
    }
}
