/*
 * CSV write task that opens the written file after a successful write, through the OpenCsvTask
 * that created it. Its model owner is that task's FormGadgetModel.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.core.messages.AccountStore;
import com.misalia.basis.util.io.TextEncoding;
import com.misalia.app.common.ui.FormGadgetBase;

import java.io.File;
import java.io.FileOutputStream;

class ExportCsvAndOpenTask extends CsvWriteTask {
    final File file;
    final OpenCsvTask owner7;

    ExportCsvAndOpenTask(OpenCsvTask owner7, FormGadgetBase form, FileOutputStream exportStream, AccountStore defaultPov, TextEncoding format, String delimiter, String newline, File logFile) {
        super(owner7.owner, form, exportStream, defaultPov, format, delimiter, newline);
        this.owner7 = owner7;
        this.file = logFile;
    }

    @Override
    public void onSuccess(Integer result) {
        super.onSuccess(result);
        // Opening runs only on success and after super, so the result messages are logged and the
        // form refreshed first.
        owner7.openCsv(file);
    }
}
