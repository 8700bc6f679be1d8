package com.misalia.app.common.mlgadgets;

import com.misalia.basis.util.logging.LocalizedName;

/**
 * Message catalog of the multilingual gadgets: codes 001 and 010 confirm discarding changes, 002,
 * 008 and 009 report files that cannot be used, 005 and 006 report clipboard contents that cannot
 * be read.
 */
final class MessageCodes {

    static final LocalizedName logger = new LocalizedName(MessageCodes.class);

    private MessageCodes() {
    }
}
