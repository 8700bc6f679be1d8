package com.misalia.app.common.binding;

/**
 * The detail that a titled panel shows after its title (the name of the object the panel edits).
 * The panel binds it as a label, so an implementation is also a {@link ValueSource}.
 */
public interface DetailSource {

    /** The detail's value now, appended to the title as it is. */
    Object getValue();
}
