package com.misalia.app.common.document;

import com.misalia.app.common.config.AxisConfig;
import com.misalia.basis.format.FormatSpec;
import com.misalia.basis.format.NumberFormatSpec;

/**
 * A document spec's default settings as the Contributor's settings tab
 * (uimodel.documentform.FormViewModel; swing.docdesign.DefaultSettingsPanel) reads and writes them,
 * over the spec's {@link AxisConfig} view ({@link DocumentSpec} holds them): enabled = flow end and
 * balance net writable, text = local mask, count enabled / count = iterative reflection / its
 * maximum count, index enabled / index = periodical allocation / its scale, format spec = the
 * number format.
 */
public interface FormDocument {

    AxisConfig getDefaultSettings();

    default boolean isEnabled() {
        return getDefaultSettings().isEnabled();
    }

    default void setEnabled(boolean enabled) {
        getDefaultSettings().setEnabled(enabled);
    }

    default String getText() {
        return getDefaultSettings().getLabel();
    }

    default void setText(String mask) {
        getDefaultSettings().setLabel(mask);
    }

    default boolean isCountEnabled() {
        return getDefaultSettings().isFirstFlag();
    }

    default void setCountEnabled(boolean enabled) {
        getDefaultSettings().setFirstFlag(enabled);
    }

    default int getCount() {
        return getDefaultSettings().getIndex();
    }

    default void setCount(int count) {
        getDefaultSettings().setIndex(count);
    }

    default boolean isIndexEnabled() {
        return getDefaultSettings().isSecondFlag();
    }

    default void setIndexEnabled(boolean enabled) {
        getDefaultSettings().setSecondFlag(enabled);
    }

    default int getIndex() {
        return getDefaultSettings().getCount();
    }

    default void setIndex(int scale) {
        getDefaultSettings().setCount(scale);
    }

    /** The selector of the entries that the form view lists (the settings' parameters). */
    default com.misalia.app.common.selector.Selector getEntries() {
        return getDefaultSettings().getParameterConfig();
    }

    /** The number format, or null when the default one applies. */
    default FormatSpec getFormatSpec() {
        return getDefaultSettings().getNumberFormat();
    }

    default void setFormatSpec(FormatSpec format) {
        getDefaultSettings().setNumberFormat(NumberFormatSpec.of(format));
    }
}
