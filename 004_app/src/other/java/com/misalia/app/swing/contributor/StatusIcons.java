/*
 * Loads a shared set of status icons for the contributor screens when the class is initialized.
 * Each icon pairs one of three image files with its own text.
 */
package com.misalia.app.swing.contributor;

import com.misalia.base.util.icon.IconLoader;

import javax.swing.ImageIcon;

final class StatusIcons {
    /**
     * Several fields reuse the same image file and differ only in the third argument, so the
     * picture alone does not tell these statuses apart.
     */
    static final ImageIcon notArrivedIcon = IconLoader.load(StatusIcons.class, "yellow.png", "Not Arrived");
    static final ImageIcon notReceivedIcon = IconLoader.load(StatusIcons.class, "red.png", "Not Received");
    static final ImageIcon notApprovedIcon = IconLoader.load(StatusIcons.class, "red.png", "Not Approved");
    static final ImageIcon approvedIcon = IconLoader.load(StatusIcons.class, "green.png", "Approved");
    static final ImageIcon skippedIcon = IconLoader.load(StatusIcons.class, "yellow.png", "Skipped");
    static final ImageIcon notSubmittedIcon = IconLoader.load(StatusIcons.class, "yellow.png", "Not Submitted");
    static final ImageIcon submittedIcon = IconLoader.load(StatusIcons.class, "green.png", "Submitted");
    static final ImageIcon withdrawnIcon = IconLoader.load(StatusIcons.class, "yellow.png", "Withdrawn");
    static final ImageIcon returnedIcon = IconLoader.load(StatusIcons.class, "red.png", "Returned");
    static final ImageIcon completedIcon = IconLoader.load(StatusIcons.class, "green.png", "Completed");

}
