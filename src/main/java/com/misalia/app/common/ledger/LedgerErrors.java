/*
 * Holds the message catalog and the codes LedgerRegistry passes to messages.create for its ledger
 * and dimension errors, plus a shared zero-length Message array.
 */
package com.misalia.app.common.ledger;

import com.misalia.basis.message.Message;

import com.misalia.basis.util.logging.LocalizedName;

final class LedgerErrors {
   private static final Class ownerClass = LedgerErrors.class;
   static final LocalizedName messages;
   static final Message[] EMPTY_ERRORS;
   static final String MISSING_LEDGER = "001";
   static final String UNKNOWN_DIMENSION = "002";
   static final String UNKNOWN_OPTION = "003";
   static final String UNDEFINED_VALUE = "004";

   static {
      messages = new LocalizedName(ownerClass);
      EMPTY_ERRORS = new Message[0];
   }
}
