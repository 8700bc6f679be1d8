/*
 * Prepares a stream for an encoding the caller names. The first processor whose accept matches
 * handles it, stripping a matching byte-order mark for UTF-8, UTF-16BE and UTF-16LE. Any name no
 * processor accepts, null included, returns the stream and name unchanged.
 */
package com.misalia.requester.encoding;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

final class ByEncoding {

    private static final List<Processor> processors = List.of(
            new UTF8(),
            new UTF16(),
            new Windows31J()
    );

    static EncodingProcessorResult process(InputStream is, String encoding) throws IOException {
        for (var processor : processors) {
            if (processor.accept(encoding)) {
                return processor.process(is, encoding);
            }
        }
        // Fallback
        return new EncodingProcessorResult(is, encoding);
    }

    /**
     * process is called only after accept returned true for the same name, so an implementation
     * can rely on a non-null name it accepted.
     */
    interface Processor {
        EncodingProcessorResult process(InputStream is, String encoding) throws IOException;

        boolean accept(String encoding);
    }

    private static class UTF8 implements Processor {
        @Override
        public EncodingProcessorResult process(InputStream is, String encoding) throws IOException {
            is = BOM.skipBom(is, BOM.UTF8);
            return new EncodingProcessorResult(is, encoding);
        }

        @Override
        public boolean accept(String encoding) {
            // Case-insensitive, so "utf-8" and "UTF-8" both match.
            return encoding != null && encoding.toUpperCase().equals("UTF-8");
        }
    }

    private static class UTF16 implements Processor {

        @Override
        public EncodingProcessorResult process(InputStream is, String encoding) throws IOException {
            // Plain UTF-16 keeps any mark in the stream; only the fixed-order names have theirs
            // removed.
            if (encoding.toUpperCase().equals("UTF-16")) {
                // Do nothing
                return new EncodingProcessorResult(is, encoding);
            }

            byte[] bom;
            if (encoding.toUpperCase().equals("UTF-16BE")) {
                bom = BOM.UTF16BE;
            } else if (encoding.toUpperCase().equals("UTF-16LE")) {
                bom = BOM.UTF16LE;
            } else {
                // Reached by names that start with UTF-16 but are neither variant, such as
                // UTF-16X, which accept lets through.
                throw new IllegalArgumentException("Unsupported encoding: " + encoding);
            }
            is = BOM.skipBom(is, bom);
            return new EncodingProcessorResult(is, encoding);
        }

        @Override
        public boolean accept(String encoding) {
            // Prefix match, so every UTF-16 name reaches process, including the ones it rejects.
            return encoding != null && encoding.toUpperCase().startsWith("UTF-16");
        }
    }

    private static class Windows31J implements Processor {

        /**
         * Returns the stream untouched, the same result as the fallback.
         */
        @Override
        public EncodingProcessorResult process(InputStream is, String encoding) {
            // Do nothing
            return new EncodingProcessorResult(is, encoding);
        }

        @Override
        public boolean accept(String encoding) {
            return encoding != null && encoding.toUpperCase().equals("WINDOWS-31J");
        }
    }
}
