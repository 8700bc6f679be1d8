package com.misalia.app.swing.formgadgets;

/**
 * Shows the folder chosen in the import dialog: the dialog's model tells its views of the change.
 */
final class FolderChangedTask implements Runnable {

    final BrowseAction owner;

    FolderChangedTask(BrowseAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dialog.model.fireChanged();
    }
}
