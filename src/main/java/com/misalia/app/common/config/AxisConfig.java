package com.misalia.app.common.config;

import com.misalia.basis.format.NumberFormatSpec;

/**
 * A document spec's default settings as the settings tab edits them: whether the flow's closing
 * and net balance may be written, the local ledger mask, the iterative reflection and its maximum
 * count, the periodical allocation and its scale, the number format and the data source. The document spec
 * ({@code document.DocumentSpec}) holds them.
 */
public interface AxisConfig {

    /** Whether the flow's closing and net balance may be written (flow-end-and-bal-net-writable). */
    boolean isEnabled();

    void setEnabled(boolean enabled);

    /** The local ledger's mask expression (local-mask). */
    String getLabel();

    void setLabel(String label);

    /** Whether reflection repeats (iterative-reflection-enabled). */
    boolean isFirstFlag();

    void setFirstFlag(boolean flag);

    /** The most times that reflection repeats (max-reflection-count). */
    int getIndex();

    void setIndex(int index);

    /** Whether values are allocated to periods (periodical-allocation-enabled). */
    boolean isSecondFlag();

    void setSecondFlag(boolean flag);

    /** The scale of the periodical allocation (periodical-allocation-scale). */
    int getCount();

    void setCount(int count);

    /** The document's number format. */
    NumberFormatSpec getNumberFormat();

    void setNumberFormat(NumberFormatSpec format);

    /** The data source: the source ledger (its key) and the members taken from it (its selection). */
    com.misalia.app.common.selector.Selector getParameterConfig();
}
