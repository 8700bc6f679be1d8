/*
 * Action that exports the owner's document as comma-separated CSV with LF line ends in the page
 * loader's CSV encoding. It is enabled only while the owner is unlocked and has a document.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.lang.OperationFactory;
import com.misalia.framework.ui.action.Action2;

import java.io.FileOutputStream;

class ExportCsvTask extends Action2 {
    final OperationFactory streamOpener;
    final FormGadgetModel owner;

    ExportCsvTask(FormGadgetModel owner, OperationFactory streamOpener) {
        this.owner = owner;
        this.streamOpener = streamOpener;
    }

    @Override
    public boolean isEnabled() {
        return (!owner.isLocked() && owner.getDocument() != null);
    }

    public void execute() {
        // streamOpener maps the document to an output stream, and a null stream ends the action
        // without writing.
        FileOutputStream exportStream = (FileOutputStream) streamOpener.apply(owner.getDocument());
        if (exportStream == null) return;
        // owner is passed twice, as the model and as the FormGadgetBase form.
        CsvWriteTask writeTask = new CsvWriteTask(owner, owner, exportStream,
                owner.defaultPointOfView, owner.pageLoader.getCsvFormat(), ",", "\n");
        writeTask.start();
    }
}
