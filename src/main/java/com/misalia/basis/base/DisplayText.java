package com.misalia.basis.base;

import com.misalia.basis.message.LocalizedText;

/**
 * The localized name of a task or command, shown to users and written to the log.
 */
public interface DisplayText extends LocalizedText {
}
