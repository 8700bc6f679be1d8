/*
 * Runnable that re-selects the owner's stored entry in its items source, bringing the list back in
 * line with the store.
 */
package com.misalia.app.uimodel.editor;

class SelectionUpdater implements Runnable {

    final ItemSelectionModel owner;

    SelectionUpdater(ItemSelectionModel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.itemsSource.select(owner.getSelectedEntry());
    }

}
