/*
 * Holds the byte-order marks of UTF-8, UTF-16 and UTF-32 in both byte orders, with helpers to
 * match and skip them. ByBOM compares leading bytes against EncodingAndBOM.ALL through matchBom,
 * and ByEncoding calls skipBom to drop a known encoding's mark. Each wraps its input in a
 * PushbackInputStream so that bytes which do not match can be returned to the stream.
 */
package com.misalia.requester.encoding;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.List;

final class BOM {

    static final byte[] UTF8 = new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF};

    static final byte[] UTF16BE = new byte[]{(byte) 0xFE, (byte) 0xFF};

    static final byte[] UTF16LE = new byte[]{(byte) 0xFF, (byte) 0xFE};

    static final byte[] UTF32BE = new byte[]{0x00, 0x00, (byte) 0xFE, (byte) 0xFF};

    static final byte[] UTF32LE = new byte[]{(byte) 0xFF, (byte) 0xFE, 0x00, 0x00};

    /**
     * Four, the longest mark; ByBOM sizes its pushback buffer with it so that any candidate's read
     * can be unread.
     */
    static final int MAX_BOM_LENGTH = UTF32BE.length;

    record EncodingAndBOM(String encoding, byte[] bom) {
        static final EncodingAndBOM UTF8 = new EncodingAndBOM("UTF-8", BOM.UTF8);
        static final EncodingAndBOM UTF16BE = new EncodingAndBOM("UTF-16BE", BOM.UTF16BE);
        static final EncodingAndBOM UTF16LE = new EncodingAndBOM("UTF-16LE", BOM.UTF16LE);
        static final EncodingAndBOM UTF32BE = new EncodingAndBOM("UTF-32BE", BOM.UTF32BE);
        static final EncodingAndBOM UTF32LE = new EncodingAndBOM("UTF-32LE", BOM.UTF32LE);
        // UTF-32LE is checked before UTF-16LE because its BOM starts with the UTF-16LE BOM.
        static final List<EncodingAndBOM> ALL = List.of(UTF8, UTF16BE, UTF32LE, UTF16LE, UTF32BE);
    }

    /**
     * Returns a stream positioned after bom when the leading bytes equal it, and otherwise one
     * with every byte read pushed back; an empty stream comes back unread.
     */
    static InputStream skipBom(InputStream is, byte[] bom) throws IOException {
        PushbackInputStream pushbackIs = new PushbackInputStream(is, bom.length);

        var buffer = new byte[bom.length];
        var readLength = pushbackIs.read(buffer);
        if (readLength == -1) {
            // Reached end of file without any bytes.
            return pushbackIs;
        }

        for (var i = 0; i < bom.length; i++) {
            if (buffer[i] != bom[i]) {
                pushbackIs.unread(buffer, 0, readLength);
                break;
            }
        }
        return pushbackIs;
    }

    /**
     * True when bom begins with targetBom, so a longer buffer can match a shorter mark; a bom
     * shorter than targetBom never matches.
     */
    static boolean matchBom(byte[] bom, byte[] targetBom) {
        if (bom.length < targetBom.length) {
            return false;
        }
        for (var i = 0; i < targetBom.length; i++) {
            if (bom[i] != targetBom[i]) {
                return false;
            }
        }
        return true;
    }
}
