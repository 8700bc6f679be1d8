package com.misalia.app.common.config;

/**
 * A text that a report's settings keep (a string field's value).
 */
public interface TextSetting {

    String getText();

    void setText(String text);
}
