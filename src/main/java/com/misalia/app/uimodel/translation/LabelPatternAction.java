package com.misalia.app.uimodel.translation;

import com.misalia.app.common.framework.Configuration;
import com.misalia.app.common.pattern.LabelPattern;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.model.design.translation.TranslationTable;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

/**
 * Copies the rules of a translation table to the clipboard: a line per rule, its pre and post
 * patterns split by a tab. The busy indicator runs while the text is placed on the clipboard.
 */
abstract class LabelPatternAction extends ButtonAction {

    private final Configuration configuration;

    LabelPatternAction(Configuration configuration) {

        this.configuration = configuration;
    }

    /**
     * The table whose rules are copied; null while none is loaded.
     */
    abstract TranslationTable getTranslationTable();

    @Override
    public boolean isExecutable() {

        return this.getTranslationTable() != null;
    }

    @Override
    protected void perform() {

        StringBuilder text = new StringBuilder();

        for (LabelPattern rule : this.getTranslationTable().getLabelPatterns()) {

            text.append(rule.getPrePattern()).append('\t').append(rule.getPostPattern()).append('\n');
        }

        StringSelection selection = new StringSelection(text.toString());

        this.configuration.start();

        try {

            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);

        } finally {

            this.configuration.stop();
        }
    }
}
