package com.misalia.basis.util.mail;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

//------------------------------------------------------------------------------
// Class
//------------------------------------------------------------------------------
/**
 * This class holds mails to be sent, and provides a method to send them. <br>
 * This task can be executed in any context of thread.
 */
public final class MailSendTask implements Runnable {
  // ---------------------------------------------------------------------------
  // Static Fields
  // ---------------------------------------------------------------------------
  // Logger
  private static final Log LOG = LogFactory.getLog(MailSendTask.class);

  // ---------------------------------------------------------------------------
  // Instance Fields
  // ---------------------------------------------------------------------------
  private final MailSender sender;
  private final List<MailMessage> messages;

  // ---------------------------------------------------------------------------
  // Instance Methods
  // ---------------------------------------------------------------------------
  /**
   * Construct an instance of this class.
   *
   * @param sender a mail sender.
   * @param messages mails that are sent by the sender.
   */
  public MailSendTask(MailSender sender, List<MailMessage> messages) {
    this.sender = sender;
    // The messages are copied, so changes to the caller's list after construction do not affect
    // what run sends.
    this.messages = new ArrayList<>(messages);
  }

  // Override Runnable#run to send mails.
  @Override
  public void run() {
    // Send mails.
    this.sender.connect();

    // A failed send is logged and the loop moves on to the next message. connect() is outside the
    // try, so a RuntimeException there ends the run before any message is sent.
    for (final MailMessage message : this.messages) {
      try {
        this.sender.send(message);
      } catch (RuntimeException e) {
        e.printStackTrace();
        LOG.error("Failed sending a mail. Message : " + e.getMessage());
      }
    }
  }
}
