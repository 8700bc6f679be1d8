package com.misalia.app.swing.contributor;

import com.misalia.app.common.model.ValueModel;

/**
 * "(NONE)" when the owner has nothing selected, otherwise the selection passed through the owner's
 * formatter.
 */
final class ContributorValueModel extends ValueModel
{//begin class
    final ContributorForm owner;

    ContributorValueModel(ContributorForm owner)
    {//begin constructor
        this.owner = owner;
    }//end constructor

    @Override
    public Object getValue()
    {//begin method
        if (owner.model.getSelectedValue() == null) {
            return "(NONE)";
        }
        else {
            return
                owner.formatter
                    .format(owner.model.getSelectedValue());
        }
    }//end method

}//end class
