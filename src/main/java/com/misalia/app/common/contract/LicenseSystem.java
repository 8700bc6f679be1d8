/*
 * Keeps the license state of one installation: a random local key, the version, the initialized
 * date, the customer name, a moratorium code, a flag that turns checks off, and its contracts,
 * with range grants also indexed by starting month. Signed contract XML enters through
 * importContract, which checks the RSA-decrypted digest and the system key before addContract
 * stores the contract. appendXml writes the whole state back as system-info XML. checkRequest,
 * isDenied and permitsUsage first honour the disable flag, then combine the Moratorium ledger
 * built from the moratorium code with the policy that selectPolicy picks for a month.
 */
package com.misalia.app.common.contract;

import com.misalia.basis.error.DimensionException;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.date.CalendarDate;
import com.misalia.basis.time.calendar.MonthPeriod;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.xml.XmlWriter;

import java.io.StringReader;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/** controller for License. */
public class LicenseSystem {
  /**
   * Passed to ArrayUtil.checkNotNull in appendXml together with the method and argument names.
   */
  private static final Class ownerClass = LicenseSystem.class;

  /**
   * Construsct license system.
   *
   * @param source xml
   * @return licenseSystem
   */
  public static LicenseSystem parse(String source) {
    // A null source yields null instead of an exception; any other string is parsed, and malformed
    // XML surfaces as IllegalArgumentException from parseXml.
    return source != null ? parseXml(source) : null;
  }

  /**
   * Builds a namespace-aware SAX reader whose events go to LicenseDocumentHandler, which forwards
   * them to the SystemInfoXmlHandler that assembles the result; every failure is printed and
   * rethrown as IllegalArgumentException carrying the cause.
   */
  private static LicenseSystem parseXml(String s) {
    try {
      SAXParserFactory spf = SAXParserFactory.newInstance();
      spf.setNamespaceAware(true);
      // External general and parameter entities are turned off so entity declarations inside the
      // string cannot make the parser read outside resources.
      spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
      spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      SAXParser sp = spf.newSAXParser();
      XMLReader xr = sp.getXMLReader();

      LicenseDocumentHandler defaultHandler = new LicenseDocumentHandler();
      xr.setContentHandler(defaultHandler);

      SystemInfoXmlHandler ch = new SystemInfoXmlHandler(defaultHandler);
      // Wired before parse runs, because the document's events are only delivered while parse is
      // running.
      defaultHandler.setDelegate(ch);

      xr.parse(new InputSource(new StringReader(s)));

      // Read only after parse has returned, once the whole document has been delivered to the
      // handler.
      return ch.getSystemInfo();

    } catch (Exception e) {
      e.printStackTrace();
      throw new IllegalArgumentException(e.getMessage(), e);
    }
  }

  /**
   * Identifies this installation; importContract refuses a contract whose system key differs, and
   * cloneWithNewKey draws a different key for its copy.
   */
  private final UUID systemLocalKey;
  private String systemVersion;
  private final CalendarDate initializedDate;
  private String customerName;
  private String moratorium;

  private boolean licenseCheckDisabled;

  /**
   * All contracts, timed and range, in the order addContract appended them; appendXml writes them
   * in this order.
   */
  private List<Contract> contracts;

  /**
   * Range grants keyed by starting month; as a TreeMap its values iterate in start order, which
   * getGrantedUsers and RangePolicy use to take the latest-starting grant.
   */
  private SortedMap<MonthPeriod, RangeContract> grantsByPeriod;

  /**
   * Starts a fresh installation with a random key; version, customer name and moratorium stay null
   * and license checks stay enabled.
   */
  public LicenseSystem(CalendarDate initializedDate) {
    contracts = new ArrayList<Contract>();
    grantsByPeriod = new TreeMap<MonthPeriod, RangeContract>();
    systemLocalKey = UUID.randomUUID();
    this.initializedDate = initializedDate;
  }

  /**
   * Rebuilds an installation from given values, as cloneWithNewKey does; of the strings, only the
   * version is sanitized.
   */
  LicenseSystem(
      UUID systemLocalKey,
      String systemVersion,
      CalendarDate initializedDate,
      String customerName,
      String moratorium,
      boolean licenseCheckDisabled) {

    contracts = new ArrayList<Contract>();
    grantsByPeriod = new TreeMap<MonthPeriod, RangeContract>();
    this.systemLocalKey = systemLocalKey;
    this.systemVersion = Charsets.sanitize(systemVersion);
    this.initializedDate = initializedDate;
    this.customerName = customerName;
    this.moratorium = moratorium;
    this.licenseCheckDisabled = licenseCheckDisabled;
  }

  /**
   * Creates a copy with a new system local key, keeping the version and initialized date but no
   * customer name, moratorium or contracts.
   */
  public LicenseSystem cloneWithNewKey() {
    UUID newKey;
    // Redraws until the key differs from the current one, so the copy never shares this system's
    // key.
    for (; ; ) {
      newKey = UUID.randomUUID();
      if (!newKey.equals(systemLocalKey)) {
        break;
      }
    }
    return new LicenseSystem(
        newKey, systemVersion, initializedDate, null, null, false);
  }

  /** @return machine local key */
  public UUID getSystemLocalKey() {
    return systemLocalKey;
  }

  /** @return initialized date */
  public CalendarDate getInitializedDate() {
    return initializedDate;
  }

  /**
   * @return system version
   */
  public String getSystemVersion() {
    return systemVersion;
  }

  /**
   * Set system version
   *
   * @param value system version
   */
  public void setSystemVersion(String value) {
    systemVersion = Charsets.sanitize(value);
  }

  public String getCustomerName() {
    return customerName;
  }

  /**
   * Set customer name
   *
   * @param value name
   */
  public void setCustomerName(String value) {
    customerName = value;
    // Granted contracts keep the name they already carry; only contracts not yet granted take the
    // new one.
    for (Contract contract : contracts) {
      if (contract.isGranted()) {
        continue;
      }
      contract.setCustomerSystemName(value);
    }
  }

  public String getMoratorium() {
    return moratorium;
  }

  public void setMoratorium(String v) {
    moratorium = v;
  }

  public boolean isLicenseCheckDisabled() {
    return licenseCheckDisabled;
  }

  public void setLicenseCheckDisabled(boolean value) {
    // The flag only changes while at least one contract is granted; before that any call, enabling
    // or disabling, is silently ignored.
    if (!hasGrantedContract()) {
      return;
    }
    licenseCheckDisabled = value;
  }

  public boolean hasGrantedContract() {
    for (Contract c : contracts) {
      if (c.isGranted()) {
        return true;
      }
    }
    return false;
  }

  void addContract(Contract contract) {
    // A contract with the same local key is replaced, so importing the same contract twice does
    // not duplicate it.
    Contract existing = findContract(contract.getContractLocalKey());
    if (existing != null) {
      contracts.remove(existing);
    }

    // Timed contracts live only in the list; range contracts are also indexed by starting month.
    if (contract.isTimed()) {
      contracts.add(contract);
    } else {

      RangeContract existingGrant = grantsByPeriod.get(contract.getStartPeriod());

      // One grant per starting month: a new grant starting in month M replaces the earlier grant
      // for M in both the map and the list.
      if (existingGrant != null) {
        grantsByPeriod.remove(existingGrant.getStartPeriod());
        contracts.remove(existingGrant);
      }

      contracts.add(contract);
      // The cast holds as long as every non-timed contract is a RangeContract; another non-timed
      // subclass would fail here with ClassCastException.
      grantsByPeriod.put(contract.getStartPeriod(), (RangeContract) contract);
    }
  }

  /** @return contracts */
  public List<Contract> getContracts() {
    // Read-only view; callers change contracts through addContract, removeContract and clear,
    // which update the map as well.
    return Collections.unmodifiableList(contracts);
  }

  /**
   * Remove contract
   *
   * @param contract target contract
   */
  public void removeContract(Contract contract) {
    // A contract not found in the list by equals leaves both structures untouched.
    if (!contracts.contains(contract)) {
      return;
    }
    contracts.remove(contract);

    // Compared by identity, so a different grant that starts in the same month keeps its map
    // entry.
    if (grantsByPeriod.get(contract.getStartPeriod()) == contract) {
      grantsByPeriod.remove(contract.getStartPeriod());
    }
  }

  private Contract findContract(UUID key) {
    for (Contract contract : contracts) {
      if (contract.getContractLocalKey().equals(key)) {
        return contract;
      }
    }
    return null;
  }

  /**
   * Import contract
   *
   * @param s contract xml
   * @return contract object
   */
  public Contract importContract(String s, PublicKey key) {
    // Nothing is stored until both checks pass: the digest decrypted with the public key must
    // equal the one recomputed from the parsed contract (else message 006), and the contract must
    // name this system's key (else 001).
    Contract contract = Contract.parseGrant(s);

    byte[] expected = decrypt(Charsets.decode(contract.getDigest()), key);
    byte[] actual = contract.computeDigest();
    if (!Arrays.equals(actual, expected)) {
      throw new DimensionException(
          MessageCodes.MESSAGES.format("006", MessageCodes.EMPTY_ARGS));
    }
    if (ArrayUtil.differs(contract.getSystemLocalKey(), systemLocalKey)) {
      throw new DimensionException(
          MessageCodes.MESSAGES.format("001", MessageCodes.EMPTY_ARGS));
    }
    addContract(contract);
    return contract;
  }

  /**
   * Reverses an RSA PKCS#1 v1.5 operation done with the matching private key, recovering the
   * digest bytes; any cryptographic failure is printed and wrapped in RuntimeException.
   */
  private static byte[] decrypt(byte[] encryptedText, PublicKey key) {
    try {
      Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      cipher.init(Cipher.DECRYPT_MODE, key);
      return cipher.doFinal(encryptedText);

    } catch (Exception e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
  }

  /**
   * @param period a month
   * @return the users that the grant covering that month allows (unrestricted, common and
   *     view-only); 0 when no grant covers it
   */
  public long getGrantedUsers(MonthPeriod period) {
    // Walks the grants in start order and keeps the last one starting on or before the month, then
    // returns 0 if the month lies past that grant's end. Example: grants for months 1 to 12 and 6
    // to 8, asked for month 10: the month-6 grant is chosen, 10 is past its end 8, so the result
    // is 0.
    RangeContract grant = null;
    for (RangeContract candidate : grantsByPeriod.values()) {
      if (candidate.startPeriod.compareTo(period) <= 0) {
        grant = candidate;
      }
    }
    if (grant == null || period.compareTo(grant.endPeriod) > 0) {
      return 0;
    }
    return grant.getUnrestrictedUsers() + grant.getCommonUsers() + grant.getViewOnlyUsers();
  }

  /** @return timezone */
  public TimeZone getTimeZone() {
    return initializedDate.getTimeZone();
  }

  /** @return license key */
  public LicenseKey toDocument() {
    return new LicenseKey(toXml());
  }

  /** @return xml */
  public String toXml() {
    StringBuilder buffer = new StringBuilder();
    appendXml(buffer);
    return buffer.toString();
  }

  /**
   * Append contract object information to buffer in xml format
   *
   * @param buffer a buffer
   */
  public void appendXml(StringBuilder buffer) {
    ArrayUtil.checkNotNull(buffer, ownerClass, "appendXml", "buffer");
    buffer.append("<system-info>");
    XmlWriter.appendElement(buffer, "system-local-key", systemLocalKey);
    XmlWriter.appendElement(buffer, "system-version", systemVersion);
    CalendarDate.appendXml(buffer, "initialized-date", initializedDate);
    XmlWriter.appendElement(buffer, "customer-given-name", customerName);
    XmlWriter.appendElement(buffer, "moratorium", moratorium);
    XmlWriter.appendValue(buffer, "license-check-disabled", licenseCheckDisabled);
    buffer.append("<contracts>");
    // Each contract writes its own element inside contracts, in list order.
    for (Contract contract : contracts) {
      contract.appendContractXml(buffer);
    }
    buffer.append("</contracts>");
    buffer.append("</system-info>");
  }

  /** remove all contracts(licenses). */
  public void clear() {
    // Empties list and map together; the key, dates, customer name, moratorium and flag remain.
    contracts.clear();
    grantsByPeriod.clear();
  }

  public Message checkRequest(LicenseSpec spec) {
    // A disabled check always answers message 035, before the ledger or any policy is consulted.
    if (isLicenseCheckDisabled()) {
      return MessageCodes.MESSAGES.format("035", new Object[] {"fusion_place"});
    }
    // Dates are taken in the time zone of the initialized date; active requests follow
    // checkGranted, the rest checkUngranted.
    ZonedDates dates = new ZonedDates(spec.startDate, getZone());
    if (spec.active) {
      return checkGranted(spec, dates);
    } else {
      return checkUngranted(spec, dates);
    }
  }

  /**
   * No ledger result gives 039, more extensions than spec.typeCode give 041; otherwise the
   * ledger's own message is returned while the deadline is before the deny date, and 040 from that
   * date on.
   */
  private Message checkGranted(LicenseSpec spec, ZonedDates dates) {
    Pair result = getLedger().evaluate(getCurrentPeriod(), dates.base, spec.active);
    if (result == null) {
      return MessageCodes.MESSAGES.format("039", new Object[] {dates.baseFields});
    }
    long exts = spec.details.getExtension();
    if (exts > spec.typeCode) {
      return MessageCodes.MESSAGES.format(
          "041", new Object[] {dates.baseFields, exts, spec.typeCode});
    }
    CalendarDate denyDate = (CalendarDate) result.first;
    if (dates.deadline.compareTo(denyDate) < 0) {
      return (Message) result.second;
    } else {
      return MessageCodes.MESSAGES.format("040", new Object[] {denyDate.format("/")});
    }
  }

  /**
   * The base-month policy is tried first; when the spec does not fit it and the ledger has no
   * result, that policy's endOf message ends the check.
   */
  private Message checkUngranted(LicenseSpec spec, ZonedDates dates) {
    Pair result = getLedger().evaluate(getCurrentPeriod(), dates.base, spec.active);
    LicensePolicy policy = selectPolicy(dates.baseFields);
    if (!policy.isApplicable(spec) && result == null) {
      return policy.endOf(spec);
    }
    LicensePolicy p2;
    // If the spec fits the deadline month's policy, the answer is the base-month policy's startOf
    // message; otherwise p2 is kept for the renewal message below.
    if ((p2 = selectPolicy(dates.deadlineFields)).isApplicable(spec)) {
      return policy.startOf(spec);
    }
    if (result == null) {
      // evaluate again one month ahead
      CalendarDate temp = dates.zoneStart.plusMonths(1).toDate();
      result = getLedger().evaluate(getCurrentPeriod(), temp, spec.active);
    }
    if (result == null) {
      return p2.renewalOf(spec);
    }
    // As in checkGranted, a deadline before the deny date returns the ledger's message, otherwise
    // 042 with the deny date written with slashes.
    CalendarDate denyDate = (CalendarDate) result.first;
    if (dates.deadline.compareTo(denyDate) < 0) {
      return (Message) result.second;
    } else {
      return MessageCodes.MESSAGES.format("042", new Object[] {denyDate.format("/")});
    }
  }

  /**
   * Check deny or not
   *
   * @param spec information for license check
   * @return true if denyed
   */
  public boolean isDenied(LicenseSpec spec) {

    // Follows checkRequest without building messages: a disabled check never denies; an active
    // spec is denied when the ledger has no result or extensions exceed typeCode, with no
    // deny-date comparison.
    if (isLicenseCheckDisabled()) {
      return false;
    }
    final MonthPeriod currentPeriod = getCurrentPeriod();
    final ZonedDates dates = new ZonedDates(spec.startDate, getZone());
    if (spec.active) {
      if (getLedger().evaluate(currentPeriod, dates.base, spec.active) == null) {
        return true;
      }
      return spec.details.getExtension() > spec.typeCode;
    }

    // An inactive spec that fits the base-month policy is allowed outright; otherwise the ledger
    // alone decides.
    final LicensePolicy policy = selectPolicy(dates.baseFields);
    if (policy.isApplicable(spec)) {
      return false;
    }
    return getLedger().evaluate(currentPeriod, dates.base, spec.active) == null;
  }

  /**
   * Check permission
   *
   * @param targetClass target application
   * @param active status
   * @param deadline target date
   * @return true if permitted
   */
  public boolean permitsUsage(DistributionMode targetClass, boolean active, CalendarDate deadline) {

    // Disabled checks permit everything and active usage is never permitted; otherwise a matching
    // option in the deadline month's policy or any ledger result permits it.
    if (isLicenseCheckDisabled()) {
      return true;
    }
    if (active) {
      return false;
    }

    LicensePolicy policy = selectPolicy(MonthPeriod.of(deadline));

    if (policy.allows(targetClass)) {
      return true;
    }
    return getLedger().evaluate(getCurrentPeriod(), deadline, active) != null;
  }

  private LicensePolicy selectPolicy(MonthPeriod period) {

    // Range grants take precedence over timed contracts, and ErrorMessages is the fallback when
    // neither yields an enabled policy; a new policy is built on every call, so it reflects the
    // current contracts.
    LicensePolicy policy = new RangePolicy(period, grantsByPeriod);
    if (policy.isEnabled()) {
      return policy;
    }
    policy = new TimedPolicy(period, contracts);
    if (policy.isEnabled()) {
      return policy;
    }

    return new ErrorMessages(period);
  }

  /**
   * The period comes from the initialized date, not from the clock, so it stays fixed for the life
   * of this object.
   */
  private MonthPeriod getCurrentPeriod() {
    return MonthPeriod.of(initializedDate);
  }

  private TimeZone getZone() {
    return initializedDate.getTimeZone();
  }

  private Moratorium getLedger() {
    // Rebuilt from the moratorium code on every call, so setMoratorium takes effect on the next
    // check.
    return Moratorium.fromCode(getMoratorium());
  }
}
