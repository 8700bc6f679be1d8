package com.misalia.app.uimodel.editor;

import com.misalia.app.common.form.FormRef;

/**
 * Run when the session for a newly chosen form opens: the form becomes the stored selection.
 */
final class SelectFormAction implements Runnable {

    final FormModel owner;
    final FormRef ref;

    SelectFormAction(FormModel owner, FormRef ref) {
        this.owner = owner;
        this.ref = ref;
    }

    @Override
    public void run() {
        owner.storeSelection(ref);
    }
}
