/*
 * Holds the message source for this package's validation messages and the codes used to look them
 * up. Password and UserAccountName pass these codes, with their arguments, to MESSAGES.getMessage
 * to build their validation messages.
 */
package com.misalia.basis.account;

import com.misalia.basis.message.MessageSource;
import com.misalia.basis.i18n.config.CatalogConfig;
import com.misalia.basis.xmlmessages.Catalogs;

final class ErrorCodes {

    /**
     * The class handed to Catalogs.load together with CatalogConfig.INSTANCE to obtain MESSAGES.
     */
    private static final Class OWNER_CLASS = ErrorCodes.class;

    /**
     * メッセージ取得元。
     */
    static final MessageSource MESSAGES =
        Catalogs.load(OWNER_CLASS, CatalogConfig.INSTANCE);

    // エラーID
    /**
     * ユーザ名の文字数範囲外エラーコード。
     */
    static final String CODE_LENGTH_OUT_OF_RANGE = "001";

    /**
     * 特殊文字の入力エラーコード。
     */
    static final String CODE_SPECIAL_CHAR_PRESENT = "002";

    /**
     * 特殊文字の位置エラーコード
     */
    static final String CODE_SPECIAL_CHAR_REPEATED = "003";

    /**
     * パスワードの文字数範囲外エラーコード
     */
    static final String CODE_CHAR_COUNT_OUT_OF_RANGE = "004";

    /**
     * エンコード不可文字のエラーコード。
     */
    static final String CODE_UNENCODABLE_CHAR = "005";

}
