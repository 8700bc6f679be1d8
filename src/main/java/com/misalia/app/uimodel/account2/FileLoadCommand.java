/*
 * Imports a contract from a stream. The converter supplies the input stream, which is read as
 * UTF-8, wrapped in a ReaderTranslator and passed to the form model's translator; the action that
 * comes back does the actual load. The command is executable whenever a contract is loaded.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.basis.util.lang.Converter;
import com.misalia.basis.validation.ValidationException;
import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.common.ui.ButtonAction;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class FileLoadCommand extends AbstractCommand {

    final Converter<InputStream, Object> source;

    final ContractFormModel owner;

    FileLoadCommand(ContractFormModel owner, Converter<InputStream, Object> source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public boolean isExecutable() {
        return owner.contract != null;
    }

    @Override
    public void execute() {
        // A non-blank description stops the import with a validation error, while a description of
        // only spaces counts as blank and passes.
        if (owner.contract.getDescription() != null
                && owner.contract.getDescription().trim().length() > 0) {
            throw new ValidationException(
                    Messages.logger.format("003", new Object[]{"fusion_place"})
            );
        }
        // The converter is called with null; a null stream ends the command without any error.
        final InputStream source = this.source.convert(null);
        if (source == null) {
            return;
        }
        final BufferedReader reader;
        try {
            // The charset-name constructor declares UnsupportedEncodingException, an IOException,
            // hence the catch; the Java platform always supports UTF-8.
            reader = new BufferedReader(new InputStreamReader(source, "UTF-8"));
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
        final ButtonAction load_action = owner.translator.translate(new ReaderTranslator(this, reader));
        // Runs the translated action straight away, in this call.
        load_action.execute();
    }

}
