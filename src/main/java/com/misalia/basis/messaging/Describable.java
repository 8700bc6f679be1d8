package com.misalia.basis.messaging;

import com.misalia.basis.message.LocalizedText;

/**
 * Something that a list or a tree shows by a text of its own in the user's language.
 */
public interface Describable extends LocalizedText {
}
