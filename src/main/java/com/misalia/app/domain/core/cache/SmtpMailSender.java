/*
 * Sends mail over SMTP with JavaMail. The constructors only store host, port, timeouts,
 * credentials and the debug flag, connect builds the Session from them, and send turns a
 * MailMessage into a MimeMessage and hands it to Transport. connect must run before send, because
 * every message is created on the session field it sets. Each session enables STARTTLS and SMTP
 * authentication. The main method sends one sample message with placeholder settings.
 */
package com.misalia.app.domain.core.cache;

import com.misalia.basis.util.mail.MailAddress;
import com.misalia.basis.util.mail.MailMessage;
import com.misalia.basis.util.mail.MailSender;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

final class SmtpMailSender implements MailSender {
  // ---------------------------------------------------------------------------------------------
  // PUBLIC STATIC METHODS

  public static void main(String args[]) {
    String smtpHost = "mail-host.example";
    int smtpPort = 587;
    int connectionTimeout = DEFAULT_TIMEOUT;
    int timeout = DEFAULT_TIMEOUT;
    // An empty string, unlike null, still makes createSession attach an SmtpAuthenticator.
    String serverAccount = "";
    String serverPassword = "";
    boolean verbose = true;

    MailAddress sender = new MailAddress("webmaster@sender.example", "イベント通知");
    MailAddress to = new MailAddress("recipient@mail.example", "山田さん");
    List<MailAddress> toList = new ArrayList<MailAddress>();
    toList.add(to);
    String subject = "時刻通知";
    String body = "ただ今の時刻(ﾀﾀﾞｲﾏﾉｼﾞｺｸ)は..." + new Date().toString() + " です。";

    SmtpMailSender gmail = new SmtpMailSender(smtpHost, smtpPort, connectionTimeout, timeout, serverAccount,
        serverPassword, verbose);

    // Without this call session stays null when send builds the message.
    gmail.connect();

    MailMessage message = new MailMessage("ISO-2022-JP", sender, toList, subject, body);

    gmail.send(message);

  }

  // ---------------------------------------------------------------------------------------------
  // MEMBER FIELDS

  private final String host;
  private final int port;
  private final int connectTimeout;
  private final int timeout;
  private final String username;
  private final String password;
  private final boolean debug;
  private Session session;

  // ---------------------------------------------------------------------------------------------
  // CONSTRUCTORS

  private static final int DEFAULT_TIMEOUT = 60000; // 60秒

  public SmtpMailSender(String host, int port, String account, String password, boolean verbose) {
    // Uses the 60-second default for both the connection timeout and the data timeout.
    this(host, port, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT, account, password, verbose);
  }

  public SmtpMailSender(String host, int port, int connectionTimeout, int timeout, String username, String password,
      boolean debugMode) {
    this.host = host;
    this.port = port;
    this.connectTimeout = connectionTimeout;
    this.timeout = timeout;
    this.username = username;
    this.password = password;
    this.debug = debugMode;
  }

  // ---------------------------------------------------------------------------------------------
  // MEMBER METHODS

  public void connect() {
    session = createSession(host, port, connectTimeout, timeout, username, password, debug);
  }

  private static Session createSession(String host, int port, int connectTimeout, int timeout, String username,
      String password, boolean debugMode) {
    Properties props = new Properties();
    // ホスト、ポートの設定。
    props.setProperty("mail.smtp.host", host);
    props.setProperty("mail.smtp.port", Integer.toString(port));
    // The generic host property is set to the same server as the SMTP host.
    props.setProperty("mail.host", props.getProperty("mail.smtp.host"));
    // 暗号化接続
    props.put("mail.smtp.starttls.enable", "true");

    // smtp認証を使うための設定
    props.put("mail.smtp.auth", "true");

    props.setProperty("mail.smtp.connectiontimeout", Integer.toString(connectTimeout)); // 接続のタイムアウト
    props.setProperty("mail.smtp.timeout", Integer.toString(timeout)); // データ通信のタイムアウト

    Session session;
    // With no user name the session gets no authenticator, although mail.smtp.auth is still true.
    if (username == null) {
      session = Session.getInstance(props);
    } else {
      props.setProperty("mail.smtp.auth", "true");
      session = Session.getInstance(props, new SmtpAuthenticator(username, password));
    }
    // When debug is on, JavaMail prints the protocol exchange for this session.
    session.setDebug(debugMode);
    return session;
  }

  @Override
  public void send(final MailMessage message) {
    try {
      // The recipient list is copied into an array; any failure, checked or not, is rethrown
      // wrapped in a RuntimeException, so callers of MailSender see only unchecked errors.
      sendMessage(message.charset, message.sender,
          message.recipients.toArray(new MailAddress[message.recipients.size()]), message.subject,
          message.content);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  private void sendMessage(String encoding, MailAddress sender, MailAddress[] to, String subject, String msg)
      throws MessagingException, UnsupportedEncodingException {
    MimeMessage mime = new MimeMessage(session);
    mime.setFrom(toInternetAddress(sender, encoding));
    mime.setRecipients(MimeMessage.RecipientType.TO, toInternetAddresses(to, encoding));
    // Subject and body are both encoded with the message's charset, for example ISO-2022-JP in
    // main.
    mime.setSubject(subject, encoding);
    mime.setText(msg, encoding);
    // The transfer encoding header is fixed to base64 before saveChanges updates the remaining
    // headers.
    mime.setHeader("Content-Transfer-Encoding", "base64");
    mime.setSentDate(new Date());
    mime.saveChanges();

    // Transport.send uses the message's session, so host, port, timeouts and authenticator all
    // come from connect.
    Transport.send(mime);
  }

  private static InternetAddress toInternetAddress(MailAddress addr, String encode)
      throws UnsupportedEncodingException {
    // The display name is encoded with the given charset; an unsupported charset raises
    // UnsupportedEncodingException, which send wraps.
    return new InternetAddress(addr.email, addr.name, encode);
  }

  private static InternetAddress[] toInternetAddresses(MailAddress[] addrs, String encode)
      throws UnsupportedEncodingException {
    InternetAddress[] iaddrs = new InternetAddress[addrs.length];
    for (int i = 0; i < addrs.length; i++) {
      iaddrs[i] = toInternetAddress(addrs[i], encode);
    }
    return iaddrs;
  }
}
