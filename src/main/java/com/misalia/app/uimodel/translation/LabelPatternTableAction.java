package com.misalia.app.uimodel.translation;

import com.misalia.app.api.ledger.translation.TranslationTableData;
import com.misalia.app.common.fieldspec.TranslationRuleBuilder;
import com.misalia.app.common.framework.Configuration;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.model.design.translation.TranslationTable;
import com.misalia.basis.util.collection.Pool;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;

/**
 * Replaces the rules of a translation table by the lines of text on the clipboard (a rule a line,
 * its pre and post patterns split by a tab), while the table and its owner may be edited.
 */
abstract class LabelPatternTableAction extends ButtonAction {

    private final PropertyOwner owner;

    private final LabelPatternTableModel patternTable;

    private final Configuration configuration;

    /**
     * Part of the key of the pattern table's rows, so that each paste builds them again.
     */
    private int pasteCount;

    LabelPatternTableAction(PropertyOwner owner, LabelPatternTableModel patternTable, Configuration configuration) {

        this.owner = owner;

        this.patternTable = patternTable;

        this.configuration = configuration;
    }

    /**
     * The table whose rules are replaced; null while none is loaded.
     */
    abstract TranslationTable getTranslationTable();

    /**
     * How many pastes have run.
     */
    int getSelection() {

        return this.pasteCount;
    }

    @Override
    public boolean isExecutable() {

        return this.getTranslationTable() instanceof TranslationTableData
                && this.patternTable.isEditable() && this.owner.isEditable();
    }

    @Override
    protected void perform() {

        String text;

        this.configuration.start();

        try {

            text = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);

        } catch (Exception e) {

            // Nothing that reads as text is on the clipboard.
            return;

        } finally {

            this.configuration.stop();
        }

        Pool<TranslationRuleBuilder> pool = ((TranslationTableData) this.getTranslationTable()).getRuleSet().getRulePool();

        pool.clear();

        for (String line : text.split("\r?\n")) {

            if (line.isEmpty()) {

                continue;
            }

            String[] patterns = line.split("\t", -1);

            TranslationRuleBuilder rule = pool.addNew();

            rule.setPrePattern(patterns[0]);

            rule.setPostPattern(patterns.length > 1 ? patterns[1] : "");
        }

        this.pasteCount++;

        this.owner.markModified();
    }
}
