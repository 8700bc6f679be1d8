/*
 * Builds the derived permission list for a DesignAccessModel; each call wraps a new AccessListData
 * in a ListDerivedModel and ignores its argument.
 */
package com.misalia.app.uimodel.access;

import com.misalia.app.common.model.DerivedModel;
import com.misalia.app.common.model.ListDerivedModel;
import com.misalia.app.common.model.ModelFactory;

class AccessListProvider implements ModelFactory {

    final DesignAccessModel owner;

    AccessListProvider(DesignAccessModel owner) {
        this.owner = owner;
    }

    @Override
    public DerivedModel createList(Object o) {
        return new ListDerivedModel(new AccessListData(this));
    }

}
