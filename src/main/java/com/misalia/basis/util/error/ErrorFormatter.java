package com.misalia.basis.util.error;

import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.message.Message;
import com.misalia.basis.markup.CompositeText;

/**
 * Formats error messages in various ways.
 */
public final class ErrorFormatter {

    /** message code used to list the entire error dump */
    public static final String CODE_DETAILED = "001";

    /** ends each line of a trace */
    private static final char NEWLINE = '\n';


    /**
     * A detailed log entry, useful to log for debugging purposes.
     * @param chainBody the context information to be logged as information
     * @param error the root of the error chain
     * @param errorChain logic to interpret the chain
     * @return a detailed loggable dump
     */
    public static <E extends Exception, T> Message formatDetailed( final String chainBody, final E error, final ErrorChain<E, T> errorChain ) {

        final LocalizedText chainRow = buildChain( error, errorChain );

        // This starts from the link after the root, the same start buildChain uses.
        final T next           = errorChain.getNext( errorChain.getRoot( error ) );
        final int errorType         = errorChain.getDepth( next );
        final int errorCount        = errorChain.getCount( next );
        final LocalizedText traceText    = buildTrace( error, errorChain );

        // log full trace & setup

        return ErrorCodes.LOG.createMessage(
                CODE_DETAILED,
                chainBody,
                errorType,
                errorCount,
                chainRow,
                traceText
        );
    }


    /**
     * Formats a simple informational message.
     * @param chainBody body of the message to include in the formatted output
     * @return see description
     */
    public static Message formatMessage( final String chainBody ) {
        return ErrorCodes.LOG.createMessage( ErrorCodes.CODE_SHORT, chainBody );
    }





    // internal utilities

    /**
     * Prints the node paths of an error chain as a table, one path per line.
     * Each cell of a path is an index into the node names.
     * @param error the error whose paths are printed
     * @param errorChain logic to analyze the error chain
     * @return a textual representation of the paths
     */
    private static <E extends Exception, T> LocalizedText buildTrace(
            final E error,
            final ErrorChain<E, T> errorChain
    ) {

        final String[] names    = errorChain.getNames( error );
        final int[][] paths  = errorChain.getPaths( error );
        final CompositeText trace  = new CompositeText();

        for ( int i = 0 ; i < paths.length ; i++ ) {

            // Each path row is indented by four spaces.
            trace.append( "    " );

            // print the tree path as indicated by the int array
            for ( int j = 0 ; j < paths[i].length ; j++ ) {
                // Each cell indexes names. For example, paths {{2,1,0},{3,1}} print names 2 1 0,
                // then names 3 1 followed by "...".
                trace.append( errorChain.lookup( names[ paths[i][j] ] ) ).append( " " );
            }

            // if the path does not end at index zero, add ellipsis
            if ( paths[i][ paths[i].length - 1 ] != 0 ) {
                trace.append( "..." );
            }

            trace.append( NEWLINE );
        }
        return trace;
    }


    /**
     * Creates an exception chain body.
     * @param error for which a chain body will be formatted
     * @param errorChain logic to analyze the error chain
     * @return text that details the causal chain
     */
    private static <E extends Exception, T> LocalizedText buildChain( final E error, final ErrorChain<E, T> errorChain ) {

        final String[] names    = errorChain.getNames( error );
        final int[][] paths  = errorChain.getPaths( error );
        final int maxLength  = maxRowLength( paths );
        final T root           = errorChain.getNext( errorChain.getRoot( error ) );
        final CompositeText chainBody  = new CompositeText();
        T current           = root;

        // The walk takes at most as many steps as the longest path. It stops at the first link
        // with index 0 and prints names[0] for it instead of its text.
        for ( int i = 0 ; i < maxLength ; ++i ) {
            if ( i != 0 ) {
                chainBody.append( ' ' );
            }
            if ( errorChain.getIndex( current ) == 0 ) {
                chainBody.append( errorChain.lookup( names[0] ) );
                break;
            }
            chainBody.append( errorChain.lookup( errorChain.getText( current ) ) );
            current = errorChain.getNext( current );
        }

        return chainBody;
    }


    /**
     * Finds the maximum length of all rows in given array.
     * @param paths tabular data
     * @return the largest row length in the array
     */
    private static int maxRowLength( final int[][] paths ) {
        // With no rows this returns 0, so buildChain appends nothing.
        int maxLength = 0;
        for ( int i = 0 ; i < paths.length ; i++ ) {
            maxLength = Math.max( paths[i].length, maxLength );
        }
        return maxLength;
    }

}
