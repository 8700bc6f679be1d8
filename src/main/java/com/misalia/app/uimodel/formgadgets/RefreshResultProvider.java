package com.misalia.app.uimodel.formgadgets;

/**
 * Makes the command that tells the form's views to read its document again.
 */
final class RefreshResultProvider extends ResultCommandProvider {

    RefreshResultProvider(DocumentFormModel owner) {
        super(owner);
    }

    @Override
    void run() {
        owner.refreshState();
    }
}
