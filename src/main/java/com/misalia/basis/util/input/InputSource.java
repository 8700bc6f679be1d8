package com.misalia.basis.util.input;

import com.misalia.basis.util.lang.Converter;

import java.io.InputStream;

/**
 * Where a command reads its input from: converting (the argument is the caller's context, which
 * may be null) opens the stream, or gives null when there is nothing to read. The caller closes the
 * stream.
 */
@FunctionalInterface
public interface InputSource extends Converter<InputStream, Object>, com.misalia.basis.util.lang.Producer<InputStream, Object> {

}
