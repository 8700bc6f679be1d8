package com.misalia.security.mfa;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.misalia.basis.account.UserAccountName;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpSession;

/**
 * MFA (Multi-Factor Authentication) setup and verification using TOTP (Time-Based One-Time Password).
 */
public final class MfaSetup {

  private static final String TOTP_URI_FORMAT = "otpauth://totp/fusion_place:%s?secret=%s&issuer=fusion_place&algorithm=SHA1&digits=6&period=30";
  private static final String SECRET_ATTRIBUTE = "MFA-SECRET-KEY";

  private final HttpSession session;
  private String qrCodeDataUrl;

  /**
   * Creates a new MfaSetup for the given session.
   *
   * @param session the HTTP session to store MFA secret in
   */
  public MfaSetup(HttpSession session) {
    this.session = session;
  }

  /**
   * Sets up a new TOTP secret for the user and generates a QR code.
   *
   * @param userAccountName the user account for the TOTP
   */
  public void setup(UserAccountName userAccountName) {
    try {
      StoredSecretKey storedSecretKey = StoredSecretKey.create();
      String content = String.format(TOTP_URI_FORMAT, userAccountName.toString(), storedSecretKey.secretKey());
      QRCodeWriter qrCodeWriter = new QRCodeWriter();
      BitMatrix bitMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, 250, 250);
      BufferedImage bufferedImage = MatrixToImageWriter.toBufferedImage(bitMatrix);
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      ImageIO.write(bufferedImage, "png", byteArrayOutputStream);
      byte[] imageBytes = byteArrayOutputStream.toByteArray();
      qrCodeDataUrl = "data:image/png;base64," + Base64.getEncoder().encodeToString(imageBytes);
      session.setAttribute(SECRET_ATTRIBUTE, storedSecretKey);
    } catch (Throwable e) {
      var thrown = e;
      throw MfaSetup.<RuntimeException>sneakyThrow(thrown);
    }
  }

  /**
   * Removes the stored TOTP secret from the session.
   */
  public void clearSecret() {
    session.removeAttribute(SECRET_ATTRIBUTE);
  }

  /**
   * Checks whether the stored TOTP secret has expired.
   *
   * @return true if the secret is missing or expired
   */
  public boolean isSecretExpired() {
    StoredSecretKey storedSecretKey = (StoredSecretKey) session.getAttribute(SECRET_ATTRIBUTE);
    if (storedSecretKey == null) {
      return true;
    }
    if (storedSecretKey.expire().before(new Date())) {
      clearSecret();
      return true;
    }
    return false;
  }

  /**
   * Verifies a TOTP code against the stored secret.
   *
   * @param code the TOTP code to verify
   * @return true if the code is valid
   */
  public boolean verifyCode(int code) {
    if (isSecretExpired()) {
      return false;
    }
    StoredSecretKey storedSecretKey = (StoredSecretKey) session.getAttribute(SECRET_ATTRIBUTE);
    return storedSecretKey.authorize(code);
  }

  /**
   * Returns the raw secret key.
   *
   * @return the secret key, or null if not initialized
   */
  public String getSecretKey() {
    StoredSecretKey storedSecretKey = (StoredSecretKey) session.getAttribute(SECRET_ATTRIBUTE);
    if (storedSecretKey == null) {
      return null;
    }
    return storedSecretKey.secretKey();
  }

  /**
   * Returns the QR code data URL.
   *
   * @return the QR code data URL
   * @throws IllegalStateException if setup() has not been called
   */
  public String getQrCodeDataUrl() {
    if (qrCodeDataUrl == null) {
      throw new IllegalStateException("QR code is not generated yet. Call setup() method first.");
    }
    return qrCodeDataUrl;
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
