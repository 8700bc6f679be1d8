/*
 * Builds the definition list of a ProcessAdminContext; each call wraps a new ProcessInfoListData
 * in a ListDerivedModel and ignores its argument.
 */
package com.misalia.app.uimodel.processadmin;

import com.misalia.app.common.model.DerivedModel;
import com.misalia.app.common.model.ListDerivedModel;
import com.misalia.app.common.model.ModelFactory;

class ProcessInfoFactory implements ModelFactory {

    final ProcessAdminContext owner;

    ProcessInfoFactory(ProcessAdminContext owner) {
        this.owner = owner;
    }

    @Override
    public DerivedModel createList(Object o) {
        return new ListDerivedModel(new ProcessInfoListData(this));
    }

}
