package com.misalia.basis.errors;

import com.misalia.basis.error.Issue;
import com.misalia.basis.message.Message;

/**
 * The messages of a class, looked up by their codes in the bundle of the class's package: as an
 * issue that stops an edit, as a message with its arguments, or as plain text.
 */
public interface Log {

    /** The issue of the code, with its arguments. */
    Issue create(String code, Object... args);

    /** The message of the code, with its arguments. */
    Message format(String code, Object... args);

    /** The text of the code's message, in the default locale. */
    String text(String code);
}
