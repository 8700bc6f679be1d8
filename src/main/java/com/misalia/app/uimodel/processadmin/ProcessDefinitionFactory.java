/*
 * Builds the participant list of a ProcessAdminUiModel; each call wraps a new
 * ProcessDefinitionListData in a ListDerivedModel and ignores its argument.
 */
package com.misalia.app.uimodel.processadmin;

import com.misalia.app.common.model.DerivedModel;
import com.misalia.app.common.model.ListDerivedModel;
import com.misalia.app.common.model.ModelFactory;

class ProcessDefinitionFactory implements ModelFactory {

    final ProcessAdminUiModel owner;

    ProcessDefinitionFactory(ProcessAdminUiModel owner) {
        this.owner = owner;
    }

    @Override
    public DerivedModel createList(Object o) {
        return new ListDerivedModel(new ProcessDefinitionListData(this));
    }

}
