package com.misalia.app.uimodel.formgadgets;

/**
 * Makes the command that loads the form's document again for the node and point of view it shows.
 */
final class ReloadResultProvider extends ResultCommandProvider {

    ReloadResultProvider(DocumentFormModel owner) {
        super(owner);
    }

    @Override
    void run() {
        owner.applyView(owner.getCurrentNode(), owner.getDimensions());
    }
}
