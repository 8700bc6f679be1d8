/*
 * Holds the message catalog shared by the CSV writers and importers of this package and the keys
 * used to look texts up in it. Keys are grouped per data set (participants, participant
 * authorities and notice recipients), each with start, end, header and footer texts, plus warning
 * texts for unknown or missing entries.
 */
package com.misalia.app.csvexport;

import com.misalia.basis.xmlmessages.Catalogs;
import com.misalia.basis.resource.kind.R;
import com.misalia.basis.message.MessageSource;

/** CSV export/import message keys. */
final class MessageKeys {

  private static final Class ownerClass = MessageKeys.class;
  /**
   * Created once from this class with the default resource kind. Callers use get for plain texts
   * and format with an argument array for texts that take parameters.
   */
  static final MessageSource log = Catalogs.create(ownerClass, R.DEFAULT);

  static final String participantStartKey = "001";
  static final String participantEndKey = "002";
  static final String participantHeaderKey = "003";
  static final String participantFooterKey = "004";

  static final String unknownDimensionKey = "005";
  static final String unknownColumnKey = "006";

  static final String unknownPermissionTypeKey = "007";
  static final String participantNotFoundKey = "008";

  static final String authStartKey = "009";
  static final String authEndKey = "010";
  static final String authHeaderKey = "011";
  static final String authFooterKey = "012";
  static final String authDeleteNotFoundKey = "013";
  static final String unknownParticipantKey = "014";
  static final String unknownOwnerKey = "015";

  static final String noticeStartKey = "016";
  static final String noticeEndKey = "017";
  static final String noticeHeaderKey = "018";
  static final String noticeFooterKey = "019";
  static final String noticeCloseKey = "020";
}
