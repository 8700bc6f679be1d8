/*
 * Item view that also keeps the package editor as its owner. The model and provider are passed to
 * ItemViewImpl unchanged. PackageEditModel passes itself as the model.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.model.ItemViewImpl;
import com.misalia.app.common.model.ModelProvider;
import com.misalia.app.common.model.SettingsModel;

class SelectionList extends ItemViewImpl {
    final PackageEditModel owner;

    SelectionList( PackageEditModel owner, SettingsModel model, ModelProvider provider ) {
        super( model, provider );
        this.owner = owner;
    }
}
