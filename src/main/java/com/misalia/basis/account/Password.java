/*
 * Holds a login password as a private char array. It is built from a String, a char array or UTF-8
 * bytes; each factory returns null for null input and otherwise goes through the private
 * constructor, which zero-fills the array it receives. validate computes length and character-set
 * messages once, caches them and returns copies of any non-empty result. The value can be read
 * back as UTF-8 bytes, a String or a cloned char array, and equality and hashing compare the
 * characters.
 */
package com.misalia.basis.account;

import com.misalia.basis.auth.Credentials;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.util.codec.ByteUtils;
import com.misalia.basis.validation.NestedValidator;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ログインパスワードの値を表すデータ項目。
 *
 * 受け取った文字配列、および破棄時の保持文字配列はゼロクリアする。
 */
public final class Password implements NestedValidator, Serializable, Credentials {   

    /**
     * バイト変換時の文字エンコーディング指定。
     */
    private static final Charset BYTE_CHARSET = TextUtils.UTF_8;

    /**
     * 文字照合時のエンコーダ文字セット指定。
     */
    private static final Charset ENCODABLE_CHARSET = TextUtils.ISO_8859_1;

    // 文字数制限値
    /**
     * 最小文字数。
     */
    public static final int MIN_LENGTH = 5;

    /**
     * 最大文字数。
     */
    public static final int MAX_LENGTH = 50;

    /**
     * パスワード値の保持配列。
     */
    private final char[] v;

    /**
     * エラーメッセージのキャッシュ配列。
     */
    private transient Message[] cachedViolations = null;

    /**
     * 文字列からインスタンスを構築するファクトリメソッド。
     */
    public static Password fromString(String v) {
        // toCharArray yields a new array, so the constructor's zero-fill clears that array; the
        // String itself is immutable and stays as it is.
        if (null == v) {
            return null;
        }
        return new Password(v.toCharArray());
    }

    /**
     * The same as fromString.
     */
    public static Password of(String v) {
        return fromString(v);
    }

    /**
     * The same as fromString.
     */
    public static Password valueOf(String v) {
        return fromString(v);
    }

    /**
     * The same as fromChars: the caller's array is blank once this returns.
     */
    public static Password of(char[] v) {
        return fromChars(v);
    }

    /**
     * 文字配列からインスタンスを構築するファクトリメソッド。
     */
    public static Password fromChars(char[] v) {
        if (null == v) {
            return null;
        }
        return new Password(v);
    }

    /**
     * バイト配列からインスタンスを構築するファクトリメソッド。
     */
    public static Password fromBytes(byte[] v) {
        if (null == v) {
            return null;
        }
        // A fresh UTF-8 decoder reports malformed input as an exception rather than replacing it,
        // and that exception ends up wrapped in a RuntimeException.
        try {
            // バイトをデコード
            final CharBuffer chars = BYTE_CHARSET.newDecoder().decode(ByteBuffer.wrap(v));
            // Only the chars between position and limit are valid and the backing array may be
            // longer, so exactly remaining() chars are copied starting at position.
            final int chars_len = chars.remaining();
            final char[] result = new char[chars_len];

            System.arraycopy(chars.array(), chars.position(), result, 0, chars_len);

            // インスタンス生成
            return new Password(result);

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * 非公開に構築。
     */
    private Password(char[] v) {

        // 文字配列を保存
        this.v = ByteUtils.copyOf(v);

        // 文字配列をゼロクリア
        Arrays.fill(v, '\0');
    }

    /**
     * データ項目のエラーをチェックします。
     *
     * @return エラーメッセージ配列。
     */
    @Override
    public synchronized Message[] validate() {

        // エラーメッセージのキャッシュが未設定の場合は計算
        if (this.cachedViolations == null) {
            // Computed on the first call only; the field is transient, so a deserialized instance
            // computes it again, and synchronized keeps two threads from computing it at once.
            this.cachedViolations = this.computeViolations();
        }

        // エラーが無い場合、そのまま返す
        if (this.cachedViolations.length == 0) {
            // An empty array cannot be altered and is shared as is; a non-empty one is cloned so
            // callers cannot change the cached messages.
            return this.cachedViolations;
        }

        // 計算済みのエラーメッセージを返す
        return this.cachedViolations.clone();
    }

    /**
     * エラーメッセージを計算します。
     *
     * @return エラーメッセージ配列。
     */
    private Message[] computeViolations() {

        // エラーメッセージの生成
        final List<Message> issues = new ArrayList<>();

        // 文字列長チェック
        if (Password.MIN_LENGTH > this.v.length || Password.MAX_LENGTH < this.v.length) {
            // Bounds are inclusive, so 5 to 50 chars pass; a 4-char password yields one code 004
            // message with the arguments "5" and "50".
            Object[] args = {
                         Integer.toString(Password.MIN_LENGTH), Integer.toString(Password.MAX_LENGTH)
                         };
            issues.add(ErrorCodes.MESSAGES.getMessage(ErrorCodes.CODE_CHAR_COUNT_OUT_OF_RANGE, args));
        }

        // エンコード不可文字チェック
        final CharsetEncoder enc = ENCODABLE_CHARSET.newEncoder();
        // Each char outside ISO-8859-1 adds its own code 005 message with that char as argument,
        // so "ab€€c" passes the length check but yields two messages.
        for (char c : this.v) {
            if (!enc.canEncode(c)) {
                Object[] args = {c};
                issues.add(ErrorCodes.MESSAGES.getMessage(ErrorCodes.CODE_UNENCODABLE_CHAR, args));
            }
        }

        // Both checks always run, so one password can carry a length message and several character
        // messages together.
        return issues.toArray(new Message[issues.size()]);
    }

    /**
     * バイト配列値を返します。
     */
    public byte[] toBytes() {
        // A fresh UTF-8 encoder reports unencodable input, such as an unpaired surrogate, as an
        // exception, which is wrapped in a RuntimeException.
        try {

            // 文字をエンコード
            final ByteBuffer bytes = BYTE_CHARSET.newEncoder().encode(CharBuffer.wrap(this.v));

            // The encoder's backing array can be larger than the encoded content, so exactly
            // remaining() bytes are copied from position.
            final int bytes_len = bytes.remaining();
            final byte[] result = new byte[bytes_len];

            System.arraycopy(bytes.array(), bytes.position(), result, 0, bytes_len);

            return result;

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * 文字列表現を返します。
     */
    @Override
    public String toString() {

        return new String(this.v);
    }

    /**
     * 文字配列のコピーを返します。
     */
    public char[] copyChars() {

        // The caller gets its own array, which it may alter or zero without touching the stored
        // value.
        return this.v.clone();
    }

    // 以下はEquals，コンテナ用

    @Override
    public int hashCode() {

        // Hash and equality both use the char contents, so equal passwords hash alike.
        return Arrays.hashCode(this.v);
    }

    /**
     * 値が等しいかどうか判定します。
     */
    @Override
    public boolean equals(Object x) {

        if (x == this) {
            return true;
        }
        if (null == x) {
            return false;
        }
        // The classes must match exactly; since the class is final, only another Password can be
        // equal.
        if (x.getClass() != this.getClass()) {
            return false;
        }

        if (Arrays.equals(this.v, ((Password) x).v)) {
            return true;
        }
        return false;

    }

    /**
     * 内部文字配列をゼロクリア。
     */
    @Override
    protected void finalize() throws Throwable {

        Arrays.fill(this.v, '\0');
        super.finalize();
    }

}
