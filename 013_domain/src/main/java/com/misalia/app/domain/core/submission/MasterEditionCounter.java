package com.misalia.app.domain.core.submission;

import com.misalia.basis.util.value.IntPropertyAccessor;

/**
 * Adapts an edition's sequence to IntPropertyAccessor. It keeps no value of its own, so getValue
 * always reflects the edition's current sequence.
 */
class MasterEditionCounter implements IntPropertyAccessor
{

    final MasterEdition edition;

    MasterEditionCounter (
        MasterEdition argProcessDefEdition)
    {
        edition = argProcessDefEdition;
    }

    public int getValue()
    {
        return edition.getSequence();
    }

    public void setValue(int value)
    {
        edition.setSequence(value);
    }

}
