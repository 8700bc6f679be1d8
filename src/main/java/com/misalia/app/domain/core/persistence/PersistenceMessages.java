/*
 * Holds the package's shared Logger, created once in the static initializer, together with the
 * message code strings used when formatting log messages.
 */
package com.misalia.app.domain.core.persistence;

import com.misalia.basis.util.logging.Logger;

final class PersistenceMessages {
   private static final Class type = PersistenceMessages.class;
   static final Logger LOG;
   static final String MSG_CODE_001 = "001";
   static final String MSG_CODE_002 = "002";
   static final String MSG_CODE_003 = "003";
   static final String MSG_CODE_004 = "004";
   static final String MSG_CODE_005 = "005";
   static final String MSG_CODE_006 = "006";
   static final String MSG_CODE_007 = "007";
   static final String MSG_CODE_008 = "008";
   static final String MSG_CODE_009 = "009";
   static final String MSG_CODE_010 = "010";
   static final String MSG_CODE_011 = "011";
   static final String MSG_CODE_012 = "012";
   static final String MSG_CODE_013 = "013";
   static final String MSG_CODE_014 = "014";
   static final String MSG_CODE_062 = "062";
   static final String MSG_CODE_063 = "063";
   static final String MSG_CODE_068 = "068";
   /**
    * LedgerContentMigration logs progress with code 113, passing a table name and a row count.
    */
   static final String MSG_CODE_113 = "113";

   static {
      LOG = new Logger(type);
   }
}
