/*
 * Action, enabled when the owner is saveable, that reads a document from CSV. It needs a table,
 * gets the input stream and an optional debug file from the two openers, and decodes both with the
 * page loader's CSV encoding. It then passes the reader, the debug writer and path, the minimum
 * severity and the supported formats to a DocumentReaderFactory, which it starts. A missing debug
 * target file is wrapped in RuntimeException.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.message.FormException;
import com.misalia.core.messages.FormMessage;
import com.misalia.basis.util.io.IoUtil;
import com.misalia.basis.util.io.TextEncoding;
import com.misalia.basis.util.lang.OperationFactory;
import com.misalia.framework.ui.action.Action2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

class ReadCsvTask extends Action2 {
    final OperationFactory inputOpener;
    final OperationFactory fileOpener;
    final FormGadgetModel owner;

    ReadCsvTask(FormGadgetModel owner,
                OperationFactory inputOpener, OperationFactory fileOpener) {
        this.owner = owner;
        this.inputOpener = inputOpener;
        this.fileOpener = fileOpener;
    }

    @Override
    public boolean isEnabled() {
        return owner.isSaveable();
    }

    public void execute() {
        // Without a table the error is added to the default point of view and also thrown, so
        // nothing is opened.
        if (owner.getTable() == null) {
            FormMessage errorMessage = Messages.INSTANCE.format(
                    "017", new Object[]{owner.getCurrentDescriptor()});
            owner.defaultPointOfView.add(errorMessage);
            throw new FormException(errorMessage);
        }

        try {
            InputStream inputStream = (InputStream) inputOpener.apply(owner.documentModel);
            // A null stream ends the action without a message.
            if (inputStream == null) return;

            // Optional file that receives a copy of what is read
            File debugFile = (File) fileOpener.apply(owner.documentModel);
            // The path stays null when no debug file was given.
            String debugFilePath = debugFile == null ? null : debugFile.getAbsolutePath();

            TextEncoding inputFormat = owner.pageLoader.getCsvFormat();

            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(inputStream, inputFormat.getCharset()));
            BufferedWriter debugWriter;
            try {
                // If the debug file cannot be opened, the reader is closed before rethrowing so
                // that the input stream is not left open.
                debugWriter = debugFile == null ? null
                        : new BufferedWriter(new OutputStreamWriter(
                        new FileOutputStream(debugFile), inputFormat.getCharset()));
            } catch (FileNotFoundException e) {
                IoUtil.close(reader);
                throw e;
            }


            DocumentReaderFactory factory =
                    new DocumentReaderFactory(owner, owner,
                            owner.context.getMinSeverity(), owner.getSupportedFormats(),
                            inputFormat, reader, debugWriter, debugFilePath,
                            owner.defaultPointOfView);

            factory.start();
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

}
