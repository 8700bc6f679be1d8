/*
 * Computes a line's rank for LedgerLine.computeRank, which passes this task to visitAncestors and
 * stores getRank in the shared rank array that each visited line's own computeRank also fills.
 */
package com.misalia.app.common.localledger;

import com.misalia.basis.util.callback.ArrayCallback;

/**
 * Computes the rank (dependency order) of the line.
 */
class RankTask implements ArrayCallback<DerivedLedgerLine> {

    final int[] rankArray;

    final LedgerLine line;


    // Highest rank seen among the visited lines.
    int  maxRank;


    public RankTask(
            final LedgerLine line,
            final LedgerLine point,
            final int[]      indexList
    ) {
        this.line = line;
        this.maxRank = 0;

        this.rankArray = indexList;
        this.point = point;
    }


    final LedgerLine point;

    public void apply( final DerivedLedgerLine o) {
        // Skips the starting line so that it is not ranked against itself.
        if  (o == point) {
            return;
        }

        final int obRank =   ((LedgerLine)o).computeRank(rankArray);
        maxRank = Math.max(maxRank, obRank);
    }


    @Override
    public void process( final DerivedLedgerLine o ) {
        apply(o);
    }



    /**
     * Visited ranks of 2 and 3 give 4, and no visited lines give 1.
     */
    int getRank() {
        return maxRank + 1;
    }

}
