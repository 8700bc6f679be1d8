/*
 * Enumerates the nodes that can be selected in the manager view. Each constant carries an int of
 * flags: a group constant (design, maintenance, execution or no-object) plus either ALL_FLAGS or
 * some of the primary, secondary and tertiary flags. FileManagerModel builds its StateMap through
 * buildStateMap and passes NO_OBJECTS_SELECTED and DESIGN_BASIC_INFO_SELECTED to its StateHolder.
 * Its isDesignSelected calls isDesign on the selected event, and ActiveRule, InactiveRule and
 * ModeRule all branch on that result. Each constant is a Choice of itself, while the two ChoiceSet
 * fields group several constants into one Choice.
 */
package com.misalia.app.uimodel.files;

import com.misalia.app.uimodel.editor.Choice;
import com.misalia.app.uimodel.editor.ChoiceSet;
import com.misalia.basis.model.value.StateMap;

import static com.misalia.app.uimodel.files.ViewEventFlags.ALL_FLAGS;
import static com.misalia.app.uimodel.files.ViewEventFlags.DESIGN_GROUP;
import static com.misalia.app.uimodel.files.ViewEventFlags.EXECUTION_GROUP;
import static com.misalia.app.uimodel.files.ViewEventFlags.FLAG_PRIMARY;
import static com.misalia.app.uimodel.files.ViewEventFlags.FLAG_SECONDARY;
import static com.misalia.app.uimodel.files.ViewEventFlags.FLAG_TERTIARY;
import static com.misalia.app.uimodel.files.ViewEventFlags.MAINTENANCE_GROUP;
import static com.misalia.app.uimodel.files.ViewEventFlags.NO_OBJECT_GROUP;

/**
 * 表示管理器视图中被选中的节点. 另见
 * {@link #DIMENSION_DESIGN_CHOICE} 和 {@link #DIMENSION_MAINTENANCE_CHOICE}.
 */
public enum ViewEvent implements Choice<ViewEvent> {
    /**
     * 表示选择了“数据定义”-“根”对象.
     */
    DESIGN_DATA_DEF_ROOT_SELECTED(DESIGN_GROUP + ALL_FLAGS),
    /**
     * 表示选择了“基本信息”.
     */
    DESIGN_BASIC_INFO_SELECTED(DESIGN_GROUP + ALL_FLAGS),
    /**
     * 表示选择了“期间结构”
     */
    DESIGN_PERIOD_STRUCTURE_SELECTED(DESIGN_GROUP + ALL_FLAGS),
    /**
     * 表示选择了“情景”.
     */
    DESIGN_SCENARIO_SELECTED(DESIGN_GROUP + ALL_FLAGS),
    /**
     * 表示选择了“会计年度”.
     */
    DESIGN_FISCAL_YEAR_SELECTED(DESIGN_GROUP + ALL_FLAGS),
    /**
     * 表示选择了“自定义维度”-“根”对象.
     */
    DESIGN_CUSTOM_DIMENSION_ROOT_SELECTED(DESIGN_GROUP + ALL_FLAGS),
    /**
     * 表示当前选择的维度的“基本信息”.
     */
    DESIGN_DIMENSION_BASIC_INFO_SELECTED(DESIGN_GROUP + ALL_FLAGS),
    /**
     * 表示当前选择的维度的“成员”.
     */
    DESIGN_DIMENSION_MEMBERS_SELECTED(DESIGN_GROUP + ALL_FLAGS),
    /**
     * 表示当前选择的维度的"维度成员列表"的选择节点.
     */
    DESIGN_DIMENSION_LISTS_SELECTED(DESIGN_GROUP + ALL_FLAGS),
    /**
     * 表示当前选择的维度的“维度属性”.
     */
    DESIGN_DIMENSION_PROPERTIES_SELECTED(DESIGN_GROUP + ALL_FLAGS),
    /**
     * 表示选择了“项目表”-“根”对象.
     */
    DESIGN_ITEM_TABLE_ROOT_SELECTED(DESIGN_GROUP + ALL_FLAGS),
    /**
     * 表示选择了一个项目表.
     */
    DESIGN_ITEM_TABLE_SELECTED(DESIGN_GROUP + ALL_FLAGS),
    /**
     * 表示选择了“分类帐”-“根”对象.
     */
    DESIGN_LEDGER_ROOT_SELECTED(DESIGN_GROUP + ALL_FLAGS),
    /**
     * 表示选择了分类帐的基本信息.
     */
    DESIGN_LEDGER_BASIC_INFO_SELECTED(DESIGN_GROUP + ALL_FLAGS),
    /**
     * 表示选择了“输入输出定义”-“根”对象.
     */
    DESIGN_IO_DEF_ROOT_SELECTED(DESIGN_GROUP + FLAG_PRIMARY + FLAG_SECONDARY + FLAG_TERTIARY),
    /**
     * 表示选择了分类帐掩码.
     */
    DESIGN_LEDGER_MASK_SELECTED(DESIGN_GROUP + FLAG_SECONDARY + FLAG_TERTIARY),
    /**
     * 表示选择了“访问权限”-“根”对象.
     */
    DESIGN_ACCESS_PERMISSION_ROOT_SELECTED(DESIGN_GROUP + FLAG_SECONDARY + FLAG_TERTIARY),
    /**
     * 表示选择了访问权限类型.
     */
    DESIGN_ACCESS_PERMISSION_TYPE_SELECTED(DESIGN_GROUP + FLAG_SECONDARY + FLAG_TERTIARY),
    /**
     * 表示选择了“表单”-“根”对象.
     */
    DESIGN_FORM_LIST_ROOT_SELECTED(DESIGN_GROUP + FLAG_PRIMARY + FLAG_SECONDARY + FLAG_TERTIARY),
    /**
     * 表示选择了表单.
     */
    DESIGN_FORM_LIST_SELECTED(DESIGN_GROUP + FLAG_PRIMARY + FLAG_SECONDARY + FLAG_TERTIARY),
    /**
     * 表示选择了表单权限表.
     */
    DESIGN_FORM_LIST_PERMISSION_TABLE_SELECTED(DESIGN_GROUP + FLAG_SECONDARY + FLAG_TERTIARY),
    /**
     * 表示选择了“翻译”根对象.
     */
    DESIGN_TRANSLATION_TABLE_ROOT_SELECTED(DESIGN_GROUP + FLAG_PRIMARY + FLAG_SECONDARY + FLAG_TERTIARY),
    /**
     * 表示选择了翻译表.
     */
    DESIGN_TRANSLATION_TABLE_SELECTED(DESIGN_GROUP + FLAG_PRIMARY + FLAG_SECONDARY + FLAG_TERTIARY),
    /**
     * 表示选择了“脚本”-“根”对象.
     */
    DESIGN_SCRIPT_ROOT_SELECTED(DESIGN_GROUP + FLAG_PRIMARY + FLAG_SECONDARY + FLAG_TERTIARY),
    /**
     * 表示选择了一个脚本.
     */
    DESIGN_SCRIPT_SELECTED(DESIGN_GROUP + FLAG_PRIMARY + FLAG_SECONDARY + FLAG_TERTIARY),
    /**
     * 表示选择了“进程规范”-“根”对象.
     */
    DESIGN_PROCESS_SPEC_ROOT_SELECTED(DESIGN_GROUP + FLAG_TERTIARY),
    /**
     * 表示选择了“提交路由”/“根”对象.
     */
    DESIGN_SUBMISSION_ROUTE_DEF_ROOT_SELECTED(DESIGN_GROUP + FLAG_TERTIARY),
    /**
     * 表示选择了提交路由.
     */
    DESIGN_SUBMISSION_ROUTE_DEF_SELECTED(DESIGN_GROUP + FLAG_TERTIARY),
    /**
     * 表示选择了“进程定义”-“根”对象.
     */
    DESIGN_PROCESS_DEF_ROOT_SELECTED(DESIGN_GROUP + FLAG_TERTIARY),
    /**
     * 表示选择了进程定义.
     */
    DESIGN_PROCESS_DEF_SELECTED(DESIGN_GROUP + FLAG_TERTIARY),
    /**
     * 表示选择了“系统维护”.
     */
    MAINTENANCE_ROOT_SELECTED(MAINTENANCE_GROUP + ALL_FLAGS),
    /**
     * 表示选择了“会计年度”.
     */
    MAINTENANCE_FISCAL_YEAR_SELECTED(MAINTENANCE_GROUP + ALL_FLAGS),
    /**
     * 表示选择了“维度”-"根"对象.
     */
    MAINTENANCE_DIMENSION_ROOT_SELECTED(MAINTENANCE_GROUP + ALL_FLAGS),
    /**
     * 表示当前选择的维度的“基本信息”.
     */
    MAINTENANCE_DIMENSION_BASIC_INFO_SELECTED(MAINTENANCE_GROUP + ALL_FLAGS),
    /**
     * 表示当前选择的维度的“成员”.
     */
    MAINTENANCE_DIMENSION_MEMBERS_SELECTED(MAINTENANCE_GROUP + ALL_FLAGS),
    /**
     * 表示当前选择的维度的"维度成员列表"的选择节点.
     */
    MAINTENANCE_DIMENSION_LISTS_SELECTED(MAINTENANCE_GROUP + ALL_FLAGS),
    /**
     * 表示当前选择的维度的“维度属性”.
     */
    MAINTENANCE_DIMENSION_PROPERTIES_SELECTED(MAINTENANCE_GROUP + ALL_FLAGS),
    /**
     * 表示选择了“参与者”节点.
     */
    MAINTENANCE_PARTICIPANT_SELECTED(MAINTENANCE_GROUP + FLAG_SECONDARY + FLAG_TERTIARY),
    /**
     * 表示选择了参与者权限表.
     */
    MAINTENANCE_PARTICIPANT_AUTHORITY_TABLE_SELECTED(MAINTENANCE_GROUP + FLAG_SECONDARY + FLAG_TERTIARY),
    /**
     * 表示选择了“翻译”-“根”对象.
     */
    MAINTENANCE_TRANSLATION_TABLE_ROOT_SELECTED(MAINTENANCE_GROUP + FLAG_PRIMARY + FLAG_SECONDARY + FLAG_TERTIARY),
    /**
     * 表示选择了翻译表.
     */
    MAINTENANCE_TRANSLATION_TABLE_SELECTED(MAINTENANCE_GROUP + FLAG_PRIMARY + FLAG_SECONDARY + FLAG_TERTIARY),
    /**
     * 表示选择了“提交路由定义”-“根”对象.
     */
    MAINTENANCE_SUBMISSION_ROUTE_DEF_ROOT_SELECTED(MAINTENANCE_GROUP + FLAG_TERTIARY),
    /**
     * 表示选择了一个提交路由定义.
     */
    MAINTENANCE_SUBMISSION_ROUTE_DEF_SELECTED(MAINTENANCE_GROUP + FLAG_TERTIARY),
    /**
     * 表示选择了“执行”-“根”对象.
     */
    EXECUTION_ROOT_SELECTED(EXECUTION_GROUP + ALL_FLAGS),
    /**
     * 表示选择了“执行”-“共享工作空间管理”节点.
     */
    EXECUTION_SHARED_WORKSPACE_ADMIN_SELECTED(EXECUTION_GROUP + ALL_FLAGS),
    /**
     * 表示选择了“执行”-“分类帐版本管理”节点.
     */
    EXECUTION_LEDGER_EDITION_ADMIN_SELECTED(EXECUTION_GROUP + FLAG_PRIMARY + FLAG_SECONDARY + FLAG_TERTIARY),
    /**
     * 表示选择了“执行”-“分类帐打开状态”节点.
     */
    EXECUTION_LEDGER_OPEN_STATUS_SELECTED(EXECUTION_GROUP + FLAG_PRIMARY + FLAG_SECONDARY + FLAG_TERTIARY),
    /**
     * 表示选择了“执行”-“流程管理”节点.
     */
    EXECUTION_PROCESS_ADMIN_SELECTED(EXECUTION_GROUP + FLAG_TERTIARY),
    /**
     * 表示选择了“执行”-“脚本运行”节点.
     */
    EXECUTION_SCRIPT_RUN_SELECTED(EXECUTION_GROUP + FLAG_PRIMARY + FLAG_SECONDARY + FLAG_TERTIARY),
    /**
     * 表示选择了“执行”-“通知设置”节点.
     */
    EXECUTION_NOTICE_SETTING_SELECTED(EXECUTION_GROUP + FLAG_SECONDARY + FLAG_TERTIARY),
    /**
     * 表示未选择任何对象.
     */
    NO_OBJECTS_SELECTED(NO_OBJECT_GROUP + ALL_FLAGS);

    /**
     * 设计视图中与维度相关的选择.
     */
    public static final Choice<ViewEvent> DIMENSION_DESIGN_CHOICE =
            new ChoiceSet<>(new ViewEvent[]{
                    DESIGN_DIMENSION_BASIC_INFO_SELECTED,
                    DESIGN_DIMENSION_MEMBERS_SELECTED,
                    DESIGN_DIMENSION_PROPERTIES_SELECTED,
                    DESIGN_DIMENSION_LISTS_SELECTED},
                    1);
    /**
     * 维护视图中与维度相关的选择.
     */
    public static final Choice<ViewEvent> DIMENSION_MAINTENANCE_CHOICE =
            new ChoiceSet<>(new ViewEvent[]{
                    MAINTENANCE_DIMENSION_MEMBERS_SELECTED});

    /**
     * 组标记与功能标记之和.
     */
    public final int flags;


    /**
     * 创建一个状态映射，该映射把每个 {@link ViewEvent} 映射到它的 {@link ViewEvent#flags 标记}.
     * @return 已创建的状态映射
     */
    public static StateMap<ViewEvent> buildStateMap() {
        // A new map is built on each call, so FileManagerModel's stateMap field gets its own
        // instance rather than one shared between callers.
        StateMap<ViewEvent> stateMap = new StateMap<>();
        // values() returns the constants in declaration order, so every event, NO_OBJECTS_SELECTED
        // included, is entered exactly once and no key repeats.
        for(ViewEvent event : values()) {
            // The stored state is the event's summed flags; for DESIGN_LEDGER_MASK_SELECTED that
            // is DESIGN_GROUP + FLAG_SECONDARY + FLAG_TERTIARY, without FLAG_PRIMARY.
            stateMap.put(event, event.flags);
        }
        return stateMap;
    }

    /**
     * The field is final, so each constant's flags are fixed when the enum is initialized. The
     * constants are combined by addition, and isDesign later reads single bits back out, so the
     * group and feature constants must occupy separate bits for the sum to equal their bitwise OR.
     */
    ViewEvent(int flags) { this.flags = flags; }

    /**
     * Identity comparison is enough because each enum constant exists as a single instance; a null
     * argument simply gives false.
     */
    public final boolean matches(ViewEvent value) { return value == this; }
    /**
     * Each constant is its own value, so a single event acts as a one-element Choice alongside the
     * ChoiceSet groups.
     */
    public final ViewEvent getValue() { return this; }
    /**
     * The cast throws ClassCastException for any argument that is not a ViewEvent. A null argument
     * passes the cast, compares unequal and gives false.
     */
    @Override public boolean matches(Object value) {return matches((ViewEvent) value); }

    /**
     * 确定事件的标记中是否含有 {@code DESIGN_GROUP} 位.
     *
     * @return {@code true} 如果事件被识别为设计事件
     */
    public boolean isDesign() {
        // Masks out every bit except DESIGN_GROUP. For DESIGN_PROCESS_DEF_SELECTED the flags are
        // DESIGN_GROUP + FLAG_TERTIARY, so the AND leaves DESIGN_GROUP, which is non-zero, and the
        // result is true. A MAINTENANCE_ or EXECUTION_ event gives false as long as neither its
        // group nor its feature flags share a bit with DESIGN_GROUP.
        return (flags & DESIGN_GROUP) != 0;
    }

    /**
     * Delegates to getValue, so getChoice and getValue always return the same constant.
     */
    @Override public Object getChoice() { return getValue(); }
}
