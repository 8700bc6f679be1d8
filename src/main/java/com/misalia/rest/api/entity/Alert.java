/*
 * Immutable alert pairing a message with a Severity, built only through the four static factories
 * because the constructor is private.
 */
package com.misalia.rest.api.entity;

import java.io.Serializable;

public class Alert implements Serializable {

    /**
     * Each factory fixes the severity, so danger is the only way to obtain a Danger alert.
     */
    public static Alert danger(String message) {
        return new Alert(message, Severity.Danger);
    }

    public static Alert warning(String message) {
        return new Alert(message, Severity.Warning);
    }

    public static Alert info(String message) {
        return new Alert(message, Severity.Info);
    }

    public static Alert success(String message) {
        return new Alert(message, Severity.Success);
    }

    private final String message;

    private final Severity severity;

    private Alert(String message, Severity severity) {
        this.message = message;
        this.severity = severity;
    }

    public String getMessage() {
        return message;
    }

    public Severity getSeverity() {
        return severity;
    }

    /**
     * Gives the lowercase label from Severity.toString, such as "danger" rather than the constant
     * name Danger.
     */
    public String getSeverityName() {
        return severity.toString();
    }

    @Override
    public String toString() {
        // Uses the same label, so Alert.warning("Disk full") prints as warning:Disk full.
        return severity + ":" + message;
    }


}
