/*
 * Builds the state list of a ProcessAdminContext; each call wraps a new ProcessListData in a
 * ListDerivedModel and ignores its argument.
 */
package com.misalia.app.uimodel.processadmin;

import com.misalia.app.common.model.DerivedModel;
import com.misalia.app.common.model.ListDerivedModel;
import com.misalia.app.common.model.ModelFactory;

class ProcessListFactory implements ModelFactory {

    final ProcessAdminContext owner;

    ProcessListFactory(ProcessAdminContext owner) {
        this.owner = owner;
    }

    @Override
    public DerivedModel createList(Object o) {
        return new ListDerivedModel(new ProcessListData(this));
    }

}
