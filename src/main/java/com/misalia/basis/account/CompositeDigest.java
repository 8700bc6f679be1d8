package com.misalia.basis.account;

import com.misalia.basis.util.codec.StringDigest;

/**
 * ログイン情報からダイジェスト文字列を求めるユーティリティクラス。
 */
public class CompositeDigest {

    /**
     * ログインユーザの生パスワードを変換するメソッド。
     *
     * @param realm レルム名。
     * @param id ログインID。
     * @param password ログインパスワード。
     * @return 変換されたパスワード文字列。
     */
    public static String digest(String realm, String id, String password) {

        // The input is realm:id:password, e.g. "r:user1:secret"; changing the separator or order
        // changes every digest.
        return StringDigest.digest(realm + ":" + id + ":" + password);
    }
}
