package com.misalia.app.common.document;

/**
 * A loop's member criteria expression as the Contributor's loop panel edits it as text
 * ({@link MemberCriteriaSpec} is one).
 */
public interface TextProperty {

    String getCriteria();

    void setCriteria(String criteria);

    default String getText() {
        return getCriteria();
    }

    default void setText(String text) {
        setCriteria(text);
    }
}
