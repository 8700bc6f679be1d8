/*
 * Factory that DesignModel uses for its process list. Each create call ignores the key and wraps a
 * new ProcessListSource.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.model.ItemModelSource;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.framework.ui.model.ModelSource;

class ProcessListFactory implements ModelFactory {
    final DesignModel owner;

    ProcessListFactory( DesignModel owner ) {
        this.owner = owner;
    }

    @Override
    public ModelSource create( Object key ) {
        return new ItemModelSource( new ProcessListSource( this ) );
    }
}
