/*
 * Detects a stream's encoding from its leading byte-order mark by trying the EncodingAndBOM
 * candidates in order, and falls back to UTF-8.
 */
package com.misalia.requester.encoding;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

final class ByBOM {

    private static final Log LOG = LogFactory.getLog(ByBOM.class);

    static EncodingProcessorResult process(InputStream is) throws IOException {
        var pushbackIs = new PushbackInputStream(is, BOM.MAX_BOM_LENGTH);
        for (var encodingAndBOM : BOM.EncodingAndBOM.ALL) {
            var buffer = new byte[encodingAndBOM.bom().length];
            var readLength = pushbackIs.readNBytes(buffer, 0, buffer.length);
            // Example: input FF FE 41 00 fails UTF-8, UTF-16BE and UTF-32LE, each read being
            // unread, then matches UTF-16LE, and the mark stays consumed.
            if (readLength == buffer.length && BOM.matchBom(buffer, encodingAndBOM.bom())) {
                LOG.info("BOM found: " + encodingAndBOM.encoding());
                return new EncodingProcessorResult(pushbackIs, encodingAndBOM.encoding());
            } else {
                // Earlier reads are always unread, so zero bytes here means the input is empty.
                if (readLength == 0) {
                    LOG.info("File is empty, treating as UTF-8.");
                    break;
                }
                pushbackIs.unread(buffer, 0, readLength);
            }
        }

        return new EncodingProcessorResult(pushbackIs, "UTF-8");
    }
}
