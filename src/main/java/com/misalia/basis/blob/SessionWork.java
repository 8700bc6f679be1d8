/*
 * A unit of work run with a DbSession, as passed to SessionRunner.runWork.
 */
package com.misalia.basis.blob;

public interface SessionWork {

    void execute( final DbSession session );
}
