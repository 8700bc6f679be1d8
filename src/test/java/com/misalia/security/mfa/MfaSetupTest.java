package com.misalia.security.mfa;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.basis.account.UserAccountName;
import com.misalia.security.FakeServlet;

import java.nio.ByteBuffer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

/**
 * TOTP set-up stores a secret in the session; a code computed from it (RFC 6238) verifies.
 */
class MfaSetupTest {

    @Test
    void codeFromTheSecretVerifiesUntilTheSecretIsCleared() throws Exception {
        MfaSetup setup = new MfaSetup(FakeServlet.session());
        assertFalse(setup.verifyCode(123456));
        setup.setup(UserAccountName.of("alice"));
        assertTrue(setup.getQrCodeDataUrl().startsWith("data:image/png;base64,"));

        int code = totp(setup.getSecretKey(), System.currentTimeMillis() / 30000);
        assertTrue(setup.verifyCode(code));
        assertFalse(setup.verifyCode((code + 500000) % 1000000));

        setup.clearSecret();
        assertFalse(setup.verifyCode(code));
    }

    private static int totp(String base32Secret, long step) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(base32(base32Secret), "HmacSHA1"));
        byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
        int offset = hash[hash.length - 1] & 0xf;
        return (ByteBuffer.wrap(hash, offset, 4).getInt() & 0x7fffffff) % 1000000;
    }

    private static byte[] base32(String text) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        ByteBuffer out = ByteBuffer.allocate(text.length() * 5 / 8);
        int buffer = 0;
        int bits = 0;
        for (char c : text.toUpperCase().toCharArray()) {
            buffer = (buffer << 5) | alphabet.indexOf(c);
            bits += 5;
            if (bits >= 8) {
                bits -= 8;
                out.put((byte) (buffer >> bits));
            }
        }
        return out.array();
    }
}
