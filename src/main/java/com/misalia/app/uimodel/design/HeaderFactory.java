/*
 * Factory that the package editor's model cache uses for the list behind its hide-forms view. Each
 * create call ignores the key and wraps a new HeaderSource.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.model.ItemModelSource;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.framework.ui.model.ModelSource;

class HeaderFactory implements ModelFactory {
    final PackageEditModel owner;

    HeaderFactory( PackageEditModel owner ) {
        this.owner = owner;
    }

    @Override
    public ModelSource create( Object key ) {
        return new ItemModelSource( new HeaderSource( this ) );
    }
}
