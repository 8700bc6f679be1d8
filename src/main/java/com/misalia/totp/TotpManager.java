/*
 * Declares secret creation, code authorization and key URI building for TOTP accounts.
 */
package com.misalia.totp;

public interface TotpManager {

    String createSecretKey (String accountName);

    boolean authorize (String accountKey, int verificationCode);

    String buildKeyUri (String accountKey , String secret);
}
