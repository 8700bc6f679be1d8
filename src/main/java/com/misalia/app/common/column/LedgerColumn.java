package com.misalia.app.common.column;

import com.misalia.lib.report.model.ReportKey;
import com.misalia.lib.report.model.ReportNameFormatter;

/**
 * A column of a ledger listing as its editor changes it: its key and name, whether it holds a
 * value and from which field, its expression and the translation table of its values.
 */
public interface LedgerColumn extends ColumnDefinition {

    void setKey(ReportKey key);

    void setName(ReportNameFormatter name);

    boolean isValue();

    void setValue(Boolean value);

    String getValueFieldKey();

    void setValueFieldKey(String key);

    String getExpression();

    void setExpression(String expression);

    ReportKey getTranslationTable();

    void setTranslationTable(ReportKey table);
}
