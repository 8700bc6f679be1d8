/*
 * Factory that the package editor's model cache uses for its label list, which backs the Excel
 * file view. Each create call ignores the key and wraps a new LabelListItems.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.model.ItemModelSource;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.framework.ui.model.ModelSource;

class LabelListFactory implements ModelFactory {
    final PackageEditModel owner;

    LabelListFactory( PackageEditModel owner ) {
        this.owner = owner;
    }

    @Override
    public ModelSource create( Object key ) {
        return new ItemModelSource( new LabelListItems( this ) );
    }
}
