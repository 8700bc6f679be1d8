/*
 * Localizable scopes for document, column, row and cell specifications, each carrying three
 * capability flags. Column and row take a single label, only column allows expressions, and every
 * scope except the document is rangeable.
 */
package com.misalia.app.common.document;

import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.core.Localizable;

import java.util.Locale;

public enum SpecScope implements Localizable {
    /**
     * ドキュメント全体仕様を表します。
     */
    DOCUMENT("ja;ドキュメント全体仕様;en;Document Specification", false, false, false),

    /**
     * 列仕様を表します。
     */
    COLUMN("ja;列仕様;en;Column Specification", true, true, true),

    /**
     * 行仕様を表します。
     */
    ROW("ja;行仕様;en;Row Specification", true, false, true),

    /**
     * セル仕様を表します。
     */
    CELL("ja;セル仕様;en;Cell Specification", false, false, true);

    private final BaseLocalizedText description;
    private final boolean singleLabel;
    /**
     * Read only through isExpressionAllowed, which guards it with singleLabel.
     */
    private final boolean expressionAllowed;
    private final boolean rangeable;

    /**
     * The description holds texts per language and is read through BaseLocalizedText for the requested
     * locale.
     */
    private SpecScope(String description, boolean singleLabel, boolean expressionAllowed, boolean rangeable) {
        this.description = new BaseLocalizedText(description);
        this.singleLabel = singleLabel;
        this.expressionAllowed = expressionAllowed;
        this.rangeable = rangeable;
    }

    boolean isSingleLabel() {
        return singleLabel;
    }

    boolean isExpressionAllowed() {
        // Throws for DOCUMENT and CELL, whose singleLabel is false, so callers must check
        // isSingleLabel first. Of the two single-label scopes, only COLUMN returns true.
        if (!singleLabel) {
            throw new UnsupportedOperationException(
                    "Single-label cell range specifier can not be used in a cell expression.");
        }
        return expressionAllowed;
    }

    boolean isRangeable() {
        return rangeable;
    }

    @Override
    public String getText(Locale locale) {
        return description.getText(locale);
    }
}
