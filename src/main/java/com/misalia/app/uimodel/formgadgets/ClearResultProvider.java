package com.misalia.app.uimodel.formgadgets;

/**
 * Makes the command that closes the form's documents and clears its state.
 */
final class ClearResultProvider extends ResultCommandProvider {

    ClearResultProvider(DocumentFormModel owner) {
        super(owner);
    }

    @Override
    void run() {
        owner.close();
    }
}
