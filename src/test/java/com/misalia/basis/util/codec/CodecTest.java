/*
 * Checks that escaping and unescaping text undo each other, that hex encoding round-trips, and
 * that the login digest stays fixed.
 */
package com.misalia.basis.util.codec;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.misalia.basis.account.CompositeDigest;

import org.junit.jupiter.api.Test;

class CodecTest {

    @Test
    void escapeIsUndoneByUnescape() {
        String text = "a\tb\\n\r\nc";
        // A tab becomes \t, CR LF becomes \r\n, and a literal backslash is doubled, so the
        // backslash-n already in the text stays apart from an escaped line feed.
        assertEquals("a\\tb\\\\n\\r\\nc", TextUtils.escapeToString(text));
        assertEquals(text, TextUtils.unescape(TextUtils.escapeToString(text)));
    }

    @Test
    void hexRoundTripsNegativeBytes() {
        // Negative bytes are written as their unsigned value: −89 + 256 = 167, which is a7, and −1
        // is ff.
        byte[] bytes = {0, -89, 127, -1};
        assertEquals("00a77fff", TextUtils.toHex(bytes));
        assertArrayEquals(bytes, TextUtils.fromHex("00a77fff"));
    }

    @Test
    void loginDigestIsMd5OfRealmIdAndPassword() {
        // The digest of realm, user id and password is pinned as 32 lowercase hex digits.
        assertEquals("04f36284fae15b332f48101ff3515443", CompositeDigest.digest("r", "user1", "secret"));
    }
}
