package com.misalia.app.common.document;

import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.core.Localizable;

import java.util.Locale;

/**
 * 簡易版とフル機能版を表す列挙型です。
 */
public enum EditionType implements Localizable {
    /**
     * 簡易版を表します。
     */
    SIMPLE("ja;簡易版;en;Simple"),

    /**
     * フル機能版を表します。
     */
    FULL("ja;フル機能版;en;Full-featured");

    private final BaseLocalizedText description;

    /**
     * The description holds one text per language. getText returns the one BaseLocalizedText resolves
     * for the requested locale.
     */
    private EditionType(String description) {
        this.description = new BaseLocalizedText(description);
    }

    @Override
    public String getText(Locale locale) {
        return description.getText(locale);
    }
}
