/*
 * Writes a translation table out as delimited command lines. The first line clears the table, the
 * second is an add-rule header naming the two code columns, and each rule then gets one add-rule
 * detail line with both codes quoted. write calls the helpers in that order, counts every line
 * written, and shows a start and an end message on the display. The end message with the count is
 * shown even when writing fails.
 */
package com.misalia.app.form.task;

import java.io.IOException;

import com.misalia.app.common.fieldspec.TranslationRuleBuilder;
import com.misalia.app.api.ledger.translation.TranslationTableData;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.util.text.TextUtil;

import lombok.SneakyThrows;

/**
 * Writes the text source used to configure a translation table.
 */
public final class TranslationTableWriter {

    /**
     * Keyword for translation table reset command.
     */
    private static final String clearTableKeyword
        = "CLEAR-TRANSLATION-TABLE";

    /**
     * Keyword for adding a translation rule to the translation table.
     */
    private static final String addRuleKeyword
        = "ADD-TRANSLATION-RULE";

    private final TranslationTableData translationTable;
    private final Appendable output;
    private final char delimiter;
    private final CommandContext display;
    /**
     * Number of lines written so far, counting the clear and header lines. It is reset at the
     * start of every write, so a table with two rules ends at 4.
     */
    private int count;


    public TranslationTableWriter(
        TranslationTableData translationTable,
        Appendable output,
        char delimiter,
        CommandContext displayDelegate
    ) {
        this.translationTable = translationTable;
        this.output = output;
        this.delimiter = delimiter;
        this.display = displayDelegate;
    }


    /**
     * Writes the table.
     */
    public void write() {

        count = 0;

        display.show(
            ActionCodes.logger.message("008"));

        try {
            writeClear();
            writeHeader();
            for (TranslationRuleBuilder entry : translationTable.getRules()) {
                writeRule(entry);
            }
        }
        catch (IOException e) {
            // An IOException from the Appendable, including one rethrown from writeRule, surfaces
            // as an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
        finally {
            // This runs in finally, so the count reported is the number of lines written before
            // any failure.
            display.show(
                ActionCodes.logger
                    .format("009", new Object[]{count}));
        }
    }


    // Internals.

    private void writeClear()
    throws IOException {
        output.append(clearTableKeyword);
        count++;
    }

    private void writeHeader()
    throws IOException {
        // Each line after the first starts with a newline instead of ending with one, so the
        // output has no trailing newline.
        output.append('\n');
        output.append(addRuleKeyword)
            .append(delimiter).append("HDR").append(delimiter)
            .append("CODE_TO_TRANSLATE").append(delimiter)
            .append("TRANSLATED_CODE");
        count++;
    }

    /**
     * SneakyThrows lets writeRule throw an IOException without declaring it, and write's catch
     * still receives it.
     */
    @SneakyThrows
    private void writeRule(TranslationRuleBuilder rule) {
        output.append('\n');
        // With delimiter ',' and a rule mapping A to B, this writes:
        // ADD-TRANSLATION-RULE,DTL,"A","B". Quotes inside a code are escaped before the value is
        // wrapped in quotes.
        output.append(addRuleKeyword)
            .append(delimiter).append("DTL").append(delimiter)
            .append('"')
            .append(TextUtils.escapeCsvQuotes(TextUtil.valueOf(rule.getSourceCode())))
            .append('"').append(delimiter)
            .append('"')
            .append(TextUtils.escapeCsvQuotes(TextUtil.valueOf(rule.getTargetCode())))
            .append('"');
        count++;
    }
}
