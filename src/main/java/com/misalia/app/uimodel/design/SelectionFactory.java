/*
 * Factory that the package editor's model cache uses for the package table behind getSelection.
 * Each create call ignores the key and wraps a new ProcessSelectionSource in a TableValueModel.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.model.TableValueModel;
import com.misalia.framework.ui.model.ModelSource;

class SelectionFactory implements ModelFactory {
    final PackageEditModel owner;

    SelectionFactory( PackageEditModel owner ) {
        this.owner = owner;
    }

    @Override
    public ModelSource create( Object key ) {
        return new TableValueModel( new ProcessSelectionSource(this) );
    }
}
