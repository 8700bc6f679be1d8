/*
 * A GadgetTask step built from a WidgetFactory and run under that factory's owner. It counts a
 * pending result as present when its holder is set, and clears it by clearing the holder.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.collect.ResultHolder;
import com.misalia.basis.util.codec.Supplier;

class WidgetStep extends GadgetTask
{
    final WidgetFactory factory;

    WidgetStep(WidgetFactory factory, Supplier source) {
        super(factory.owner, source);
        this.factory = factory;
    }

    @Override
    protected boolean hasResult(ResultHolder<PendingState> resultHolder) {
        return resultHolder.isSet();
    }

    @Override
    protected void clearResult(ResultHolder<PendingState> resultHolder) {
        resultHolder.clear();
    }
}
