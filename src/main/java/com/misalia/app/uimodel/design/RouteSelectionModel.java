/*
 * Dimension selection for the form row selected in the package editor. The labels offered come
 * from the loaded package, and the chosen dimension is stored on the selected item. Changes fire
 * only when the value differs, and editing needs a finished model with a row selected.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.dimension.model.DimensionValue;
import com.misalia.app.domain.model.design.PackageItem;
import com.misalia.app.uimodel.editor.DimensionSelectionModel;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.Equality;

import java.util.Collections;
import java.util.Set;

class RouteSelectionModel extends DimensionSelectionModel {
    final PackageEditModel owner;

    RouteSelectionModel( PackageEditModel owner ) {
        super( owner.context, true );
        this.owner = owner;
    }

    @Override
    protected Set<Label> getLabels() {
        // Without a package or a selected row, no labels are offered.
        if ( owner.currentPackage == null || owner.getSelectedForm() == null )
            return Collections.emptySet();

        return owner.currentPackage.getLabelSet();
    }

    @Override
    public DimensionValue getDimension() {
        PackageItem item = owner.getSelectedForm();
        return item == null ? null : item.getDimension();
    }

    @Override
    public void setDimension( DimensionValue value ) {
        PackageItem item = owner.getSelectedForm();
        if ( item == null )
            return;

        // Setting the same dimension again returns here, so no change event fires.
        if ( Equality.areEqual( item.getDimension(), value ) )
            return;

        item.setDimension( value );
        owner.fireChange();
    }

    @Override
    public boolean isEditable() {
        // Editing is closed until the owner is finished, whatever is selected.
        if ( !owner.isFinished() )
            return false;

        return owner.currentPackage != null && owner.getSelectedForm() != null;
    }

    @Override
    protected Object getSelectedItem() {
        return owner.getSelectedForm();
    }
}
