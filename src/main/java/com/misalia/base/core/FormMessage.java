package com.misalia.base.core;

/**
 * A message about a document spec's element (the spec editor's check): a {@link
 * com.misalia.basis.message.FormMessage}.
 */
public interface FormMessage extends com.misalia.basis.message.FormMessage {
}
