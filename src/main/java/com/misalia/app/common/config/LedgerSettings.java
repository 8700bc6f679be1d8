package com.misalia.app.common.config;

import com.misalia.lib.report.model.ReportBase;

/**
 * The settings of a report's ledger section: the ledger it shows, its listing, its columns, a
 * text, the range of rows and the title, total, group and subtotal lines.
 */
public interface LedgerSettings {

    boolean isEnabled();

    ReportBase getLedger();

    void setLedger(ReportBase ledger);

    ColumnSettings getTableSettings();

    ColumnSettings getColumnSettings();

    TextSetting getTextSetting();

    int getRangeValue();

    void setRangeValue(int value);

    boolean isTitleEnabled();

    void setTitleEnabled(boolean enabled);

    boolean isTotalEnabled();

    void setTotalEnabled(boolean enabled);

    boolean isGroupEnabled();

    void setGroupEnabled(boolean enabled);

    boolean isSubtotalEnabled();

    void setSubtotalEnabled(boolean enabled);
}
