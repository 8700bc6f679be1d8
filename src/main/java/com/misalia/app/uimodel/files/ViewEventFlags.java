package com.misalia.app.uimodel.files;

import com.misalia.app.domain.model.data.flag.PrimaryFlag;
import com.misalia.app.domain.model.data.flag.SecondaryFlag;
import com.misalia.app.domain.model.data.flag.TertiaryFlag;

/**
 * The group marks and feature flags that each {@link ViewEvent} combines (the Manager's, from
 * {@link FileManagerModel}); they stand apart so that the events need nothing of the Manager's model.
 */
public final class ViewEventFlags {
    /**
     * 组合进 {@link ViewEvent#flags} 的第一个功能标记位.
     */
    public static final int FLAG_PRIMARY = PrimaryFlag.BIT;
    /**
     * 组合进 {@link ViewEvent#flags} 的第二个功能标记位.
     */
    public static final int FLAG_SECONDARY = SecondaryFlag.BIT;
    /**
     * 组合进 {@link ViewEvent#flags} 的第三个功能标记位.
     */
    public static final int FLAG_TERTIARY = TertiaryFlag.BIT;
    /**
     * 三个功能标记位之和.
     */
    static final int ALL_FLAGS = FLAG_PRIMARY + FLAG_SECONDARY + FLAG_TERTIARY;
    /**
     * 设计类节点的组标记.
     */
    static final int DESIGN_GROUP = 0x10;
    /**
     * 维护类节点的组标记.
     */
    static final int MAINTENANCE_GROUP = 0x20;
    /**
     * 执行类节点的组标记.
     */
    static final int EXECUTION_GROUP = 0x40;
    /**
     * 未选择对象时使用的组标记, 含全部三个组标记位.
     */
    static final int NO_OBJECT_GROUP = DESIGN_GROUP + MAINTENANCE_GROUP + EXECUTION_GROUP;

    private ViewEventFlags() {
    }
}
