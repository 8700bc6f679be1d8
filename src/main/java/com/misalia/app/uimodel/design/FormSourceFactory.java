/*
 * Factory that the package editor's model cache uses for its form list, which backs the form list
 * view. Each create call ignores the key and wraps a new FormSourceList.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.model.ItemModelSource;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.framework.ui.model.ModelSource;

class FormSourceFactory implements ModelFactory {
    final PackageEditModel owner;

    FormSourceFactory( PackageEditModel owner ) {
        this.owner = owner;
    }

    @Override
    public ModelSource create( Object key ) {
        return new ItemModelSource( new FormSourceList( this ) );
    }
}
