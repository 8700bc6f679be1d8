/*
 * One radio-style boolean per CreationMethod: it reads as selected when the model's creationMethod
 * equals its own, and selecting it switches the model to that method. A switch clears the chosen
 * file, resets the file list's items and refreshes the model.
 */
package com.misalia.app.uimodel.files;

import com.misalia.app.data.model.record.FileEntry;
import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

import java.util.ArrayList;
import java.util.List;

class CreationOption extends BooleanProperty {


    final CreationModel owner;
    private final CreationMethod creationMethod;

    protected CreationOption(CreationModel owner, PropertyOwner parent, CreationMethod creationMethod) {
        super(parent);
        this.owner = owner;
        this.creationMethod = creationMethod;
    }


    @Override
    public boolean isSelected() { return owner.creationMethod == creationMethod; }

    @Override
    public void setSelected(boolean value) {
        // Deselecting does nothing; a method is only left by selecting another, which keeps the
        // options mutually exclusive.
        if (! value) return;
        if (owner.creationMethod == creationMethod) return;

        owner.creationMethod = creationMethod;
        owner.file = null;

        // SCRATCH offers at most one entry, the first loaded record: entries [a, b, c] give [a],
        // and an empty or unloaded list gives an empty list. Other methods set the items to null.
        if (owner.creationMethod == CreationMethod.SCRATCH) {
            List<FileEntry> selection = new ArrayList<FileEntry>();
            if ((owner.entries != null) && (owner.entries.size() > 0)) selection.add(
                    owner.entries.get(0)
            );
            owner.fileList.setItems(selection);
        }
        else owner.fileList.setItems(null);

        owner.refresh();
    }
}
