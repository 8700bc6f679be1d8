package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.message.OperationResult;
import com.misalia.basis.validation.ValidationException;
import com.misalia.basis.util.lang.Converter;
import com.misalia.basis.util.io.Encoding;
import com.misalia.basis.util.io.IoUtils;
import com.misalia.app.common.ui.AbstractCommand;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Reads text from a stream chosen for the current document. If a file is chosen as well, the text is copied to it.
 */
class TextImportTask extends AbstractCommand {
    final Converter streamReader;
    final Converter fileReader;
    final FormGadgetModel owner;

    TextImportTask(FormGadgetModel owner, Converter streamReader, Converter fileReader) {
        this.owner = owner;
        this.streamReader = streamReader;
        this.fileReader = fileReader;
    }

    @Override
    public boolean isExecutable() {
        return owner.canSave();
    }

    protected void performAction() {
        // Without a table there is nothing to import into. The message is logged and also thrown
        // as a ValidationException.
        if (owner.getTable() == null) {
            final OperationResult message = FormMessages.LOGGER.message("017", new Object[]{owner.getCurrentData()});

            owner.secondaryFormat.log(message);
            throw new ValidationException(message);
        }

        try {
            final InputStream consoleStream = (InputStream) streamReader.convert(owner.currentDocument);

            // A null stream means no stream was chosen, and the import stops without error.
            if (consoleStream == null) return;

            // The copy file is optional. Without it no copy is written and the name passed on is
            // null.
            final File file = (File) fileReader.convert(owner.currentDocument);
            final String name = file == null ? null : file.getAbsolutePath();

            final Encoding encoding = owner.options.loadEncoding();
            // Input and copy use the same configured charset. Both are handed to ReadTask and are
            // not closed here, except that the input is closed if the copy file cannot be opened.
            final BufferedReader input = new BufferedReader(new InputStreamReader(consoleStream, encoding.getCharset()));

            final BufferedWriter copy;
            try {
                copy = file == null ? null : new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), encoding.getCharset()));
            } catch (FileNotFoundException e) {
                IoUtils.closeQuietly(input);
                throw e;
            }

            new ReadTask(owner, owner, owner.context.getMinSeverity(), owner.getSupportedFormats(), encoding, input, copy, name, owner.secondaryFormat).start();
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
