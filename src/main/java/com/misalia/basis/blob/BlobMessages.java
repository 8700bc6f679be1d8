/*
 * Provides the package's shared log message source, built once from this class and the library
 * label, and the string codes that pick entries from it; BlobSaver wraps the source in its own
 * logger and passes these codes when it logs.
 */
package com.misalia.basis.blob;

import com.misalia.basis.xmlmessages.Catalogs;
import com.misalia.basis.logmessages.label.LibraryLabel;
import com.misalia.basis.message.MessageSource;

/** Log message catalog and message codes of this package. */
final class BlobMessages {

    /**
     * Declared before log because static fields initialize in textual order; placed after it, this
     * would still be null when Catalogs.forOwner runs.
     */
    private static final Class ownerClass = BlobMessages.class;
    static final MessageSource log =
            Catalogs.forOwner( ownerClass, LibraryLabel.INSTANCE );

    /** These are keys into the log catalog. */
    static final String INSERT_FAILED = "001";
    /**
     * Codes run from 001 to 021 with no repeats, since each selects one catalog entry.
     */
    static final String SQL_ERROR_WRAPPED = "002";
    static final String UNEXPECTED_ERROR = "003";
    static final String CONSTRAINT_FAILED = "004";
    static final String DUPLICATE_KEY = "005";
    static final String SQL_ERROR_DETAIL = "006";
    static final String ENTITY_NOT_FOUND = "007";
    static final String SESSION_CLOSED = "008";
    static final String LOCK_TIMEOUT = "009";
    static final String DEADLOCK = "010";
    static final String QUERY_FAILED = "011";
    static final String BATCH_FAILED = "012";
    static final String STALE_STATE = "013";
    static final String CONNECTION_LOST = "014";
    static final String TRANSACTION_FAILED = "015";
    /**
     * BlobSaver logs this at debug level with three format arguments: a class label, the store
     * name and the multiplicity.
     */
    static final String BLOB_SAVER_CREATED = "016";
    static final String BLOB_READ_FAILED = "017";
    static final String BLOB_DELETE_FAILED = "018";
    static final String BLOB_CHUNK_FAILED = "019";
    static final String SAVE_FAILED_CHAINED = "020";
    static final String SAVE_FAILED = "021";
}
