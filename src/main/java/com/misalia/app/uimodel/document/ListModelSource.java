/*
 * Supplies the template list model for DocumentModel's selection holder. createListModel wraps the
 * current sources together with their first entry, or with null when sources is null. getSelected
 * returns the sources list itself. Both read sources on each call, so the list after a refresh is
 * seen on the next build.
 */
package com.misalia.app.uimodel.document;

import javax.swing.ListModel;

import com.misalia.app.common.binding.ListModelImpl;
import com.misalia.app.common.binding.ModelSupplier;
import com.misalia.app.model.core.project.ProjectTemplate;
import com.misalia.basis.util.collection.CollectionUtil;

class ListModelSource implements ModelSupplier {

    final DocumentModel document;

    ListModelSource(DocumentModel model) {
        this.document = model;
    }

    public Object getSelected() {
        return document.sources;
    }

    public ListModel createListModel() {
        return new ListModelImpl(
                document, document.sources,
                document.sources == null ? null :
                        CollectionUtil.first(
                                document.sources));
    }
}
