package com.misalia.basis.stream;

import com.misalia.basis.message.Message;
import java.io.InputStream;

/**
 * Data that can be read as a stream, with messages that describe its segments.
 */
public interface StreamSource {

    Message[] getSegments();

    InputStream openStream();
}
