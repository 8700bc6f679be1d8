package com.misalia.app.domain.model.tables;

import com.misalia.basis.text.label.Language;

import java.io.Serializable;
import java.util.List;

/**
 * A translation table as the translation screens edit it: its definition and rows, its language and
 * its flags.
 */
public interface Table extends Serializable {

    TableDefinition getDefinition();

    List<?> getRows();

    void setLanguage(Language language);

    boolean isLanguageEditable();

    boolean isActive();

    void setActive(boolean active);

    boolean isActiveEditable();

    boolean isChecked();

    void setChecked(boolean checked);

    boolean isCheckedEditable();

    boolean isReadOnly();
}
