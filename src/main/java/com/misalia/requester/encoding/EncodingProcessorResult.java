/*
 * Pairs the stream to read from with the encoding name to decode it.
 */
package com.misalia.requester.encoding;

import java.io.InputStream;

public record EncodingProcessorResult(InputStream inputStream, String encoding) {
}
