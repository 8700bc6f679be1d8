package com.misalia.app.common.localledger;

import com.misalia.app.common.period.PeriodRange;
import com.misalia.basis.number.Decimal;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.Charsets;

/**
 * Provides empty check and some implementation.
 */

final class TextCell
    extends ReadResult
{
    /**
     * Returns true, if the raw value of the line at the given period is empty.
     *
     * @param ledgerLine The {@link DerivedLedgerLine} containing the raw values.
     * @param period The period, at which the value must be accessed.
     * @return True, if the value is {@code null}, no string or an empty string.
     */

    static boolean isEmptyValue(
            final DerivedLedgerLine ledgerLine, final PeriodRange period )
    {
        // Non-string raw values, such as a number, also count as empty.
        final Object rawValue = ledgerLine.getRawValue( period );

        return rawValue == null ||
                !( rawValue instanceof String ) ||
                 ( (String) rawValue ).length() == 0;
    }

    @SuppressWarnings(
        { "AssignmentToCollectionOrArrayFieldFromParameter", "TypeMayBeWeakened" } )
    public TextCell(
            final DerivedLedgerLine line, final Label tags, final int planOrdinal,
            final PeriodRange period )
    {
        super( line, tags, planOrdinal, period );
    }
    
    @Override
    public boolean isNumeric()
    {
        return false;
    }

    /**
     * The text of this cell.
     */

    private String text;

    private String loadText()
    {
        // Reads the text only after ensureLoaded(); refresh() below fills it from the line's raw
        // value.
        ensureLoaded();

        return text;
    }

    @Override
    public final String getText()
    {
        // Unreadable cells return the UNAVAILABLE placeholder without loading the text.
        return !isReadable() ? Decimal.UNAVAILABLE.toString() : loadText();
    }

    /**
     * Every text is accepted.
     *
     * @param  key
     *
     * @return {@code true}
     */

    @Override
    public boolean isValidText( String key )
    {
        return true;
    }

    @Override
    public final boolean setText( String text )
    {
        if( isWritable() )
        {
            // Null or blank input is stored as null, so clearing a cell never leaves an empty or
            // blank string behind.
            if( Charsets.nullIfBlank( text ) == null )
            {
                text = null;
            }
            else
            {
               // Invalid characters become "?" before the text is compared and stored.
               text = Charsets.replaceInvalid( text, "?" );
            }

            // Returns false without writing when the normalized text equals the current text, so
            // an edit that changes nothing leaves the line untouched.
            if( ArrayUtil.isEqual( text, loadText() ) )
            {
                return false;
            }

            line.setRawValue( period, text );

            return true;
        }
        else
        {
            // Writing to a cell that is not writable throws instead of returning false.
            throw new IllegalStateException( "Cell not permitted to write. Access constraint is '" + //$NON-NLS-1$
                    getAccessConstraint() + "'." ); //$NON-NLS-1$
        }
    }

    @Override
    public final boolean setUnsignedValue( Decimal value )
    {
        // Text cells have no numeric value, so every numeric accessor throws.
        throw new UnsupportedOperationException( "TextCell.setUnsignedValue" ); //$NON-NLS-1$
    }

    @Override
    public final Decimal getUnsignedValue()
    {
        throw new UnsupportedOperationException( "TextCell.getUnsignedValue" ); //$NON-NLS-1$
    }
    
    @Override
    public Decimal getSignedValue()
    {
        throw new UnsupportedOperationException( "TextCell.getSignedValue" ); //$NON-NLS-1$
    }

    @Override
    final void refresh()
    {
        // The raw value must be null or a String, otherwise the cast throws ClassCastException.
        text = (String) line.getRawValue( period );
    }
}
