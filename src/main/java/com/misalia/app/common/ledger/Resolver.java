/*
 * Gives a section kind and, per key of type T, a version entry and a labeled dimension.
 */
package com.misalia.app.common.ledger;

import com.misalia.basis.label.Labeled;

public interface Resolver<T> {
    public SectionType getKind();
    
    public VersionEntry getDetail(T label);
    
    public Labeled getDimension(T label);
}
