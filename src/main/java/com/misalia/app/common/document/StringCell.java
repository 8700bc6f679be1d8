/*
 * Text-valued matrix cell that caches the ledger view's name and re-reads it only when the
 * ledger's precision counter changes. Every text accessor calls refresh first, then returns the
 * cached text either raw or Charsets-encoded. Writes go back to the ledger as decoded text, while
 * the decimal side is empty for reading and unsupported for writing.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.textexp.StringValue;
import com.misalia.app.common.textexp.Value;
import com.misalia.app.common.localledger.LedgerView;
import com.misalia.app.common.mlgadgets.Notifier;
import com.misalia.basis.number.Decimal;
import com.misalia.basis.util.lang.Charsets;

abstract class StringCell extends MatrixCell
{
    /*========================================================================*\
    ||                         Fields and Properties                          ||
    \*========================================================================*/
    
    private String text;

    /**
     * Precision last seen when the text was read; it starts at zero, so a ledger whose precision
     * is zero on first use leaves text null until the precision changes.
     */
    private int textRevision;

    /*========================================================================*\
    ||                             Initialization Methods                     ||
    \*========================================================================*/

    /**
     * Create the cell.
     */
    public StringCell(CellMatrix matrix, ElementPair index, CellContext cellContext, LedgerView localLedger)
    {
        super(matrix, index, cellContext, localLedger);
    }

    /*========================================================================*\
    ||                            Inherited Public Methods                    ||
    \*========================================================================*/

    @Override
    protected final void refresh()
    {
        // Skipping the read when the revision matches keeps repeated getters from querying the
        // ledger name each time.
        if(textRevision == localLedger.getPrecision()) return;
        text = localLedger.getName();
        textRevision = localLedger.getPrecision();
    }

    @Override
    public Alignment getOutline()
    {
        return Alignment.LEFT;
    }

    @Override
    public String getRawText()
    {
        // update the name
        refresh();
        // return the name
        return text;
    }

    @Override
    public final String getTitle()
    {
        return getDescription();
    }

    @Override
    public String getDescription()
    {
        // fill the text with the cell name
        refresh();
        // Title and description share this encoded form, while getRawText returns the same cached
        // text unencoded.
        return Charsets.encode(text);
    }

    @Override
    public Value getTextSettings()
    {
        // The first StringValue argument is true only when the ledger view is not dirty.
        return new StringValue(!localLedger.isDirty(), getDescription());
    }

    @Override
    public final void writeTextWithStyle(String text, Notifier style)
    {
        // The style argument is ignored; the incoming text is decoded before it is handed to the
        // ledger's rejectsName.
        this.localLedger.rejectsName(Charsets.decodeText(text));
    }    
    
    @Override
    public final Decimal getSettings()
    {
        return Decimal.EMPTY;
    }

    @Override
    public final void attach(Decimal precision)
    {
        // String cells carry no decimal value, so setting one always throws while getSettings
        // returns Decimal.EMPTY.
        throw new UnsupportedOperationException("AbstractStringCell.setSignedUnscaledDecimal");
    }   
}
