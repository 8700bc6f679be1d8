/*
 * Matches a source key against a key tuple by comparing the source mapping for that key with the
 * target's lookup of the tuple, and logs each match as skipped.
 */
package com.misalia.app.common.localledger;

import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.logging.LocalizedName;

final class SkippedCellLogger extends CellLogger {

    SkippedCellLogger( CellContext source, CellContext target )
    {
        super( source, target, source );
    }

    @Override
    final boolean matchesKey( int key, int[] keys )
    {
        boolean result = ArrayUtil.equal(
                source.mapping.get( key ), target.lookup( keys ) );

        // The report is only built when the log is active.
        if ( result && skipLog.isActive() )
        {
            skipLog.report( "Skipped.", key, keys );
        }

        return result;
    }

    private static final Class ownerClass = SkippedCellLogger.class;
    private static final LocalizedName skipLog =
            new LocalizedName( ownerClass );
}
