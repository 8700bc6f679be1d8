package com.misalia.core.ui.function;

import com.misalia.basis.util.codec.Provider;

/**
 * Gives what a file chosen by the user holds (its content, or its name) for the object asked
 * about; nothing when the user chooses none.
 */
@SuppressWarnings("rawtypes")
public interface FileSource extends Provider {
}
