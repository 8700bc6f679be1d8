package com.misalia.app.common.mlgadgets;

/**
 * What the notice command tells the user beside the notices (the menus hand none): a
 * {@link Notifier} under the name that the notice command gives it.
 */
public interface NoticeOptions extends Notifier {
}
