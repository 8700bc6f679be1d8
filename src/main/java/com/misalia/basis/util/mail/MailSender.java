package com.misalia.basis.util.mail;

//------------------------------------------------------------------------------
// Interface
//------------------------------------------------------------------------------
/** This interface declares methods to send a mail. */
public interface MailSender {
  // ---------------------------------------------------------------------------
  // Instance Methods
  // ---------------------------------------------------------------------------
  /** Connect with a mail server. */
  void connect();

  /**
   * Send a mail.
   *
   * @param message the mail to be sent.
   */
  void send(MailMessage message);
}
