package com.misalia.app.impl.model.ledger;

import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.api.model.ledger.FiscalYearRow;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

import java.io.Serializable;

/**
 * One row of a FiscalYearSnapshotImpl. The id is that of the stored fiscal year; a row added by
 * the editor has none.
 */
public class FiscalYearRowImpl implements FiscalYearRow, com.misalia.app.domain.design.model.LabelEntry, Serializable {

    private EditionRole id;
    private Label label;
    private LocalizedString name;

    @Override
    public boolean isNew() {
        return id == null;
    }

    @Override
    public EditionRole getId() {
        return id;
    }

    public void setId(EditionRole id) {
        this.id = id;
    }

    @Override
    public Label label() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    @Override
    public LocalizedString getName() {
        return name;
    }

    public void setName(LocalizedString name) {
        this.name = name;
    }

    /** The year's label, as the Manager's fiscal year page keys it. */
    @Override
    public Label getKey() {
        return label;
    }

    @Override
    public void setKey(Label key) {
        this.label = key;
    }

    /** Only a new year's label may be changed. */
    @Override
    public boolean isKeyEditable() {
        return isNew();
    }

    /** Sets the name to the text in the default locale. */
    @Override
    public void setText(com.misalia.basis.kernel.domain.LocalizedText text) {
        this.name = text == null ? null : LocalizedString.of(java.util.Locale.getDefault(), text.getText(java.util.Locale.getDefault()));
    }
}
