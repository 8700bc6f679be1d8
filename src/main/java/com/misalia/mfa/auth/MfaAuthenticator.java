package com.misalia.mfa.auth;

import com.google.zxing.WriterException;
import com.misalia.totp.TotpAccount;
import com.warrenstrange.googleauth.ICredentialRepository;

import java.awt.image.BufferedImage;

/**
 * A TOTP account as the security settings model uses it: the QR code of its key and the check of
 * a code against the repository's secret.
 */
public class MfaAuthenticator extends TotpAccount {

    public MfaAuthenticator(final String userName, final ICredentialRepository repository) {
        super(userName, repository);
    }

    /** The QR code of the account's key; the settings page reports a code that can not be drawn. */
    public BufferedImage generateImage(final int width, final int height) throws WriterException {
        return toQrCodeImage(width, height);
    }

    public boolean verify(final int code) {
        return verifyCode(code);
    }
}
