package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.MemberSet;

import com.misalia.app.common.document.DocumentContext2;
import com.misalia.basis.number.Decimal;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;

/**
 * Read-only view of a ledger cell.
 */
public interface LedgerView {
    // Gets label of the ledger.
    public com.misalia.basis.label.Label getLabel();

    // Gets cell coordinates.
    public com.misalia.app.common.dimension.model.LabelList getTuple();

    /**
     * Returns the cell's LedgerCellId, whatever the getter name suggests.
     */
    public LedgerCellId getTransformer();

    public ProtectionLevel getState();

    public boolean isClosed();

    // Gets true if the cell is read-only.
    public boolean isReadOnly();

    // Gets true if the cell is dirty.
    public boolean isDirty();

    /**
     * Dimension type of the cell's scope.
     */
    public com.misalia.app.common.dimension.model.DimensionType getScope();

    // Gets true if the cell value is flagged.
    public boolean isFlagged();

    // Gets the name of the cell.
    public String getName();

    // Tells whether `name` is acceptable as the name of the cell.
    public boolean acceptsName(String name);

    // Tells whether `name` is not acceptable as the name of the cell.
    public boolean rejectsName(String name);

    public void reset();

    public boolean isValid();

    public boolean isLocked();

    // Gets items available for assignment to the cell.
    public List<com.misalia.basis.model.core.Item> getItems();

    // Gets item currently assigned to the cell.
    public com.misalia.basis.model.core.Item getCurrentItem();

    public void setCurrentItem(com.misalia.basis.model.core.Item item);

    public boolean accepts(Decimal format);

    public Decimal getDefaultFilter();

    public Decimal getFallbackFilter();

    // Formats a number according to the specified settings.
    public String format(DocumentContext2 context, BigDecimal num, int precision, RoundingMode rounding, boolean grouped,
            Locale locale);

    /**
     * Takes grouped first and adds intSep and integerOnly. It otherwise shares the parameters of
     * format, in the same relative order with locale last, so arguments cannot be passed through
     * positionally.
     */
    public boolean isFormatted(boolean grouped, String intSep, DocumentContext2 context, BigDecimal num,
            int precision, RoundingMode rounding, boolean integerOnly, Locale locale);

    /**
     * Returns the display mode of the cell.
     */
    public com.misalia.app.common.display.DisplayMode getSettings();

    public boolean isReady();

    public int getPrecision();

    public boolean isRounded();

    public boolean isSigned();

    public com.misalia.app.common.dimension.model.Member getPeriod();

    public boolean isVisible();
}
