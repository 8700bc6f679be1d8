/*
 * Hands JavaMail the user name and password fixed at construction whenever a session asks for
 * authentication; SmtpMailSender attaches one only when a user name is given.
 */
package com.misalia.app.domain.core.cache;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

class SmtpAuthenticator extends Authenticator {
    final String username;
    final String password;

    SmtpAuthenticator(String username, String password) {
      this.username = username;
      this.password = password;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
      return new PasswordAuthentication(username, password);
    }
  }
