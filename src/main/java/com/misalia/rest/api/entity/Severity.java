/*
 * Four alert levels, each printing as its lowercase label, so Danger.toString() returns "danger"
 * instead of the constant name.
 */
package com.misalia.rest.api.entity;

public enum Severity {
    Danger("danger"),
    Warning("warning"),
    Info("info"),
    Success("success");

    private final String label;

    Severity(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
