package com.misalia.app.api.service.master;

/**
 * How the application list is filtered for a user: by the user's application authorities, by
 * the participants the user is authorized for, or both.
 */
public interface AuthSettings {

    boolean getFilterByAppAuthority();

    void setFilterByAppAuthority(boolean filter);

    boolean getFilterByParticipantAuthority();

    void setFilterByParticipantAuthority(boolean filter);
}
