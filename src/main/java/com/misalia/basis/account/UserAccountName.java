/*
 * Holds a login account name as a string normalised by TextUtils.collapseSpaces at construction,
 * and validate checks its length and where special characters appear. Messages are computed once
 * per instance and cached in a transient field. When there are none, validate returns the shared
 * empty array; otherwise it returns a clone. Equality and hashing are case-sensitive on the
 * normalised string, while compareTo orders names ignoring case.
 */
package com.misalia.basis.account;

import com.misalia.basis.auth.UserContext;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.validation.NestedValidator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Eメールアドレスのようなユーザログインの識別名を表すデータ項目。
 * 
 */
public final class UserAccountName implements
                                NestedValidator, Serializable, Comparable, UserContext, AccountStore {

    /**
     * 空のインスタンス。
     */
    public static final UserAccountName EMPTY = new UserAccountName("");

    /**
     * 文字数の上限値。
     */
    public static final int MAX_LENGTH = 50;

    /**
     * 許可特殊文字。
     */
    private static char[] ALLOWED_SPECIAL_CHARS = {'-', '_', '.', '@'};

    /**
     * エラーが無いときに返す空配列。コピーされない。
     */
    private static final Message[] NO_ISSUES = {};

    /**
     * ログインIDの保持用文字列。
     */
    private final String v;

    /**
     * エラーメッセージのキャッシュ配列。
     */
    private transient Message[] cachedIssues = null;

    /**
     * 文字列からインスタンスを構築するファクトリメソッド。
     */
    public static UserAccountName of(String v) {
        // Null stays null; every other string is accepted here and is only checked later by
        // validate.
        if (null == v) {
            return null;
        }
        return new UserAccountName(v);
    }

    /**
     * 非公開に構築。
     */
    private UserAccountName(String v) {

        // 文字列を正規化して保存
        this.v = TextUtils.collapseSpaces(v);
    }

    /**
     * データ変数項目のエラーをチェックします。
     *
     * @return エラーメッセージ配列。
     */
    @Override
    public synchronized Message[] validate() {

        // エラーメッセージのキャッシュが未設定の場合は計算
        if (this.cachedIssues == null) {
            // The first call computes and caches the messages; after deserialization the transient
            // cache is null again and is computed afresh.
            this.cachedIssues = this.computeIssues();
        }

        // エラーが無い場合、そのまま返す
        if (this.cachedIssues.length == 0) {
            // The shared empty array is handed out uncopied; non-empty results are cloned so
            // callers cannot change the cache.
            return this.cachedIssues;
        }

        // 計算済みのエラーメッセージを返す
        return this.cachedIssues.clone();
    }

    /**
     * エラーメッセージを計算します。
     *
     * @return エラーメッセージ配列。
     */
    private Message[] computeIssues() {

        // エラー発生時のエラーメッセージリスト。
        final List<Message> msgs = new ArrayList<>();

        // 文字列長チェック
        if (0 == this.v.length() || UserAccountName.MAX_LENGTH < this.v.length()) {

            // The length is that of the normalised value; zero fails, 50 passes and 51 fails, and
            // the message gets the value and "50".
            Object[] args = {this.v, Integer.toString(UserAccountName.MAX_LENGTH)};

            // エラーを追加
            msgs.add(ErrorCodes.MESSAGES.getMessage(ErrorCodes.CODE_LENGTH_OUT_OF_RANGE, args));
        }

        // 特殊文字チェック
        final Pair<Integer, Integer> report = TextUtils.findTrimmedBounds(this.v, ALLOWED_SPECIAL_CHARS);

        // findTrimmedBounds receives the allowed special characters; a null result means nothing
        // to report, and a negative index in either slot means that case was not found.
        if (null != report) {

            // 1つ目の位置が報告された場合
            if (report.first >= 0) {

                Object[] args = {this.v};

                // エラーを追加
                msgs.add(ErrorCodes.MESSAGES.getMessage(ErrorCodes.CODE_SPECIAL_CHAR_PRESENT, args));
            }

            // 2つ目の位置が報告された場合
            if (report.second >= 0) {

                // The second argument is the single char at the reported index; for index 4 it is
                // substring(4, 5).
                Object[] args = {this.v, this.v.substring(report.second, report.second + 1)};

                // エラーを追加
                msgs.add(ErrorCodes.MESSAGES.getMessage(ErrorCodes.CODE_SPECIAL_CHAR_REPEATED, args));
            }
        }

        // Returning the shared constant avoids a new empty array per instance and lets validate
        // hand it out without copying.
        if (msgs.isEmpty()) {
            return UserAccountName.NO_ISSUES;
        }

        return msgs.toArray(new Message[msgs.size()]);
    }

    /**
     * 文字列表現を返します。
     */
    @Override
    public String toString() {

        return this.v;
    }

    /**
     * 値を返します。
     */
    public String getValue() {

        return this.v;
    }

    // 以下はEquals，コンテナ用

    @Override
    public int hashCode() {

        // Uses the normalised value, so two inputs that normalise to the same string are equal and
        // hash alike.
        return v.hashCode();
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
        if (x.getClass() != this.getClass()) {
            return false;
        }

        if (this.v.equals(((UserAccountName) x).v)) {
            return true;
        }
        return false;
    }

    @Override
    public int compareTo(Object o) {
        // Ignores case, unlike equals: "Abc" and "abc" compare as 0 but are not equal. An argument
        // that is not a UserAccountName throws ClassCastException.
        return String.CASE_INSENSITIVE_ORDER.compare(this.v,
                                                     ((UserAccountName) o).v);
    }
}
