package com.misalia.mfa.auth;

import com.google.zxing.WriterException;
import com.misalia.totp.TotpAccount;
import com.warrenstrange.googleauth.ICredentialRepository;

import java.awt.image.BufferedImage;

/**
 * A TOTP account under the names the security settings model calls: the QR code of its key and
 * the check of a code against the repository's secret.
 */
public class MfaAuthenticator extends TotpAccount {

    public MfaAuthenticator(final String userName, final ICredentialRepository repository) {
        super(userName, repository);
    }

    public BufferedImage generateImage(final int width, final int height) {
        try {
            return toQrCodeImage(width, height);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean verify(final int code) {
        return verifyCode(code);
    }
}
