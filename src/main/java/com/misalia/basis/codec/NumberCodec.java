package com.misalia.basis.codec;

import java.math.BigDecimal;

/**
 * Writes fixed-point numbers as the text a form cell takes.
 */
public final class NumberCodec {

    private NumberCodec() {
    }

    /**
     * The number unscaled / 10^scale in plain decimal notation: encode(123456, 4) is "12.3456",
     * encode(-5, 4) is "-0.0005".
     */
    public static CharSequence encode(long unscaled, int scale) {
        return BigDecimal.valueOf(unscaled, scale).toPlainString();
    }
}
