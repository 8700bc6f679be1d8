/*
 * Holds the submission package's message codes and the MessageSource that turns a code and its
 * arguments into a Message. Each code is a three-digit string passed with its arguments to
 * catalog.create, as in MessageCatalog.catalog.create(MessageCatalog.CODE_077, key). The numbering
 * has gaps. The two static methods pass message work on to LedgerMessages.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.domain.core.ledger.LedgerMessages;
import com.misalia.basis.resource.factory.MessageSourceFactory;
import com.misalia.basis.resource.kind.R;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSource;
import com.misalia.basis.validation.ValidationRule;

import java.util.List;

final class MessageCatalog
{

    private static final Class catalogClass =
        MessageCatalog.class;

    /**
     * Built once when the class loads, for this class and R.DEFAULT; all the create calls in these
     * files use this one instance.
     */
    static final MessageSource catalog =
        MessageSourceFactory.create(catalogClass,
      R.DEFAULT);

    /**
     * Each constant's value is its own number with leading zeros, so CODE_001 holds "001"; that
     * string is the code catalog.create receives.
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
    static final String CODE_016 = "016";
  static final String CODE_017 = "017";
    static final String CODE_019 = "019";
    static final String CODE_020 = "020";
    static final String CODE_021 = "021";
    static final String CODE_022 = "022";
    static final String CODE_023 = "023";
    static final String CODE_024 = "024";
    static final String CODE_026 = "026";
    static final String CODE_027 = "027";
    static final String CODE_028 = "028";
    static final String CODE_029 = "029";
    static final String CODE_030 = "030";
    static final String CODE_031 = "031";
    static final String CODE_034 = "034";
    static final String CODE_035 = "035";
  static final String CODE_036 = "036";
    static final String CODE_037 = "037";
    static final String CODE_038 = "038";
    static final String CODE_040 = "040";
    /**
     * Returned by ApplicationLifecycleCallback when an application leaves a shared type without
     * exactly one edition, or while it still has process or route definitions. Its arguments are
     * the current and the requested type.
     */
    static final String CODE_042 = "042";
    static final String CODE_043 = "043";
    static final String CODE_044 = "044";
    static final String CODE_045 = "045";
  static final String CODE_046 = "046";
  static final String CODE_047 = "047";
    static final String CODE_048 = "048";
    static final String CODE_049 = "049";
    static final String CODE_050 = "050";
    static final String CODE_051 = "051";
    static final String CODE_052 = "052";
    static final String CODE_053 = "053";
    static final String CODE_054 = "054";
    static final String CODE_055 = "055";
    static final String CODE_056 = "056";
    static final String CODE_057 = "057";
    static final String CODE_058 = "058";
    static final String CODE_059 = "059";
    static final String CODE_060 = "060";
    static final String CODE_061 = "061";
    static final String CODE_065 = "065";
  static final String CODE_066 = "066";
    static final String CODE_069 = "069";
    static final String CODE_070 = "070";
    static final String CODE_071 = "071";
    static final String CODE_072 = "072";
    /**
     * Raised by ExcelLinkExport.openWritableLedger when the ledger set is already locked; its
     * argument is the local ledger.
     */
    static final String CODE_073 = "073";
    static final String CODE_074 = "074";
    static final String CODE_075 = "075";
    static final String CODE_076 = "076";
    /**
     * Raised by CoreFactory for an edition key whose index is not a canonical integer or that
     * names no submission; its argument is the key.
     */
    static final String CODE_077 = "077";
    /**
     * Raised by ExcelLinkExport.checkPage in strict mode; its arguments are the page's local
     * ledger and the record.
     */
    static final String CODE_078 = "078";
    static final String CODE_079 = "079";
    static final String CODE_080 = "080";
    static final String CODE_081 = "081";
    static final String CODE_082 = "082";
    static final String CODE_083 = "083";
    static final String CODE_084 = "084";
    static final String CODE_085 = "085";
    static final String CODE_086 = "086";
    static final String CODE_087 = "087";
    static final String CODE_088 = "088";
    static final String CODE_089 = "089";
    static final String CODE_090 = "090";
    static final String CODE_091 = "091";
    static final String CODE_092 = "092";
    static final String CODE_093 = "093";
    static final String CODE_094 = "094";
    static final String CODE_095 = "095";
    static final String CODE_096 = "096";
    static final String CODE_097 = "097";
    static final String CODE_098 = "098";
    static final String CODE_099 = "099";
    static final String CODE_100 = "100";
    static final String CODE_101 = "101";
    static final String CODE_102 = "102";
    static final String CODE_103 = "103";
    static final String CODE_104 = "104";
    static final String CODE_105 = "105";
    static final String CODE_106 = "106";
  static final String CODE_107 = "107";
  static final String CODE_108 = "108";
  static final String CODE_109 = "109";

    /**
     * Passes the list, the originating class and the detail straight to LedgerMessages.addIfEmpty.
     */
    public static void addMessage (
        List<Message> messages,
        Class originator,
        Object detail)
    {
        LedgerMessages.addIfEmpty(messages, originator, detail);
    }

    /**
     * Returns the ledger package's default lookup, not a rule built from this catalog.
     */
    public static ValidationRule getMessages()
    {
        return LedgerMessages.getDefaultLookup();
    }

    /**
     * Codes of the same kind as those above; being declared after the methods changes nothing
     * about them.
     */
    static final String CODE_110 = "110";
    static final String CODE_111 = "111";
    static final String CODE_112 = "112";
    static final String CODE_113 = "113";
}
