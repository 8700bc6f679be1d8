package com.misalia.basis.account;

import java.io.Serializable;

/**
 * ログインユーザのアカウントトークンのインターフェイス
 */
public interface AccountToken extends Serializable {
}
