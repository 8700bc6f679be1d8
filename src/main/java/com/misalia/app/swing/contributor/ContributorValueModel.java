/*
 * A read-only value that shows the owner's model value translated by the owner's cell renderer, or
 * the literal (NONE) when that value is null.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.list.ReadOnlyValue;

final class ContributorValueModel extends ReadOnlyValue
{//begin class
    final ContributorEditorPanel owner;

    ContributorValueModel(ContributorEditorPanel owner)
    {//begin constructor
        this.owner = owner;
    }//end constructor

    @Override
    public Object getValue()
    {//begin method
        if (owner.model.getOptionalValue() == null) {
            return "(NONE)";
        }
        else {
            return
                owner.cellRenderer
                    .translate(owner.model.getOptionalValue());
        }
    }//end method

}//end class
