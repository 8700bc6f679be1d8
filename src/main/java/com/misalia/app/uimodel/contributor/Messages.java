/*
 * Holds this package's message catalog and the string codes used to look messages up in it.
 * Callers such as ContributorSubmitAction format a code with arguments through logger. Each
 * constant's value is its own three-digit number, and the codes run from 001 to 018 and from 021
 * to 040.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.basis.kernel.domain.MessageBundle;
import com.misalia.basis.kernel.resources.MessageCatalogs;
import com.misalia.basis.messages.MessageCatalog;

final class Messages {
  private static final Class OWNER_CLASS =
      Messages.class;
  /**
   * Resolved once, when the class initializes, for this class and the standard bundle. If the
   * lookup throws, the class fails to initialize, and every later use of Messages fails with it.
   */
  static final MessageCatalog logger
      = MessageCatalogs.forClass(
      OWNER_CLASS, MessageBundle.STANDARD);

  /**
   * CODE_004, for example, is the string "004", and that string is what format receives.
   */
  static final String CODE_001 = "001";
  static final String CODE_002 = "002";
  static final String CODE_003 = "003";
  static final String CODE_004 = "004";
  static final String CODE_005 = "005";
  static final String CODE_006 = "006";
  static final String CODE_007 = "007";
  static final String CODE_008 = "008";
  static final String CODE_009 = "009";
  static final String CODE_010 = "010";
  static final String CODE_011 = "011";
  static final String CODE_012 = "012";
  static final String CODE_013 = "013";
  static final String CODE_014 = "014";
  static final String CODE_015 = "015";
  static final String CODE_016 = "016";
  static final String CODE_017 = "017";
  static final String CODE_018 = "018";


  static final String CODE_021 = "021";
  static final String CODE_022 = "022";
  static final String CODE_023 = "023";
  static final String CODE_024 = "024";
  static final String CODE_025 = "025";
  static final String CODE_026 = "026";
  static final String CODE_027 = "027";
  static final String CODE_028 = "028";
  static final String CODE_029 = "029";
  static final String CODE_030 = "030";

  static final String CODE_031 = "031";
  static final String CODE_032 = "032";
  static final String CODE_033 = "033";
  static final String CODE_034 = "034";
  static final String CODE_035 = "035";
  static final String CODE_036 = "036";
  static final String CODE_037 = "037";
  static final String CODE_038 = "038";
  static final String CODE_039 = "039";
  static final String CODE_040 = "040";
}
