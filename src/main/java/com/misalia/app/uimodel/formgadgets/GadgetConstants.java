/*
 * Holds the logger and message codes for this package's classes, all static, so callers use them
 * without an instance.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.logging.Logger;

/**
 * Message codes used with LOGGER. Each value is the digits in its name. Gaps in the sequence, such
 * as 024 to 027, are codes not defined in this class.
 */
final class GadgetConstants {
    /**
     * The Logger below is built with this class, not with whichever package class logs through
     * LOGGER.
     */
    private static final Class OWNER_CLASS = GadgetConstants.class;
    /**
     * Must stay after OWNER_CLASS: static fields initialize in text order, and if this one moved
     * above, the qualified reference would still compile but read null.
     */
    static final Logger LOGGER = new Logger(GadgetConstants.OWNER_CLASS);

    /**
     * Kept as text so the leading zeros stay. Further gaps follow, from 029 to 031 and from 033 to
     * 035.
     */
    static final String CODE_012 = "012";
    static final String CODE_013 = "013";
    static final String CODE_014 = "014";
    static final String CODE_015 = "015";
    static final String CODE_016 = "016";
    static final String CODE_017 = "017";
    static final String CODE_018 = "018";
    static final String CODE_019 = "019";
    static final String CODE_020 = "020";
    static final String CODE_021 = "021";
    static final String CODE_022 = "022";
    static final String CODE_023 = "023";
    static final String CODE_028 = "028";
    static final String CODE_029 = "029";
    static final String CODE_031 = "031";
    static final String CODE_032 = "032";
    static final String CODE_033 = "033";
    static final String CODE_035 = "035";
    static final String CODE_036 = "036";
    static final String CODE_037 = "037";
    static final String CODE_038 = "038";
    static final String CODE_039 = "039";
    static final String CODE_040 = "040";
    static final String CODE_041 = "041";
    static final String CODE_042 = "042";
    static final String CODE_043 = "043";
    static final String CODE_044 = "044";
}
