/*
 * Wraps one user's TOTP setup: a secret key created lazily through a DefaultTotpManager, the key
 * URI and QR code image built from that key, and code verification.
 */
package com.misalia.totp;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.warrenstrange.googleauth.ICredentialRepository;

import java.awt.image.BufferedImage;

public class TotpAccount {

    private String userName;
    private String secretKey;

    TotpManager manager;

    public TotpAccount(String userName, ICredentialRepository repository) {

        this.manager = new DefaultTotpManager(repository);
        this.userName = userName;
    }

    /**
     * Creates the secret only on the first call; later calls keep the existing key and return this
     * for chaining.
     */
    public TotpAccount ensureSecretKey() {
        if (secretKey == null) {
            this.secretKey = manager.createSecretKey(userName);
        }
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getKeyUri() {
        ensureSecretKey();

        return manager.buildKeyUri(userName, secretKey);
    }

    public BufferedImage toQrCodeImage(int width, int height) throws WriterException {
        ensureSecretKey();

        // The whole key URI, secret included, is encoded as a QR code of the requested width and
        // height.
        BitMatrix bitMatrix = new QRCodeWriter().encode(getKeyUri(), BarcodeFormat.QR_CODE, width, height);

        return MatrixToImageWriter.toBufferedImage(bitMatrix);
    }

    public boolean verifyCode(int totpCode) {

        // Verification gets the secret from the repository by user name and does not use the
        // secretKey field held here.
        return manager.authorize(userName, totpCode);
    }
}
