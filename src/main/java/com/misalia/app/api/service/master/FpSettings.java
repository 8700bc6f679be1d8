package com.misalia.app.api.service.master;

/**
 * Whether the system's own user/password sign-in stays enabled under single sign-on.
 */
public interface FpSettings {

    boolean getFpUserPasswordEnabled();

    void setFpUserPasswordEnabled(boolean enabled);
}
