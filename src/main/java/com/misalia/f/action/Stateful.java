/*
 * Contract for objects that report whether they are active and can refresh.
 */
package com.misalia.f.action;

public interface Stateful {

    boolean isActive();

    void refresh();
}
