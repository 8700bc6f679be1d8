package com.misalia.app.domain.core.submission;

import com.misalia.basis.util.codec.Counter;

/**
 * Adapts an edition's sequence to Counter. It keeps no value of its own, so get
 * always reflects the edition's current sequence.
 */
class MasterEditionCounter implements Counter
{

    final MasterEdition edition;

    MasterEditionCounter (
        MasterEdition argProcessDefEdition)
    {
        edition = argProcessDefEdition;
    }

    @Override
    public int get()
    {
        return edition.getGeneration();
    }

    @Override
    public void set(int value)
    {
        edition.setGeneration(value);
    }

}
