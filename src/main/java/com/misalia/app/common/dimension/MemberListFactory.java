/*
 * Produces MemberListDefinition instances bound to one Dimension2; create and newInstance both
 * return a new definition tied to that dimension, so its setters notify it.
 */
package com.misalia.app.common.dimension;

import com.misalia.basis.util.lang.Factory;
import com.misalia.basis.util.factory.FactoryBase;

class MemberListFactory extends FactoryBase<MemberListDefinition> implements Factory<MemberListDefinition> {
    MemberListFactory(Dimension2 membersheet) {
        this.dimension = membersheet;
    }

    public MemberListDefinition create() {
        return new MemberListDefinition(dimension);
    }

    public Object newInstance() {
        return create();
    }

    final Dimension2 dimension;
}
