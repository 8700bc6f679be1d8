package com.misalia.security.totp;

import com.google.zxing.WriterException;
import com.misalia.totp.TotpAccount;
import com.warrenstrange.googleauth.ICredentialRepository;

import java.awt.image.BufferedImage;

/**
 * A TOTP account for the MFA settings model: the QR code of its key and the
 * check of a code against the repository's secret.
 */
public class TotpGenerator extends TotpAccount {

    public TotpGenerator(final String userName, final ICredentialRepository repository) {
        super(userName, repository);
    }

    /** The QR code of the account's key; the MFA settings dialog shows the encoder's failure. */
    public BufferedImage createImage(final int width, final int height) throws WriterException {
        return toQrCodeImage(width, height);
    }

    public boolean authorize(final int code) {
        return verifyCode(code);
    }
}
