/*
 * Keeps a licence contract's identity, product, dates and digest, reads a contract from contract
 * or grant XML, and writes it back. Each parse runs a namespace-aware SAX reader whose
 * LicenseDocumentHandler passes its events on to a builder, and any failure becomes a
 * DimensionException. Subclasses supply whether the contract is timed, its periods, its
 * description, its user counts and extra body elements, and that body text is what sign digests
 * and encrypts. The status is GRANTED unless a subclass overrides it, and the status and record
 * setters throw here, so commit and cancel work only in a subclass that overrides changeStatus.
 */
package com.misalia.app.common.contract;

import com.misalia.basis.error.DimensionException;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.util.date.CalendarDate;
import com.misalia.basis.time.calendar.MonthPeriod;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.xml.XmlWriter;
import com.misalia.core.model.types.Month;

import java.io.StringReader;
import java.security.Key;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public abstract class Contract implements com.misalia.app.common.records.AccountRecord {
  private String customerSystemName;
  private UUID systemLocalKey;
  private UUID contractLocalKey;
  private UpperText product;
  private CalendarDate creationDate;
  private CalendarDate purchasedDate;
  private String digest;

  /**
   * Convert contract xml into contract object
   *
   * @param s xml document
   * @return contract object
   */
  static Contract parseContract(String s) {
    // Null input gives null without building a parser.
    return s == null ? null : parseContractXml(s);
  }

  private static Contract parseContractXml(String s) {
    try {
      SAXParserFactory spf = SAXParserFactory.newInstance();
      spf.setNamespaceAware(true);
      // Both external entity kinds are turned off, so parsing reads only the given string.
      spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
      spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      SAXParser sp = spf.newSAXParser();
      XMLReader xr = sp.getXMLReader();

      LicenseDocumentHandler defaultHandler = new LicenseDocumentHandler();
      xr.setContentHandler(defaultHandler);

      ContractParser ch = new ContractParser(defaultHandler);
      // The delegate must be set before parse, since the document handler forwards every event to
      // it.
      defaultHandler.setDelegate(ch);

      xr.parse(new InputSource(new StringReader(s)));
      return ch.build();
    } catch (Exception e) {
      // Every failure, from the reader setup, the parse or the build, is rethrown as a
      // DimensionException whose formatted message carries the cause's text.
      e.printStackTrace();
      throw new DimensionException(
          MessageCodes.MESSAGES.format("007", new Object[] {e.getMessage()}));
    }
  }

  /**
   * Convert grant xml to contract object
   *
   * @param s xml document
   * @return contract object
   */
  static Contract parseGrant(String s) {
    return s == null ? null : parseGrantXml(s);
  }

  /**
   * Set up like parseContractXml, but LicenseXmlHandler2 reads the grant form and buildResult
   * gives the contract.
   */
  private static Contract parseGrantXml(String s) {
    try {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setNamespaceAware(true);
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      SAXParser reader = factory.newSAXParser();
      XMLReader xr = reader.getXMLReader();

      LicenseDocumentHandler defaultHandler = new LicenseDocumentHandler();
      xr.setContentHandler(defaultHandler);

      LicenseXmlHandler2 ch = new LicenseXmlHandler2(defaultHandler);
      defaultHandler.setDelegate(ch);

      xr.parse(new InputSource(new StringReader(s)));
      return ch.buildResult();
    } catch (Exception e) {
      e.printStackTrace();
      throw new DimensionException(
          MessageCodes.MESSAGES.format("007", new Object[] {e.getMessage()}));
    }
  }

  Contract(
      String customerSystemName,
      UUID systemLocalKey,
      UUID contractLocalKey,
      UpperText product,
      CalendarDate creationDate,
      CalendarDate purchasedDate,
      String digest) {

    this.customerSystemName = customerSystemName;
    this.systemLocalKey = systemLocalKey;
    this.contractLocalKey = contractLocalKey;
    this.product = product;
    this.creationDate = creationDate;

    this.purchasedDate = purchasedDate;
    this.digest = digest;
  }

  /**
   * Chooses the body's opening tag: timed contracts get a plain contract-body, and the others get
   * one with a type attribute.
   */
  abstract boolean isTimed();

  public abstract MonthPeriod getStartPeriod();

  public abstract MonthPeriod getEndPeriod();

  public abstract LocalizedText describe();

  final String getCustomerSystemName() {
    return customerSystemName;
  }

  final void setCustomerSystemName(String value) {
    customerSystemName = value;
  }

  final UUID getSystemLocalKey() {
    return systemLocalKey;
  }

  final CalendarDate getPurchasedDate() {
    return purchasedDate;
  }

  /**
   * Subclasses that track a status override this. Every other contract counts as granted, and
   * changeStatus throws for it.
   */
  public ContractStatus getStatus() {
    return ContractStatus.GRANTED;
  }

  final boolean isGranted() {
    return getStatus() == ContractStatus.GRANTED;
  }

  public final UUID getContractLocalKey() {
    return contractLocalKey;
  }

  public final UpperText getProduct() {
    return product;
  }

  final CalendarDate getCreationDate() {
    return creationDate;
  }

  /**
   * Only a granted contract can be written as a grant, and any other status throws
   * IllegalStateException. The contract XML is wrapped in license-grant lines with CRLF breaks.
   */
  public final String toGrantXml() {
    if (!isGranted()) {
      throw new IllegalStateException("Not Granted!!");
    }
    StringBuilder buffer = new StringBuilder();
    buffer.append("<license-grant>");
    buffer.append("\r\n");
    appendContractXml(buffer);
    buffer.append("\r\n");
    buffer.append("</license-grant>");
    return buffer.toString();
  }

  final String toContractXml() {
    StringBuilder buffer = new StringBuilder();
    appendContractXml(buffer);
    return buffer.toString();
  }

  /**
   * The digest element follows the body, so it is not part of the text that computeDigest hashes.
   */
  final void appendContractXml(StringBuilder buffer) {
    buffer.append("<contract>");
    buffer.append("\r\n");
    appendBody(buffer, "\r\n");
    buffer.append("\r\n");
    XmlWriter.appendElement(buffer, "digest", digest);
    buffer.append("\r\n");
    buffer.append("</contract>");
  }

  /**
   * The body is built with no line breaks, so the digest does not depend on the CRLF layout that
   * the written XML uses.
   */
  private String bodyXml() {
    StringBuilder buffer = new StringBuilder();
    appendBody(buffer, "");
    return buffer.toString();
  }

  /**
   * The elements are written in a fixed order. Since the digest is taken over this text, changing
   * the order, names or values changes the digest that sign produces.
   */
  private void appendBody(StringBuilder buffer, String lineSeparator) {
    if (isTimed()) {
      buffer.append("<contract-body>");

    } else {
      buffer.append("<contract-body type=\"B\">");
    }

    buffer.append(lineSeparator);
    XmlWriter.appendElement(buffer, "customer-given-system-name", getCustomerSystemName());
    buffer.append(lineSeparator);
    XmlWriter.appendElement(buffer, "system-local-key", getSystemLocalKey());
    buffer.append(lineSeparator);
    XmlWriter.appendElement(buffer, "contract-local-key", getContractLocalKey());
    buffer.append(lineSeparator);
    XmlWriter.appendElement(buffer, "contract-global-id", getProduct());
    buffer.append(lineSeparator);
    XmlWriter.appendElement(buffer, "contract-status", getStatus());
    buffer.append(lineSeparator);
    CalendarDate.appendXml(buffer, "creation-date", getCreationDate());
    buffer.append(lineSeparator);
    CalendarDate.appendXml(buffer, "purchased-date", getPurchasedDate());
    buffer.append(lineSeparator);
    // Subclass elements go inside the body, so they are covered by the digest too.
    appendBodyDetails(buffer, lineSeparator);
    buffer.append("</contract-body>");
  }

  abstract void appendBodyDetails(StringBuilder buffer, String lineSeparator);

  final String getDigest() {
    return digest;
  }

  /**
   * Replaces the held digest with the SHA-1 hash of the body, encrypted under the private key with
   * RSA PKCS#1 padding and encoded by Charsets.encode. Later XML writes carry this signed value.
   */
  public final void sign(PrivateKey key) {
    byte[] digest = computeDigest();
    byte[] dest = Contract.encryptWithKey(digest, key);
    this.digest = Charsets.encode(dest);
  }

  /**
   * The same body hash, encoded the same way as sign does, but not encrypted.
   */
  final String getEncodedDigest() {
    byte[] digest = computeDigest();
    return Charsets.encode(digest);
  }

  final byte[] computeDigest() {
    try {
      MessageDigest md = MessageDigest.getInstance("SHA1");
      // The body text is turned into bytes in Charsets.DEFAULT_CHARSET before hashing, so the
      // charset is part of what the digest covers.
      md.update(Charsets.toBytes(bodyXml(), Charsets.DEFAULT_CHARSET));
      return md.digest();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  private static byte[] encryptWithKey(byte[] input, Key key) {
    try {
      Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      cipher.init(Cipher.ENCRYPT_MODE, key);
      return cipher.doFinal(input);
    } catch (Exception e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
  }

  // How the licence screen's contract list (its ContractModel) reads a contract and changes the
  // status of one that is not granted yet.

  public final UUID getId() {
    // The methods below are alternate names for the contract's key, periods and description.
    return getContractLocalKey();
  }

  public final MonthPeriod getStartingPeriod() {
    return getStartPeriod();
  }

  public final MonthPeriod getExpiringPeriod() {
    return getEndPeriod();
  }

  /** The contract's id ({@link #getId()}), as the licence dialog reads it. */
  public final UUID getContractId() {
    return getContractLocalKey();
  }

  /** The contract's description ({@link #describe()}), as the licence dialog reads it. */
  public final LocalizedText getDescription() {
    return describe();
  }

  /** @return whether the contract is listed: every contract that is not discarded */
  public boolean isVisible() {
    // Only a DISCARDED status hides a contract.
    return getStatus() != ContractStatus.DISCARDED;
  }

  /** @return whether the contract may be confirmed: one that is being prepared */
  public boolean canCommit() {
    return getStatus() == ContractStatus.PREPARING;
  }

  /** Confirms the content of a contract that is being prepared. */
  public void commit() {
    // Checking the status is left to the caller through canCommit. Here changeStatus throws unless
    // a subclass overrides it.
    changeStatus(ContractStatus.CONFIRMED);
  }

  /** @return whether the contract may be discarded: one that is not granted nor discarded */
  public boolean canCancel() {
    return getStatus() == ContractStatus.PREPARING || getStatus() == ContractStatus.CONFIRMED;
  }

  /** Discards a contract that is not granted. */
  public void cancel() {
    // Checking the status is left to canCancel. As with commit, only a subclass that overrides
    // changeStatus can discard.
    changeStatus(ContractStatus.DISCARDED);
  }

  /** @return whether the contract may be exported to be granted: a confirmed one */
  public boolean isExportable() {
    return getStatus() == ContractStatus.CONFIRMED;
  }

  /** @return what the contract covers, one text a line */
  public List<LocalizedText> getConsumptions() {
    // A one-element list of the description, which cannot be changed.
    return Collections.singletonList(describe());
  }

  /** @return the contract's text in the format (its contract XML) */
  public String serialize(SerializationFormat format) {
    // The format is not read, so every format gives the same contract XML, which includes the
    // digest element.
    return toContractXml();
  }

  /**
   * Changes the status of a contract that is not granted; only a contract that keeps its status
   * (a timed one) can.
   */
  void changeStatus(ContractStatus status) {
    throw new IllegalStateException("The status of this contract does not change");
  }

  /**
   * The record getters below map the status to the category, the contract key to the code, the
   * product to the alternate code, the start period to the month and the end period to the sign.
   */
  @Override
  public ContractStatus getCategory() {
    return getStatus();
  }

  @Override
  public Object getCode() {
    return getContractLocalKey();
  }

  @Override
  public Object getAltCode() {
    return getProduct();
  }

  @Override
  public Object getMonth() {
    return getStartPeriod();
  }

  @Override
  public Object getSign() {
    return getEndPeriod();
  }

  @Override
  public Object getAmount(Month month) {
    // The month is cast to MonthPeriod, so any other Month type fails with a ClassCastException.
    return usersIn((MonthPeriod) month);
  }

  /** @return the users that the contract counts in the month; 0 outside its months */
  abstract long usersIn(MonthPeriod month);

  @Override
  public void setAccountCode(int users) {
    // The record setters all throw, because a contract's users and months are fixed once it is
    // built.
    throw new IllegalStateException("The users of this contract do not change");
  }

  @Override
  public void setMonth(Month month) {
    throw new IllegalStateException("The months of this contract do not change");
  }

  @Override
  public void setRecordType(int months) {
    throw new IllegalStateException("The months of this contract do not change");
  }
}
