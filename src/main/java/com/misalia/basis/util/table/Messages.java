package com.misalia.basis.util.table;

import com.misalia.basis.label.LabelResources;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageRegistry;
import com.misalia.basis.xmlmessages.Catalogs;

/**
 * Package-internal message catalog.
 */
public final class Messages {

    // the catalog to use for package classes
    private static final Class OWNER_CLASS = Messages.class;
    /**
     * Shared by the package classes for every report. The MSG_ codes below are keys into this
     * catalog, and each message is built with the arguments listed in its constant's comment.
     * Changing a code breaks its lookup, and a message expecting arguments must be fetched with
     * getMessage, not getPlainMessage.
     */
    static final MessageRegistry CATALOG = Catalogs.forClass(OWNER_CLASS, LabelResources.INSTANCE);

    /** A row with a single-row key has more than one cell; argument: the key. */
    public static final String MSG_SINGLE_KEY_EXTRA = "027";

    /** A row has no cell after its key. */
    public static final String MSG_HEADER_MISSING = "028";

    /** A row has an unsupported key; argument: the key. */
    public static final String MSG_UNKNOWN_KEY = "029";

    /** A row has an unknown row type; argument: the row type. */
    public static final String MSG_UNKNOWN_TYPE = "030";

    /** A required header column has no parameters; argument: the column name. */
    public static final String MSG_INVALID_HEADER = "033";

    /** A column value is invalid; argument: the value. */
    public static final String MSG_INVALID_COLUMN = "034";

    /** A required column is missing; argument: the column name. */
    public static final String MSG_MISSING_COLUMN = "035";

    /** The row has more columns than the header. */
    public static final String MSG_TOO_MANY_CELLS = "036";

    /** The row key does not match; arguments: the row key, the record key. */
    public static final String MSG_DUPLICATE_KEY = "037";

    /** A value is not {@code TRUE} or {@code FALSE}; arguments: property name, the text. */
    public static final String MSG_INVALID_BOOLEAN = "038";

    /** Progress report; argument: the number of rows read. */
    public static final String MSG_ROW_PROGRESS = "039";

    /** A detail row precedes any header row; argument: the row key. */
    public static final String MSG_DETAIL_BEFORE_HEADER = "040";

    /** An empty message array. */
    static final Message[] NO_MESSAGES = new Message[0];
}
