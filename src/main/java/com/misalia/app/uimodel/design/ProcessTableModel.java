/*
 * Maps PackageItem fields to the columns that FIELD_NAMES and FIELD_TYPES declare, by field id 0
 * to 5. Reads cover every column. Column 3, the Excel file, is read-only here, because
 * ImportPackageAction sets it. Each successful write fires a change on the owner.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.binding.RowTableModel;
import com.misalia.app.domain.model.design.PackageItem;
import com.misalia.basis.model.data.ItemRef;
import com.misalia.basis.label.Label;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.util.lang.UrlEncoder;

class ProcessTableModel extends RowTableModel<PackageItem> {
    final PackageEditModel owner;

    ProcessTableModel( PackageEditModel owner ) {
        super( PackageEditModel.FIELD_NAMES, PackageEditModel.FIELD_TYPES );
        this.owner = owner;
    }

    @Override
    public Object getValue( PackageItem item, int fieldId ) {
        // For example, field id 4 returns the item's route ItemRef, and field id 5 returns the
        // hide-forms Boolean. Any id outside 0 to 5 reaches the exception below.
        switch ( fieldId ) {
            case 0:
                return item.getFormList();

            case 1:
                return UrlEncoder.encode( item.getLabelText() );

            case 2:
                return item.getLocalizedName();

            case 3:
                return item.getExcelFileName();

            case 4:
                return item.getRoute();

            case 5:
                return item.isHideForms();
        }

        throw new IllegalArgumentException( "Column Index [" + fieldId + "] not defined." );
    }

    @Override
    public boolean isCellEditable( PackageItem item, int fieldId ) {
        // Field id 3 is always closed. Every other column can be edited exactly while the owner is
        // finished.
        if ( fieldId == 3 )
            return false;

        return owner.isFinished();
    }

    @Override
    public void setValue( PackageItem item, int fieldId, Object value ) {
        switch ( fieldId ) {
            case 0:
                // A value that is not an ItemRef, including null, clears the form list instead of
                // failing the cast.
                if ( value instanceof ItemRef )
                    item.setFormList( (ItemRef) value );
                else
                    item.setFormList( (ItemRef) null );

                break;

            case 1:
                item.setLabel( Label.of( (String) value ) );
                break;

            case 2:
                item.setLocalizedName( (LocalizedText) value );
                break;

            case 4:
                item.setRoute( (ItemRef) value );
                break;
            case 5:
                item.setHideForms( (Boolean) value );
                break;

            // Field id 3, and any other id outside the cases, throws here before any change event
            // fires.
            default:
                throw new IllegalArgumentException( "Column Index [" + fieldId + "] not defined." );
        }

        // The change is fired only after a value was stored.
        owner.fireChange();
    }

    public void refresh() {
        owner.fireChange();
    }
}
