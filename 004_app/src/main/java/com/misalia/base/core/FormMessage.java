package com.misalia.base.core;

/**
 * A message about a document spec's element (009's spec editor's check): a
 * {@link com.misalia.basis.message.FormMessage} under that name.
 */
public interface FormMessage extends com.misalia.basis.message.FormMessage {
}
