package com.misalia.app.common.contract;

import com.misalia.basis.core.data.DateTime;
import com.misalia.basis.message.Message;
import com.misalia.basis.core.Localizable;
import com.misalia.basis.time.calendar.MonthPeriod;
import com.misalia.basis.util.date.CalendarDate;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.codec.Pair;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * The <code>Moratorium</code> abstract class represents a rule built from an encrypted code.
 * Concrete classes include the following:
 * <ul>
 * <li><code>DeadlineMoratorium</code></li>
 * <li><code>GatedDeadlineMoratorium</code></li>
 * <li><code>GatedOffsetMoratorium</code></li>
 * <li><code>NoneMoratorium</code></li>
 * <li><code>OffsetMoratorium</code></li>
 * <li><code>PerpetualMoratorium</code></li>
 * <li><code>RangeMoratorium</code></li>
 * <li><code>UnknownMoratorium</code></li>
 * </ul>
 */
public abstract class Moratorium implements Localizable {

    /**
     * Factory method to produce an instance of one of the valid derivations of
     * <code>Moratorium</code>. This method decrypts and parses the given encrypted code, caching
     * the result per code.
     *
     * @param encryptedCode String to use as the encrypted code to construct from.
     * @return Moratorium which is the resulting instance.
     */
    public static Moratorium fromCode(
        String encryptedCode) {

        // A null code means no moratorium. It is not cached, and a new NoneMoratorium is returned
        // on every call.
        if (encryptedCode == null) {

            final Moratorium none = new NoneMoratorium();

            return none;
        }

        // The cache is keyed by the raw code before trimming, so codes that differ only in
        // whitespace are decoded and cached separately.
        final Moratorium cached = CACHE.get(encryptedCode);

        if (cached != null) {

            return cached;
        }

        // Get and put are separate steps, so two threads that miss together both decode, and the
        // last put stays.
        final Moratorium calculated = decode(encryptedCode);

        // Decryption failures are cached too, as UnknownMoratorium, so a bad code is not decrypted
        // again. Parse errors are thrown and are not cached.
        CACHE.put(encryptedCode, calculated);

        return calculated;
    }

    /**
     * Decrypts the given code and parses the result. A code that fails to decrypt yields an
     * <code>UnknownMoratorium</code>.
     *
     * @param encryptedCode String to decrypt and parse.
     * @return Moratorium which is the resulting instance.
     */
    private static Moratorium decode(
        String encryptedCode) {

        try {

            final String plaintextCode;

            if (encryptedCode == null) {

                plaintextCode = null;

            } else if ((encryptedCode = encryptedCode.trim()).length() == 0) {

                // A blank code is treated like null and parses to NoneMoratorium.
                plaintextCode = null;

            } else {

                final String ciphertextCode = encryptedCode.trim();

                final byte[] ciphertextBytes = Charsets.parseBytes(ciphertextCode);

                // Decrypting with the public key means the code must have been produced with the
                // matching private key, or the padding check fails.
                final byte[] plaintextBytes = rsaDecrypt(ciphertextBytes, ContractKeys.PUBLIC_KEY);

                plaintextCode = Charsets.newString(plaintextBytes, Charsets.DEFAULT);
            }

            final Moratorium result = parse(plaintextCode);

            return result;

        } catch (final BadPaddingException x) {

            // Bad padding, from a wrong key or corrupted bytes, becomes UnknownMoratorium instead
            // of an exception.
            final Moratorium result = new UnknownMoratorium();

            return result;

        } catch (final IllegalBlockSizeException x) {

            // Ciphertext of the wrong length is handled the same way as bad padding.
            final Moratorium result = new UnknownMoratorium();

            return result;
        }
    }

    /**
     * Parses a plain comma-separated code whose first field is the type code.
     *
     * @param code String to parse, or <code>null</code> for no moratorium.
     * @return Moratorium which is the resulting instance.
     */
    static Moratorium parse(
        String code) {

        if (code == null) {

            final Moratorium none = new NoneMoratorium();

            return none;
        }

        // A code made only of commas splits into zero fields, because split drops trailing empty
        // strings.
        final String[] fields = code.split(",");

        if (fields.length == 0) {
            throw new IllegalArgumentException("At least a type field is required for a moratorium.");
        }

        // Only the type field is trimmed. Any other numeric field with surrounding spaces makes
        // parseInt throw NumberFormatException.
        final int type = Integer.parseInt(fields[0]
            .trim());

        // Field counts must match the type exactly. For example, "1,30,<date>" gives
        // OffsetMoratorium(30, date) and "9" alone gives PerpetualMoratorium.
        switch (type) {

        case TYPE_1: {

            if (fields.length != 3) {
                throw new IllegalArgumentException("Three fields are required for a type 1 moratorium.");
            }

            final int amount = Integer.parseInt(fields[1]);

            final CalendarDate date = CalendarDate.parse(fields[2]);

            final Moratorium result = new OffsetMoratorium(amount, date);

            return result;
        }

        case TYPE_2: {

            if (fields.length != 2) {
                throw new IllegalArgumentException("Two fields are required for a type 2 moratorium.");
            }

            final CalendarDate date = CalendarDate.parse(fields[1]);

            final Moratorium result = new DeadlineMoratorium(date);

            return result;
        }

        case TYPE_3: {

            if (fields.length != 3) {
                throw new IllegalArgumentException("Three fields are required for a type 3 moratorium.");
            }

            // Range bounds stay as text and are parsed only at evaluation time, in the caller's
            // zone.
            final String from = fields[1];
            final String until = fields[2];

            final Moratorium result = new RangeMoratorium(from, until);

            return result;
        }

        case TYPE_4: {

            if (fields.length != 3) {
                throw new IllegalArgumentException("Three fields are required for a type 4 moratorium.");
            }

            final int offset = Integer.parseInt(fields[1]);

            final CalendarDate date = CalendarDate.parse(fields[2]);

            final Moratorium result = new GatedOffsetMoratorium(offset, date);

            return result;
        }

        case TYPE_5: {

            if (fields.length != 2) {
                throw new IllegalArgumentException("Two fields are required for a type 5 moratorium.");
            }

            final CalendarDate date = CalendarDate.parse(fields[1]);

            final Moratorium result = new GatedDeadlineMoratorium(date);

            return result;
        }

        case TYPE_9: {

            if (fields.length != 1) {
                throw new IllegalArgumentException("Only one field is required for a type 9 moratorium.");
            }

            final Moratorium result = new PerpetualMoratorium();

            return result;
        }
        }

        // An unrecognised type code throws here. Only decryption failures map to
        // UnknownMoratorium.
        throw new IllegalArgumentException("Invalid type code : " + type);
    }

    /**
     * Decrypts the message provided using RSA and the given key.
     *
     * @param ciphertext byte[] to decrypt.
     * @param key        Key with which to decrypt.
     * @return byte[] which is the decrypted data.
     */
    private static byte[] rsaDecrypt(
        byte[] ciphertext,
        PublicKey key)

        throws BadPaddingException, IllegalBlockSizeException {

        // Each code is a single RSA block, so ciphertext longer than one key-length block makes
        // doFinal throw IllegalBlockSizeException.
        final String algorithm = "RSA/ECB/PKCS1Padding";

        final Cipher cipher;

        try {

            cipher = Cipher.getInstance(algorithm);

            cipher.init(Cipher.DECRYPT_MODE, key);

        } catch (final NoSuchAlgorithmException x) {

            x.printStackTrace();

            // Setup failures come from the environment or the key, not the code, so they are
            // rethrown unchecked instead of becoming UnknownMoratorium.
            throw new RuntimeException(x);

        } catch (final NoSuchPaddingException x) {

            x.printStackTrace();

            throw new RuntimeException(x);

        } catch (final InvalidKeyException x) {

            x.printStackTrace();

            throw new RuntimeException(x);
        }

        final byte[] result = cipher.doFinal(ciphertext);

        return result;
    }

    /**
     * Decoded moratoria, keyed by encrypted code.
     */
    private static final Map<String, Moratorium> CACHE = new ConcurrentHashMap<>();

    /**
     * Type code of an <code>OffsetMoratorium</code>.
     */
    private static final int TYPE_1 = 1;

    /**
     * Type code of a <code>DeadlineMoratorium</code>.
     */
    private static final int TYPE_2 = 2;

    /**
     * Type code of a <code>RangeMoratorium</code>.
     */
    private static final int TYPE_3 = 3;

    /**
     * Type code of a <code>GatedOffsetMoratorium</code>.
     */
    private static final int TYPE_4 = 4;

    /**
     * Type code of a <code>GatedDeadlineMoratorium</code>.
     */
    private static final int TYPE_5 = 5;

    /**
     * Type code of a <code>PerpetualMoratorium</code>.
     */
    private static final int TYPE_9 = 9;

    /**
     * Returns null when the rule does not apply at now. Otherwise it returns the end instant and a
     * message. regular is consulted only by the gated subclasses.
     */
    public abstract Pair<DateTime, Message> evaluate(
        CalendarDate date,
        DateTime now,
        boolean regular);


    /**
     * Evaluates the rule for the license system: the period's first day is the date, the start of
     * the given day in its zone is now, and the end instant is returned as its day.
     */
    public Pair<CalendarDate, Message> evaluate(
        MonthPeriod period,
        CalendarDate day,
        boolean regular) {

        final CalendarDate date = CalendarDate.of(period.getYear(), period.getMonth(), 1);

        final DateTime now = CalendarDate.of(day.getYear(), day.getMonthValue(), day.getDayOfMonth())
            .toDateTime(day.getTimeZone());

        final Pair<DateTime, Message> result = evaluate(date, now, regular);

        if (result == null) {

            return null;
        }

        final DateTime end = result.first.withZone(day.getTimeZone());

        return new Pair<>(CalendarDate.parse(day.getTimeZone(), String.format("%04d-%02d-%02d",
            end.getYear(), end.getMonth().getValue(), end.getDayOfMonth())), result.second);
    }

}
