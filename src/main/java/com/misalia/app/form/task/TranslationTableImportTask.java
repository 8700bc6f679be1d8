package com.misalia.app.form.task;

import java.util.Collections;

import com.misalia.app.impl.ledger.translation.TranslationTableDataImpl;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.csv.ColumnHandler;
import com.misalia.basis.util.csv.CsvCommandImporter;
import com.misalia.app.common.fieldspec.TranslationRuleBuilder;

/**
 * Imports translation table commands from a text source.
 */
public class TranslationTableImportTask extends CsvCommandImporter<TranslationRuleBuilder> {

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

    private TranslationTableDataImpl translationTable;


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
        TranslationTableDataImpl translationTable,
        CommandContext display,
        Runnable nextTask
    ) {
        // No parameter names are declared up front; parameters for ADD-TRANSLATION-RULE are
        // resolved in createChildHandler instead.
        super(
            commands,
            Collections.emptyList(), // params
            display,
            nextTask);
        this.translationTable = translationTable;
    }


    @Override
    protected Message getHeaderDescription() {
        return ActionCodes.logger.message("010");
    }

    @Override
    protected Message getFooterDescription() {
        return ActionCodes.logger.message("011");
    }

    @Override
    protected boolean isKnownKey(String paramName) {
        return false;
    }

    @Override
    protected TranslationRuleBuilder importRow(String[] values) {

        // CLEAR yields no result because its effect happens in onFinish. Unrecognised commands
        // also yield null.
        if (clearCommand.equals(command)) {
            return null;
        }
        else if (addRuleCommand.equals(command)) {
            // The rule returned by addRule is the object that the field setters from createRuleHandler
            // then fill in.
            return translationTable.getRuleSet().getRulePool().addNew();
        }
        else {
            return null;
        }
    }


    @Override
    protected Object convertRow(String[] values) {
        return importRow(values);
    }

    @Override
    public String[] getColumnNames() {
        return noArgs;
    }

    @Override
    protected ColumnHandler createChildHandler(
        String paramName,
        String paramValue
    ) {

        // CLEAR takes no parameters, so any parameter given with it is reported as unknown.
        if (clearCommand.equals(command)) {
            ignoreColumn(paramName);
            return null;
        }
        else if (addRuleCommand.equals(command)) {
            return createRuleHandler(paramName, paramValue);
        }
        else {
            return null;
        }
    }

    @Override
    protected boolean isClearKey(String commandName) {
        return clearCommand.equals(commandName);
    }

    @Override
    protected void onFinish() {
        // Only CLEAR changes the table here; ADD has already taken effect in importRow.
        if (clearCommand.equals(command)) {
            translationTable.getRuleSet().getRulePool().clear();
        }
    }


    // Internals.

    private ColumnHandler createRuleHandler(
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
            ignoreColumn(paramName);
            return null;
        }
    }
}
