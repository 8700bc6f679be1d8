/*
 * Wraps task creation so that each created task carries the permission tasks its definition asks
 * for. create first lets the injected base provider build the task from the unchanged context. It
 * then builds one permission task per permission reference in the definition, using a copy of the
 * context whose values have been resolved through the definition. The result is a
 * PermissionTaskChain holding the base task, the permission tasks in definition order and the
 * definition's label.
 */
package com.misalia.app.domain.core.ledger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.misalia.app.api.domain.task.PermissionTask;
import com.misalia.app.api.permission.PermissionTaskBuilder;
import com.misalia.app.api.service.task.BaseProvider;
import com.misalia.app.api.service.task.Task;
import com.misalia.app.api.service.task.TaskContext;
import com.misalia.app.api.service.task.TaskProvider;
import com.misalia.app.common.permission.PermissionRef;

/**
 * アプリケーションからタスクを生成できるプロバイダ。
 */
@Singleton
public class ApplicationProviderImpl implements TaskProvider {

    /**
     * タスクの生成を委譲する {@link TaskProvider}。
     */
    private final TaskProvider provider;

    /**
     * パーミッションのタスクを生成する {@link PermissionTaskBuilder}。
     */
    private final PermissionTaskBuilder builder;

    /**
     * インスタンス生成。
     *
     * @param provider {@link ApplicationProviderImpl#provider}
     * @param builder  {@link ApplicationProviderImpl#builder}
     */
    @Inject
    public ApplicationProviderImpl(
            @BaseProvider TaskProvider provider,
            PermissionTaskBuilder builder) {
        this.provider = provider;
        this.builder = builder;
    }

    @Override
    public Task create(TaskContext arg) {
        // 委譲先のプロバイダでタスクを生成する
        final Task task = this.provider.create(arg);

        // パーミッションを設定する
        List permissionTasks = new ArrayList<>();
        // The copy is made once and shared by every permission build. Only its values differ from
        // arg, so the base task above still sees the unresolved values.
        final TaskContext permissionContextArg = this.withBuilderValue(arg);
        // An empty permission list still yields a chain, just with no permission tasks, rather
        // than the bare base task.
        for (PermissionRef ref : (List<PermissionRef>) (List) arg.getDefinition().getPermissions()) {
            PermissionTask permissionTask = this.builder.build(ref.getId(), permissionContextArg);
            // A builder returning null for an id drops that permission from the chain instead of
            // failing the whole creation.
            if (permissionTask != null) {
                permissionTasks.add(permissionTask);
            }
        }

        final PermissionTaskChain chain = new PermissionTaskChain(task, permissionTasks, arg.getDefinition().label());
        return chain;
    }

    /**
     * 定義情報で解決した値を持つコンテキストを複製する。
     *
     * @param source 複製元のコンテキスト
     */
    private TaskContext withBuilderValue(TaskContext source) {
        // Every field is carried over from source except the values, which are replaced by what
        // the definition resolves from them.
        return new TaskContext(source.getSession(), source.getRequest(), source.getOwner(),
                source.getParent(), source.getDefinition(),
                source.getDefinition().resolve(source.getValues()),
                source.getOptions(),
                source.getAttributes(),
                source.getHandler(),
                source.getExtras());
    }

}
