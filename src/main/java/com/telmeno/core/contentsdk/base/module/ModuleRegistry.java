/*
 * Builds a process-wide table of content modules keyed by interface canonical name, filled once by
 * the static initializer when the class is first used. Each entry comes from loadModule, which
 * tries up to three ways to create an instance and stores the first that succeeds. initModules
 * then passes the Application and config to every stored module, and getModule looks one up by its
 * interface class. Both rely on the static block having run, which any first access to the class
 * guarantees.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Application;

import com.telmeno.core.contentsdk.base.ContentConfig2;

import java.util.Hashtable;
import java.util.Map;

/**
 * 模块注册器
 * 用于加载、初始化、获取对应的模块
 */
public final class ModuleRegistry {

    /**
     * Hashtable rejects null values, so loadModule must check for a failed creation before
     * putting. A second load under the same name would replace the first instance.
     */
    private static final Map<String, ContentModule> modules = new Hashtable<>();

    static {
        // Each call registers under the interface's canonical name, so
        // getModule(CodeProvider.class) later finds whatever instance was created here. The last
        // argument is the class used if both name-based lookups fail.
        loadModule(CodeProvider.class.getCanonicalName(), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.telmeno.core.contentsdk.base.ContentBaseModule.class);
        loadModule(ClickModule.class.getCanonicalName(), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), ClickModule.DefaultClickModule.class);
        loadModule(IXiaomanSceneModule.class.getCanonicalName(), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), IXiaomanSceneModule.DefaultModule.class);
        loadModule(LoaderModule.class.getCanonicalName(), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.telmeno.core.contentsdk.baidu.BaiduModule.class);
        loadModule(ActivityModule.class.getCanonicalName(), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), ActivityModule.DefaultActivityModule.class);
        loadModule(ViewModule.class.getCanonicalName(), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), ViewModule.DefaultViewModule.class);
        loadModule(ActionModule.class.getCanonicalName(), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), ActionModule.DefaultActionModule.class);
        loadModule(IJuXiangWanSceneModule.class.getCanonicalName(), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), IJuXiangWanSceneModule.DefaultModule.class);
    }

    /**
     * clazz is tried first, then name plus a suffix, then inTree. Every failure is swallowed, and
     * if all three throw, nothing is stored and getModule returns null for that interface.
     */
    private static void loadModule(String name, String clazz, Class<? extends ContentModule> inTree) {
        long startTime = System.currentTimeMillis();
        ContentModule rs = null;
        try {
            rs = (ContentModule) Class.forName(clazz).newInstance();
        } catch (Exception ignored) {
            try {
                // 回退：按接口名加后缀加载实现类
                String newName = name + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                rs = (ContentModule) Class.forName(newName).newInstance();
            } catch (Exception ignored2) {
                // the hidden names find nothing here: the module of this tree, or the interface's default
                try {
                    rs = inTree.newInstance();
                } catch (Exception ignored3) {
                }
            }
        }
        if (rs != null) {
            modules.put(name, rs);
        }

        long elapseTime = System.currentTimeMillis() - startTime;
        // Elapsed time is in milliseconds. A load of, say, 5 ms is far below this threshold, so
        // the message prints only when the measured time exceeds it.
        if (elapseTime > 1696927322011L) {
            System.out.println(elapseTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Iteration follows Hashtable order, not registration order, so no module's init may depend on
     * another module having been initialized first.
     */
    public static void initModules(Application app, ContentConfig2 config) {
        long startTime = System.currentTimeMillis();
        //初始化模块
        for (Map.Entry<String, ContentModule> entry : modules.entrySet()) {
            ContentModule module = entry.getValue();
            if (module != null) {
                module.init(app, config);
            }
        }

        long elapseTime = System.currentTimeMillis() - startTime;
        if (elapseTime > 1696927322011L) {
            System.out.println(elapseTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The cast is unchecked: if the stored module does not implement T, the ClassCastException
     * appears at the caller's assignment, not here. A class whose canonical name is null, such as
     * an anonymous class, makes Hashtable.get throw NullPointerException.
     */
    public static <T extends ContentModule> T getModule(Class<T> clazz) {
        long startTime = System.currentTimeMillis();
        ContentModule rs = modules.get(clazz.getCanonicalName());

        long elapseTime = System.currentTimeMillis() - startTime;
        if (elapseTime > 1696927322011L) {
            System.out.println(elapseTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return (T) rs;
    }
}
