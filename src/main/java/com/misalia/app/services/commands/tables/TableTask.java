package com.misalia.app.services.commands.tables;

import com.misalia.app.api.ledger.translation.TranslationTableData;
import com.misalia.app.common.fieldspec.TranslationRuleBuilder;
import com.misalia.app.common.ui.BackgroundTask;
import com.misalia.app.domain.model.tables.Table;
import com.misalia.basis.util.collection.Pool;
import com.misalia.basis.util.concurrent.Task;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;

/**
 * Replaces the rows of a translation table by the lines of delimited text on the clipboard (as
 * {@link TableWriter} writes them), then runs the follow-up: the text is read in the background.
 */
public class TableTask extends BackgroundTask<String, Object> implements Task {

    private final Table table;
    private final Clipboard clipboard;
    private final Runnable followUp;

    public TableTask(final Table table, final Clipboard clipboard, final Runnable followUp) {
        this.table = table;
        this.clipboard = clipboard;
        this.followUp = followUp;
    }

    @Override
    public boolean prepare() {
        return table instanceof TranslationTableData;
    }

    @Override
    public String doInBackground() {
        try {
            return (String) clipboard.getData(DataFlavor.stringFlavor);
        } catch (Exception e) {
            // Nothing that reads as text is on the clipboard.
            return null;
        }
    }

    @Override
    public void onSuccess(final String text) {
        if (text == null) {
            return;
        }
        final Pool<TranslationRuleBuilder> pool = ((TranslationTableData) table).getRuleSet().getRulePool();
        pool.clear();
        for (final String line : text.split("\r?\n")) {
            if (line.isEmpty()) {
                continue;
            }
            final String[] patterns = line.split("\t", -1);
            final TranslationRuleBuilder rule = pool.addNew();
            rule.setSourceCode(patterns[0]);
            rule.setTargetCode(patterns.length > 1 ? patterns[1] : "");
        }
        followUp.run();
    }
}
