package com.misalia.app.common.mlgadgets;

/**
 * What the notice command tells the user beside the notices (the menus hand none): a
 * {@link Notifier}.
 */
public interface NoticeOptions extends Notifier {
}
