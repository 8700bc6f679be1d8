package com.misalia.app.uimodel.transfer;

/**
 * Where a sub-model of the dimension editor reads its item (the edited dimension) and whether it
 * may be worked on, at each call.
 */
public interface ItemSource {

    Object getItem();

    boolean isAvailable();
}
