package com.soldevel.quiz;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * RobolectricTestRunner that starts the app as Android does: the manifest's content providers
 * (here androidx.startup's InitializationProvider, which initializes WorkManager) are created
 * before Application.onCreate. Robolectric 4.18.1 has this switch but leaves it off by default.
 *
 * <p>One Robolectric sandbox (class loader) is reused across tests, so before every test the
 * previous test's WorkManager is stopped and the static singletons of WorkManager, androidx.startup
 * and the app are cleared, as a new process would have them.
 */
public class AppRunner extends RobolectricTestRunner {
    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod)
            throws Throwable {
        ClassLoader cl = sandbox.getRobolectricClassLoader();
        stopPreviousWorkManager(cl);
        clearStatic(cl, "androidx.work.impl.WorkManagerImpl", "sDelegatedInstance", "sDefaultInstance");
        clearStatic(cl, "androidx.startup.AppInitializer", "sInstance");
        for (String singleton : new String[] {"com.soldevel.quiz.QuizRepository",
                "com.soldevel.quiz.reminder.ReminderScheduler", "app.util.SettingsStore",
                "app.util.RemoteConfig", "app.util.ActivityTracker"}) {
            clearStatic(cl, singleton, "instance");
        }

        Object env = ((AndroidSandbox) sandbox).getTestEnvironment();
        env.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(env, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /** Lets the previous test's WorkManager go idle, then closes its database and threads. */
    private static void stopPreviousWorkManager(ClassLoader cl) throws Exception {
        Class<?> impl = Class.forName("androidx.work.impl.WorkManagerImpl", true, cl);
        Object previous = impl.getMethod("getInstance").invoke(null);
        if (previous == null) {
            return;
        }
        Object config = impl.getMethod("getConfiguration").invoke(previous);
        Object workers = config.getClass().getMethod("getExecutor").invoke(config);
        Object tasks = config.getClass().getMethod("getTaskExecutor").invoke(config);
        awaitIdle(workers, tasks);
        Object db = impl.getMethod("getWorkDatabase").invoke(previous);
        db.getClass().getMethod("close").invoke(db);
        for (Object executor : new Object[] {workers, tasks}) {
            if (executor instanceof ExecutorService) {
                ((ExecutorService) executor).shutdown();
            }
        }
    }

    /** Waits up to 10 s until both of WorkManager's executors have stayed idle for three checks. */
    static void awaitIdle(Object workers, Object tasks) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        int idleChecks = 0;
        while (idleChecks < 3 && System.nanoTime() < deadline) {
            idleChecks = isIdle(workers) && isIdle(tasks) ? idleChecks + 1 : 0;
            Thread.sleep(20);
        }
    }

    private static boolean isIdle(Object executor) {
        if (!(executor instanceof ThreadPoolExecutor)) {
            return true;
        }
        ThreadPoolExecutor pool = (ThreadPoolExecutor) executor;
        return pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
    }

    private static void clearStatic(ClassLoader cl, String className, String... fields)
            throws ReflectiveOperationException {
        Class<?> c = Class.forName(className, true, cl);
        for (String name : fields) {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }
}
