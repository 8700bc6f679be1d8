/*
 * Subject supplier that returns the source's settings on each get, so the model follows the
 * source's current content.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.binding.SubjectSupplier;

class ModelSupplier
    implements SubjectSupplier
{

    ModelSupplier(DesignSelectionSource _p)
    {
        provider = _p;
    }

    @Override
    public Object get()
    {
        return provider.getContent();
    }

    final DesignSelectionSource provider;
}
