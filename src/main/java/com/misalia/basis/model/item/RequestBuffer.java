package com.misalia.basis.model.item;

import com.misalia.basis.kernel.text.TextSource;

/**
 * The text source that the parsers of one add-in request share while they read its lines.
 */
public final class RequestBuffer implements TextSource {
}
