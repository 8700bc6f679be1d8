/*
 * Wraps a ledger view as a matrix cell: nearly every accessor forwards straight to the inherited
 * localLedger, and this class adds construction checks, a protection flag fixed once from the cell
 * context, and encoding of the text that subclasses supply through getRawText. The protection
 * level read from the ledger is combined with PROTECTED when the context is flagged. flush
 * consults that combined level before resetting the ledger, so a flagged cell is reset only if the
 * combination still reports a writable level.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.localledger.LedgerView;
import com.misalia.app.common.localledger.ProtectionLevel;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;
import com.misalia.basis.number.Decimal;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.logging.LocalizedName;

import java.util.Collections;
import java.util.List;

abstract class MatrixCell extends AbstractCell
{
    /*========================================================================*\
    ||                                Constants                               ||
    \*========================================================================*/

    /**
     * The class of this cell.
     */
    private static final Class cellClass = MatrixCell.class;

    /**
     * The object that manages logging for this cell.
     */
    private static final LocalizedName log = new LocalizedName(cellClass);

    /*========================================================================*\
    ||                         Fields and Properties                          ||
    \*========================================================================*/

    /**
     * Is this data cell protected.
     */
    private final boolean isProtected;

    /*========================================================================*\
    ||                             Initialization Methods                     ||
    \*========================================================================*/

    /**
     * Create the cell.
     */
    protected MatrixCell(CellMatrix matrix, ElementPair index, CellContext cellContext, LedgerView input)
    {
        super(matrix, cellContext, index, input);
        // verify the arguments
        ArrayUtil.checkNotNull(matrix, cellClass, "PlainCell", "cellMatrix");
        // Both the matrix and the ledger view must be non-null; each check is given this class and
        // the parameter name to report.
        ArrayUtil.checkNotNull(input, cellClass, "PlainCell", "ledgerCell");
        // initialize invariants
        this.isProtected = cellContext.isFlagged();
    }

    /*========================================================================*\
    ||                           Interface Implementation                     ||
    \*========================================================================*/

    @Override
    public final String getName()
    {
        // Subclasses return unencoded text from getRawText; the name handed out is always its
        // Charsets-encoded form.
        return Charsets.encode(getRawText());
    }

    /**
     * Get the unencoded name or text of this cell.
     */
    public abstract String getRawText();

    @Override
    public boolean isDirty()
    {
        // A locked ledger entry is what marks this cell as dirty.
        return localLedger.isLocked();
    }

    @Override
    public List<Item> getLines()
    {
        // Matrix cells keep no list of lines; only the current line, held by the ledger view, is
        // tracked.
        return Collections.emptyList();
    }

    @Override
    public final Item getCurrentLine()
    {
        return localLedger.getCurrentItem();
    }

    @Override
    public void setCurrentLine(Item n)
    {
        localLedger.setCurrentItem(n);
    }

    @Override
    public final DimensionType getHeight()
    {
        return localLedger.getScope();
    }

    @Override
    public final ProtectionLevel getProtectionLevel()
    {
        // The ledger's own state is the starting point, and a flagged context can only pass it
        // through mostRestrictive with PROTECTED, never replace it outright.
        ProtectionLevel protectionLevel = localLedger.getState();
        if (isProtected)
        {
            protectionLevel = ProtectionLevel.PROTECTED.mostRestrictive(protectionLevel);
        }
        return protectionLevel;
    }

    @Override
    public final Label getBeginDate()
    {
        return localLedger.getLabel();
    }

    @Override
    public final LabelList getEndDate()
    {
        return localLedger.getTuple();
    }

    @Override
    public final boolean isReady()
    {
        // Always false for a matrix cell, whatever the ledger holds.
        return false;
    }

    @Override
    public final void detach(Decimal precision)
    {
        // The precision is passed to the ledger view's accepts method; the cell keeps no copy of
        // it.
        localLedger.accepts(precision);
    }

    @Override
    public final void flush()
    {
        // Reset happens only when the combined level, flagged-context check included, allows
        // writing; otherwise flush does nothing.
        if(getProtectionLevel().isWritable()) localLedger.reset();
    }
}
