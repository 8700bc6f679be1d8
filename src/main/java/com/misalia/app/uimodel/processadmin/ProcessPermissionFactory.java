/*
 * Builds the access row list of a ProcessAdminContext as a SelectionDerivedModel over a new
 * ProcessPermissionListSource, and ignores its argument.
 */
package com.misalia.app.uimodel.processadmin;

import com.misalia.app.common.model.DerivedModel;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.model.SelectionDerivedModel;

class ProcessPermissionFactory implements ModelFactory {

    final ProcessAdminContext owner;

    ProcessPermissionFactory(ProcessAdminContext owner) {
        this.owner = owner;
    }

    @Override
    public DerivedModel createList(Object o) {
        return new SelectionDerivedModel(new ProcessPermissionListSource(this));
    }

}
