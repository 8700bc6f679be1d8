/*
 * Action that writes the gadget's document as comma-separated lines ending in "\n", in the
 * gadget's current encoding, through a CsvWriteTask. It is executable only while the gadget is not
 * busy and has a document. The target stream comes from the provider.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.model.ActionBase;

import java.io.FileOutputStream;

class CsvExportAction extends ActionBase {
    CsvExportAction(DocumentFormModel gadget, final com.misalia.basis.util.function.Provider provider) {
        this.gadget = gadget;
        this.provider = provider;
    }

    @Override
    public boolean isExecutable() {
        if (gadget.isBusy()) {
            return false;
        }
        Object model = this.gadget.getDocument();
        if (model == null) {
            return false;
        }
        return true;
    }

    protected void perform() {
        final FileOutputStream output = (FileOutputStream) provider.provide(gadget.getDocument());
        // A null stream from the provider means no target was chosen, so no task starts.
        if (output != null) {
            new CsvWriteTask(
                    gadget, gadget, output, gadget.messageSink, gadget.encodingSettings.get(), ",", "\n")
                    .start();
        }
    }

    final DocumentFormModel gadget;
    final com.misalia.basis.util.function.Provider provider;
}
