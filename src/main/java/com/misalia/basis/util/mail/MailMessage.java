package com.misalia.basis.util.mail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//------------------------------------------------------------------------------
// Class
//------------------------------------------------------------------------------
/** This class represents a mail message. */
public final class MailMessage {
  // ---------------------------------------------------------------------------
  // Static Fields
  // ---------------------------------------------------------------------------
  public static final String CHARSET_ISO_2022_JP = "ISO-2022-JP";
  /**
   * These constants are offered for charset, but the constructor accepts any string.
   */
  public static final String CHARSET_UTF8 = "UTF-8";
  public static final String CHARSET_US_ASCII = "us-ascii";
  public static final String CHARSET_SHIFT_JIS = "shift-jis";

  // ---------------------------------------------------------------------------
  // Instance Fields
  // ---------------------------------------------------------------------------
  public final String subject;
  public final MailAddress sender;
  public final List<MailAddress> recipients;
  public final String content;
  /**
   * charset is the only non-final field, so it can still be changed after the message is built.
   */
  public String charset;

  // ---------------------------------------------------------------------------
  // Instance Methods
  // ---------------------------------------------------------------------------
  /**
   * Constructs an instance of this class.
   *
   * @param charset Character encoding that is employed to convert content strings into bytes.
   * @param sender The sender of the mail.
   * @param recipients Recipients of the mail.
   * @param subject The subject of the mail.
   * @param content The content of the mail.
   */
  public MailMessage(
      String charset,
      MailAddress sender,
      List<MailAddress> recipients,
      String subject,
      String content) {
    this.sender = sender;
    this.subject = subject;
    // The recipients are copied and wrapped, so later changes to the caller's list do not reach
    // this message, and the field cannot be modified. A null list throws NullPointerException
    // here.
    this.recipients = Collections.unmodifiableList(new ArrayList<>(recipients));
    this.content = content;
    this.charset = charset;
  }
}
