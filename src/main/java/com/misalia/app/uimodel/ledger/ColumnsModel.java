package com.misalia.app.uimodel.ledger;

import com.misalia.app.common.ui.ModelContext;

import java.util.List;

/**
 * The column settings of a report's ledger section, with the fields that its columns may read.
 */
public final class ColumnsModel extends com.misalia.app.common.model.UiModel {

    final com.misalia.app.common.config.ColumnSettings settings;

    final List<com.misalia.lib.report.model.ReportField> fields;

    ColumnsModel(com.misalia.app.common.config.ColumnSettings settings,
            List<com.misalia.lib.report.model.ReportField> fields, ModelContext context) {
        super(context);
        this.settings = settings;
        this.fields = fields;
    }
}
