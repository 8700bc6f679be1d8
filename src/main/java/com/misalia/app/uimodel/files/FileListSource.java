/*
 * Hands the creation model's entries to a selection holder; both methods read owner.entries on
 * each call, so the list loaded by load() shows on the next call.
 */
package com.misalia.app.uimodel.files;

import com.misalia.basis.util.collection.Lists;
import com.misalia.app.data.model.record.FileEntry;
import com.misalia.app.common.model.ListModelAdapter;
import com.misalia.app.common.ui.SelectionProvider;

import javax.swing.ListModel;

class FileListSource implements SelectionProvider {

    final CreationModel owner;
    FileListSource(CreationModel owner) { this.owner = owner; }

    @Override
    public Object getSelected() { return owner.entries; }

    @Override
    public ListModel getListModel() {
        // A fresh adapter is built each call; a null entries list gives a null starting item
        // rather than calling Lists.first.
        return new ListModelAdapter(owner,
                owner.entries, (owner.entries == null) ? (null) : Lists.first(owner.entries)
        );
    }
}
