package com.misalia.basis.blob;

import java.sql.Connection;

/**
 * Invoked with the session's connection both before commit and after rollback. Returning true
 * requests a flush.
 */
public interface ConnectionCallback {

        /**
                @return True if flush should take place after invocation.

                @param cn
                JDBC connection object owning the managed session

                @param beforeCommit
                True if called before the transaction is committed, false
                if called after it is rolled back
        */
        boolean apply(
                Connection cn,
                boolean beforeCommit );
}
