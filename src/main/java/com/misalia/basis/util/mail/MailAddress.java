package com.misalia.basis.util.mail;

//------------------------------------------------------------------------------
// Class
//------------------------------------------------------------------------------
/** This class represents a mail address, a pair of an E-mail address and a name. */
public final class MailAddress {
  // ---------------------------------------------------------------------------
  // Instance Fields
  // ---------------------------------------------------------------------------
  public final String name;
  public final String email;

  // ---------------------------------------------------------------------------
  // Instance Methods
  // ---------------------------------------------------------------------------
  /**
   * Construct an instance of this class.
   *
   * @param email an E-mail address.
   * @param name a name.
   */
  public MailAddress(String email, String name) {
    // Both fields are stored as given, with no check for null or for address syntax.
    this.name = name;
    // The fields are final, so an instance never changes after construction.
    this.email = email;
  }
}
