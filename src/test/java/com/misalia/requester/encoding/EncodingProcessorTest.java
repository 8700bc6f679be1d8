/*
 * Tests EncodingProcessor's two entry points. processByBOM detects an encoding from a leading byte
 * order mark and strips the mark; without a mark it falls back to UTF-8 and leaves the stream
 * untouched. processByEncoding takes a named encoding and strips only that encoding's own mark.
 * Each case compares the reported encoding and the remaining bytes, which are built from ints so
 * values above 127 can be written plainly.
 */
package com.misalia.requester.encoding;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.jupiter.api.Test;

class EncodingProcessorTest {

    /**
     * Each int is cast to its low byte, so 0xEF becomes the signed byte -17.
     */
    private static InputStream bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return new ByteArrayInputStream(b);
    }

    /**
     * Reads the result stream to its end, so a result can be checked only once.
     */
    private static void assertResult(EncodingProcessorResult result, String encoding, int... rest) throws IOException {
        assertEquals(encoding, result.encoding());
        byte[] expected = bytes(rest).readAllBytes();
        assertArrayEquals(expected, result.inputStream().readAllBytes());
    }

    @Test
    void bomNamesTheEncodingAndIsStripped() throws IOException {
        assertResult(EncodingProcessor.processByBOM(bytes(0xEF, 0xBB, 0xBF, 'a')), "UTF-8", 'a');
        // The two mark bytes are removed, and the 0 and 'a' that follow are the text.
        assertResult(EncodingProcessor.processByBOM(bytes(0xFE, 0xFF, 0, 'a')), "UTF-16BE", 0, 'a');
        // The UTF-32LE mark starts with the UTF-16LE one, so it must win when all four bytes match.
        assertResult(EncodingProcessor.processByBOM(bytes(0xFF, 0xFE, 0, 0, 'a', 0, 0, 0)), "UTF-32LE", 'a', 0, 0, 0);
        assertResult(EncodingProcessor.processByBOM(bytes(0xFF, 0xFE, 'a', 0)), "UTF-16LE", 'a', 0);
        // A UTF-16LE mark with no text is shorter than the UTF-32LE mark and is not taken for it.
        assertResult(EncodingProcessor.processByBOM(bytes(0xFF, 0xFE)), "UTF-16LE");
        assertResult(EncodingProcessor.processByBOM(bytes(0, 0, 0xFE, 0xFF, 0, 0, 0, 'a')), "UTF-32BE", 0, 0, 0, 'a');
    }

    @Test
    void withoutBomTheStreamIsKeptWholeAsUtf8() throws IOException {
        // Only two of the three UTF-8 mark bytes are present, so there is no mark and nothing is
        // stripped.
        assertResult(EncodingProcessor.processByBOM(bytes(0xEF, 0xBB, 'x', 'y')), "UTF-8", 0xEF, 0xBB, 'x', 'y');
        // An empty stream is also reported as UTF-8.
        assertResult(EncodingProcessor.processByBOM(bytes()), "UTF-8");
    }

    @Test
    void givenEncodingStripsOnlyItsOwnBom() throws IOException {
        // The encoding name matches regardless of case, and the result reports the name exactly as
        // given.
        assertResult(EncodingProcessor.processByEncoding(bytes(0xEF, 0xBB, 0xBF, 'a'), "utf-8"), "utf-8", 'a');
        // A UTF-16LE mark read as UTF-16BE is not that encoding's own mark, so it stays as data.
        assertResult(EncodingProcessor.processByEncoding(bytes(0xFF, 0xFE, 'a', 0), "UTF-16BE"), "UTF-16BE", 0xFF, 0xFE, 'a', 0);
        assertResult(EncodingProcessor.processByEncoding(bytes(0xFF, 0xFE, 'a', 0), "UTF-16LE"), "UTF-16LE", 'a', 0);
        // Plain UTF-16 keeps its mark for the charset to read.
        assertResult(EncodingProcessor.processByEncoding(bytes(0xFE, 0xFF, 0, 'a'), "UTF-16"), "UTF-16", 0xFE, 0xFF, 0, 'a');
        // Windows-31J has no mark of its own, so UTF-8 mark bytes remain as data.
        assertResult(EncodingProcessor.processByEncoding(bytes(0xEF, 0xBB, 0xBF), "Windows-31J"), "Windows-31J", 0xEF, 0xBB, 0xBF);
        // A null encoding passes the stream through unchanged and reports null.
        assertResult(EncodingProcessor.processByEncoding(bytes('a'), null), null, 'a');
        // An unknown charset name is refused.
        assertThrows(IllegalArgumentException.class, () -> EncodingProcessor.processByEncoding(bytes('a'), "UTF-16X"));
    }
}
