/*
 * Supplies the security-settings captions as a ListResourceBundle built from one three-column
 * table of key, English text and Japanese text. rowsFor projects that table into the key/value
 * pairs a bundle needs. This class serves the default locale with the English column, and the _en
 * and _ja bundles call rowsFor with their own column. The KEY_ constants are the lookup keys the
 * panels and provider pass to the caption binders and translate.
 */
package com.misalia.app.swing.settings.security.ui;

import java.util.ListResourceBundle;

/** 個人設定の表示文字一覧。 */
public final class Captions extends ListResourceBundle {
  /**
   * Column indexes into each CAPTIONS row; column 0 always holds the key, so only 1 and 2 are
   * valid arguments to rowsFor.
   */
  protected static final int ENGLISH_COLUMN = 1;
  protected static final int JAPANESE_COLUMN = 2;

  // general captions
  static final String KEY_BUTTON_APPLY = "title.setting.button.apply";
  static final String KEY_BUTTON_CANCEL = "title.setting.button.cancel";

  // MFA
  static final String KEY_SECURITY = "title.setting.security";
  /**
   * Every key here also appears as column 0 of a CAPTIONS row, so all three bundles built from
   * that table resolve it.
   */
  static final String KEY_MFA = "title.setting.account.mfa";
  static final String KEY_MFA_INFO = "info.setting.account.mfa";
  static final String KEY_MFA_ENABLE = "title.setting.account.mfa.enable";
  static final String KEY_MFA_SECRET_KEY = "title.setting.account.mfa.secret.key";
  static final String KEY_MFA_DESCRIPTION = "title.setting.account.mfa.description";

  // Password change
  static final String KEY_PASSWORD = "title.setting.account.change.password";
  static final String KEY_PASSWORD_INFO = "info.setting.account.change.password";
  static final String KEY_PASSWORD_ENABLE = "title.setting.account.change.password.enable";
  static final String KEY_PASSWORD_CURRENT = "title.setting.account.change.password.current";
  static final String KEY_PASSWORD_NEW = "title.setting.account.change.password.new";

  static final String KEY_PASSWORD_CONFIRM = "title.setting.account.change.password.confirm";

  /**
   * {@inheritDoc}
   */
  @Override
  public Object[][] getContents() {
    // The base bundle answers with the English column, so a locale without its own bundle falls
    // back to English captions.
    return DEFAULT_CONTENTS;
  }

  // Constants: 2d array of keys, English, Japanese
  private static final Object[][] CAPTIONS = {
      {KEY_BUTTON_APPLY, "OK", "OK"},
      {KEY_BUTTON_CANCEL, "Cancel", "キャンセル"},

      {KEY_SECURITY, "Security", "セキュリティ"},
      {KEY_MFA, "Multi-factor Authentication", "多要素認証"},
      {KEY_MFA_INFO, "**Apply change for login from next time", "**変更は次回のログインから適用します**"},
      {KEY_MFA_ENABLE, "Enable multi-factor authentication", "多要素認証を有効にする"},
      {KEY_MFA_SECRET_KEY, "Secret key: ", "シークレットキー: "},
      {KEY_MFA_DESCRIPTION,
          "<html>Please register the above QRCode or secret key to your MFA devise(*).<br>"
              + " * Phone application Google Authenticator or Microsoft Authenticator</html>",
          "<html>上記QRコートもしくはシークレットキーをMFAデバイス（※）に登録ください。<br>"
              + " ※ 携帯アプリ Google Authenticator 又は Microsoft Authenticator</html>"},

      {KEY_PASSWORD, "Change Password", "パスワード変更"},
      {KEY_PASSWORD_INFO, "**Apply change for login from next time", "**変更は次回のログインから適用します**"},
      {KEY_PASSWORD_ENABLE, "Change Password", "パスワードを変更する"},
      {KEY_PASSWORD_CURRENT, "Old Password : ", " 旧パスワード : "},
      {KEY_PASSWORD_NEW, "New Password : ", "新パスワード : "},
      {KEY_PASSWORD_CONFIRM, "Confirm New Password : ", "新パスワード(確認) : "},
  };

  // Returned by getContents() - default locale
  private static final Object[][] DEFAULT_CONTENTS = rowsFor(ENGLISH_COLUMN);

  /**
   * Copies column 0 and the chosen column of every row. For example, rowsFor(2) turns the cancel
   * row into the pair of KEY_BUTTON_CANCEL and its Japanese text. It reads CAPTIONS during static
   * initialization, which only works because CAPTIONS is declared above DEFAULT_CONTENTS.
   */
  protected static final Object[][] rowsFor(int column) {
    // Each result row has exactly two cells, key then caption, as ListResourceBundle expects.
    Object[][] result = new Object[CAPTIONS.length][2];
    for (int i = 0; i < CAPTIONS.length; ++i) {
      result[i][0] = CAPTIONS[i][0];
      result[i][1] = CAPTIONS[i][column];
    }

    return result;
  }

}
