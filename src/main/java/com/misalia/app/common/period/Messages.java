/*
 * Holds the package's shared message logger, an empty Message array and the message code strings
 * that validators in the package pass to that logger.
 */
package com.misalia.app.common.period;

import com.misalia.basis.message.Message;

import com.misalia.basis.util.logging.LocalizedName;

final class Messages {
  private static final Class type = Messages.class;

  static final LocalizedName logger = new LocalizedName(type);

  static final Message[] emptyElements = new Message[] {};

  /**
   * Codes are three-digit, zero-padded strings; ViewValidator passes code006 through code009 to
   * logger.message together with the view being checked.
   */
  static final String code001 = "001";
  static final String code002 = "002";
  static final String code003 = "003";
  static final String code004 = "004";
  static final String code005 = "005";
  static final String code006 = "006";
  static final String code007 = "007";
  static final String code008 = "008";
  static final String code009 = "009";
  static final String code010 = "010";
  static final String code011 = "011";
  static final String code012 = "012";
  static final String code013 = "013";
  static final String code014 = "014";
  static final String code015 = "015";
  static final String code016 = "016";
}
