package com.misalia.app.domain.server.application;

import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.domain.core.ledger.FiscalYear;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.util.common.RowIndex;
import java.util.List;
import java.util.Map;

/**
 * The fiscal year table of one application: its rows, columns and revision. The domain's
 * FiscalYearTableService implements it.
 */
public interface FiscalYearTable {

    List<FiscalYear> getRows();

    RowIndex getRowIndex();

    List<FiscalYear> getDataRows();

    Map<Label, Label> getPreviousLabels();

    List<LabeledValue<EditionRole>> getColumns();

    FiscalYear getRowByLabel(Label label);

    FiscalYear getRowById(EditionRole key);

    int getRevision();
}

