package com.misalia.basis.account;

import com.misalia.basis.blob.SessionScoped;
import com.misalia.basis.util.codec.Pair;

/**
 * アカウント管理
 */
public interface AccountService extends SessionScoped {

    /**
     * 管理しているアカウントリストのレルム名。
     */
    String getRealm();

    /**
     * 有効なユーザ名をトークンへ変換
     */
    AccountToken issueToken(UserAccountName userAccountName);

    /**
     * ユーザの属性情報を読み出す。
     *
     * @param accountToken ユーザ認証済みのトークン。
     * @param key 属性キー。
     * @return 関連付けられた属性情報。
     */
    Object readAttribute(AccountToken accountToken, String key);

    /**
     * ログイン名およびパスワードからユーザ認証トークンへの対応を取得する。
     */
    Pair<AccountToken, Object> lookupCredential(UserAccountName userAccountName, String password);

    /**
     * ユーザの表示名を取得する。
     */
    String getDisplayName(UserAccountName userAccountName);

    /**
     * キーの属性に関連付けられた文字列による表現値を取得する。
     *
     * @param token 有効なユーザ認証トークン。
     * @param key 属性キー。
     * @return 関連付けられた属性の文字列値。
     */
    String resolveAttribute(AccountToken token, String key);

    /**
     * ログインユーザが有効か否かを返す。
     *
     * @return 有効な場合、true。
     */
    boolean isActive(UserAccountName userAccountName);
}
