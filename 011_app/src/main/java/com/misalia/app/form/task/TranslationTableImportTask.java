package com.misalia.app.form.task;

import java.util.Collections;

import com.misalia.app.domain.core.submission.TranslationTable;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.importer.ImportTask;
import com.misalia.basis.util.importer.ParamHandler;

/**
 * Imports translation table commands from a text source.
 */
public class TranslationTableImportTask extends ImportTask {

    /**
     * Keyword for translation table reset command.
     */
    static final String clearCommand = "CLEAR-TRANSLATION-TABLE";

    /**
     * Keyword for adding a translation rule to the translation table.
     */
    static final String addRuleCommand = "ADD-TRANSLATION-RULE";


    /**
     * These keywords must stay equal to the ones TranslationTableWriter writes, so its output can
     * be imported back.
     */
    private static final String[] commands = {
        clearCommand,
        addRuleCommand
    };

    /**
     * A single zero-length array is shared by every getArgs call; having no elements, it cannot be
     * altered.
     */
    private static final String[] noArgs = new String[0];

    private TranslationTable translationTable;


    /**
     * Creates a new import procedure to reset and/or update the translation table.
     *
     * @param translationTable
     *    The object representation of the translation table
     *    that the imported commands are applied to.
     * @param display
     *    The monitor handed to the import procedure.
     * @param nextTask
     *    The runnable handed to the import procedure.
     */
    public TranslationTableImportTask(
        TranslationTable translationTable,
        CommandContext display,
        Runnable nextTask
    ) {
        // No parameter names are declared up front; parameters for ADD-TRANSLATION-RULE are
        // resolved in handleParam instead.
        super(
            commands,
            Collections.emptyList(), // params
            display,
            nextTask);
        this.translationTable = translationTable;
    }


    protected Message getTitle() {
        return IoLogging.entry.message("010");
    }

    protected Message getDescription() {
        return IoLogging.entry.message("011");
    }

    protected boolean needsValue(String paramName) {
        return false;
    }

    @Override
    protected Object buildResult(String[] values) {

        // CLEAR yields no result because its effect happens in applyChanges. Unrecognised commands
        // also yield null.
        if (clearCommand.equals(currentCommand)) {
            return null;
        }
        else if (addRuleCommand.equals(currentCommand)) {
            // The rule returned by addRule is the object that the field setters from createHandler
            // then fill in.
            return translationTable.getRules().addRule();
        }
        else {
            return null;
        }
    }


    @Override
    public String[] getArgs() {
        return noArgs;
    }

    @Override
    protected ParamHandler handleParam(
        String paramName,
        String paramValue
    ) {

        // CLEAR takes no parameters, so any parameter given with it is reported as unknown.
        if (clearCommand.equals(currentCommand)) {
            reportUnknownParam(paramName);
            return null;
        }
        else if (addRuleCommand.equals(currentCommand)) {
            return createHandler(paramName, paramValue);
        }
        else {
            return null;
        }
    }

    @Override
    protected boolean isClearCommand(String commandName) {
        return clearCommand.equals(commandName);
    }

    @Override
    protected void applyChanges() {
        // Only CLEAR changes the table here; ADD has already taken effect in buildResult.
        if (clearCommand.equals(currentCommand)) {
            translationTable.getRules().clear();
        }
    }


    // Internals.

    private ParamHandler createHandler(
        String paramName,
        String paramValue
    ) {
        // Parameter names match the header columns that TranslationTableWriter writes.
        if ("CODE_TO_TRANSLATE".equals(paramName)) {
            return new CodeToTranslateHandler(this);
        }
        else if ("TRANSLATED_CODE".equals(paramName)) {
            return new TranslatedCodeHandler(this);
        }
        else {
            reportUnknownParam(paramName);
            return null;
        }
    }
}
