/*
 * Holds the message catalog of this package and the string keys used to look up its entries.
 * MESSAGES is a LocalizedName bound to this class. The moratoria call MESSAGES.message with a CODE
 * constant and an argument array to get a Message, whose text they then take for a locale. Codes
 * 001, 006 and 007 are package-private; the rest are public.
 */
package com.misalia.app.common.contract;

import com.misalia.basis.util.logging.LocalizedName;

public final class MessageCodes {

    /**
     * Passed to LocalizedName to bind the catalog to this class.
     */
    private static final Class OWNER_CLASS = com.misalia.app.common.contract.MessageCodes.class;

    public static final LocalizedName MESSAGES = new LocalizedName(OWNER_CLASS);

    /**
     * Shared zero-length argument array for messages without arguments, as
     * PerpetualMoratorium.getText uses it.
     */
    static final Object[] EMPTY_ARGS = new Object[0];

    /**
     * The keys are three-digit strings with gaps in the numbering, such as 002 to 005 and 021 to
     * 029, which have no constant here.
     */
    static final String CODE_001 = "001";

    static final String CODE_006 = "006";

    static final String CODE_007 = "007";

    public static final String CODE_008 = "008";

    public static final String CODE_009 = "009";

    public static final String CODE_010 = "010";

    public static final String CODE_011 = "011";

    public static final String CODE_012 = "012";

    public static final String CODE_013 = "013";

    public static final String CODE_014 = "014";

    public static final String CODE_015 = "015";

    public static final String CODE_016 = "016";

    public static final String CODE_017 = "017";

    public static final String CODE_018 = "018";

    public static final String CODE_019 = "019";

    public static final String CODE_020 = "020";

    public static final String CODE_030 = "030";

    public static final String CODE_031 = "031";

    public static final String CODE_032 = "032";

    public static final String CODE_033 = "033";

    public static final String CODE_034 = "034";

    public static final String CODE_035 = "035";

    public static final String CODE_036 = "036";

    public static final String CODE_037 = "037";

    public static final String CODE_039 = "039";

    public static final String CODE_040 = "040";

    public static final String CODE_041 = "041";

    public static final String CODE_042 = "042";

    public static final String CODE_050 = "050";

    public static final String CODE_051 = "051";

    public static final String CODE_052 = "052";

    public static final String CODE_053 = "053";

    public static final String CODE_054 = "054";

    public static final String CODE_055 = "055";

    public static final String CODE_056 = "056";

    public static final String CODE_057 = "057";

    public static final String CODE_058 = "058";

}
