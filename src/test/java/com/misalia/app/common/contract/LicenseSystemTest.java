/*
 * Checks LicenseSystem and Moratorium from outside: each test builds a fresh system dated
 * 2024-04-01 in the Tokyo zone, or parses a moratorium code, and asserts on what contract import,
 * the XML round trip, denial and expiry give. Tests share no state, since newSystem gives each one
 * its own system.
 */
package com.misalia.app.common.contract;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.basis.core.data.DateTime;
import com.misalia.basis.time.calendar.MonthPeriod;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.date.CalendarDate;

import java.util.TimeZone;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class LicenseSystemTest {

  /**
   * Every date in these tests is read in this one zone, so a day such as 2024-04-30 is the same
   * calendar day in the system and in the assertions.
   */
  private static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Tokyo");

  /**
   * A new system per test keeps a contract imported or refused in one test from showing up in
   * another.
   */
  private static LicenseSystem newSystem() {
    return new LicenseSystem(CalendarDate.parse(ZONE, "2024-04-01"));
  }

  @Test
  void unsignedContractIsRefusedAndNotAdded() {
    LicenseSystem system = newSystem();
    CalendarDate day = CalendarDate.parse(ZONE, "2024-04-01");
    // The contract is built against this system's own local key, so it targets this very system.
    TimedContract contract = new TimedContract("customer", system.getSystemLocalKey(),
        UUID.randomUUID(), UpperText.of("P-1"), ContractStatus.GRANTED, day, day, 5,
        MonthPeriod.of(2024, 4), 12, "AAAA");
    String xml = contract.toGrantXml();

    // A refused import must also leave no trace: the contract list stays empty and no granted
    // contract is reported afterwards.
    assertThrows(RuntimeException.class,
        () -> system.importContract(xml, ContractKeys.PUBLIC_KEY));
    assertTrue(system.getContracts().isEmpty());
    assertFalse(system.hasGrantedContract());
  }

  @Test
  void licenseSystemXmlRoundTripsWithoutContracts() {
    LicenseSystem system = newSystem();
    system.setCustomerName("customer");
    // Round trip through toXml and parse: the local key and customer name must come back, and an
    // empty contract list must stay empty.
    LicenseSystem read = LicenseSystem.parse(system.toXml());

    assertEquals(system.getSystemLocalKey(), read.getSystemLocalKey());
    assertEquals("customer", read.getCustomerName());
    assertTrue(read.getContracts().isEmpty());
  }

  @Test
  void activeUseWithoutContractOrMoratoriumIsDenied() {
    LicenseSystem system = newSystem();
    LicenseSpec spec = new LicenseSpec(0L, DateTime.of(ZONE, 2024, 4, 10, 9, 0, 0, 0), true, 1,
        new Allowance(0, 0, 0, 0));

    // With no contract imported and no moratorium set, the spec is denied, while license checking
    // itself stays enabled, so the denial does not come from a disabled check.
    assertTrue(system.isDenied(spec));
    assertFalse(system.isLicenseCheckDisabled());
  }

  @Test
  void moratoriumCodeThatIsNotSignedIsRefused() {
    assertThrows(RuntimeException.class, () -> Moratorium.fromCode("0123456789abcdef"));
  }

  @Test
  void deadlineMoratoriumExpiresAfterItsDay() {
    Moratorium deadline = Moratorium.parse("2,2024-04-30");
    MonthPeriod period = MonthPeriod.of(2024, 4);

    // Worked case: on 2024-04-30, the code's own day, evaluate still returns a pair whose first
    // item is that day; one day later, on 2024-05-01, it returns null, so the day itself is the
    // last open one.
    Pair<CalendarDate, ?> open = deadline.evaluate(period, CalendarDate.parse(ZONE, "2024-04-30"), true);
    assertNotNull(open);
    assertEquals(CalendarDate.parse(ZONE, "2024-04-30"), open.first);
    assertNull(deadline.evaluate(period, CalendarDate.parse(ZONE, "2024-05-01"), true));
  }

  @Test
  void moratoriumCodesNeedTheirFieldCount() {
    // A code with too few fields for what it asks is rejected with IllegalArgumentException rather
    // than read with defaults.
    assertThrows(IllegalArgumentException.class, () -> Moratorium.parse("2"));
    assertThrows(IllegalArgumentException.class, () -> Moratorium.parse("7,1"));
  }
}
