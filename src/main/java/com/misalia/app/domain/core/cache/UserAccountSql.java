package com.misalia.app.domain.core.cache;

import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.account.Password;
import com.misalia.basis.label.UuidValue;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.util.lang.Charsets;

import java.util.Locale;
import java.util.UUID;

/**
 * Creates SQL statement to create an account in the database.
 */
public class UserAccountSql {

  /**
   * Prints an insert for an "admin" account to standard output; nothing is written to the
   * database.
   */
  public static void main(String[] args) {
    final String query =
        createInsertSql(
            "admin",
            "<password>");
    System.out.println(query);
  }

  /**
   * Creates SQL statement to create an account in the database.
   *
   * @param userAccountAlias account name
   * @param password password
   * @return SQL statement to create an account in the database.
   */
  public static String createInsertSql(
      final String userAccountAlias,
      final String password) {
    final UserAccountName user =
        UserAccountName.of(userAccountAlias);
    /*
      Password Hash.
     */
    final Password dirty =
        Password.of(password);
    // The hash is computed with the account name, so the name inserted below must be the same one.
    final String hash =
        encryptPassword(user, dirty);
    /*
      Id.
     */
    final UuidValue id =
        new UuidValue(
            UUID.randomUUID());

    // Values follow the column list: random id as a hex literal, version 0, name, capitalized
    // display name, hash, active; designer, user, license and log manager granted; other
    // privileges off; e-mail and locale null.
    return "INSERT INTO "
        + "wtm"
        + "."
        + "USER_ACCOUNT"
        + "(ID,VERSION,USER_ACCOUNT_NAME,NAME,PASSWORD_HASH,INACTIVE,"
        + "AUTHORIZED_AS_DESIGNER,AUTHORIZED_AS_ADMINISTRATOR,"
        + "PERSONAL_APPLICATION_MANAGER,"
        + "AUTHORIZED_AS_USER_MANAGER,"
        + "AUTHORIZED_AS_LICENSE_MANAGER,"
        + "AUTHORIZED_AS_LOG_MANAGER,"
        + "VIEW_ONLY,"
        + "APPLICATION_SPECIFIED,"
        + "EMAIL_ADDRESS,"
        + "LOCALE)"
        + " VALUES("
        + "X'" + Charsets.encode(id.toBytes()) + "',"
        + "0" + ","
        + "'" + userAccountAlias + "'" + ","
        + "'" + String.valueOf(LocalizedString.capitalize(Locale.ENGLISH, userAccountAlias)) + "'" + ","
        + "X'" + hash + "'" + ","
        + "FALSE" + ","
        + "TRUE" + ","
        + "FALSE" + ","
        + "FALSE" + ","
        + "TRUE" + ","
        + "TRUE" + ","
        + "TRUE" + ","
        + "FALSE" + ","
        + "FALSE" + ","
        + "NULL" + ","
        + "NULL"
        + ");";
  }

  /**
   * Encodes user's password.
   *
   * @param user account user name
   * @param encoder password
   * @return encoded password hash
   */
  static String encryptPassword(
      final UserAccountName user,
      final Password encoder) {
    // Delegates to the same hashing used for accounts at runtime, so the stored hash matches at
    // login.
    return UserAccountManager.makeKey(user, encoder);
  }
}
