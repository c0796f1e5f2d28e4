package hik.business.os.HikcentralMobile.core.util;

import android.app.Application;

import java.lang.reflect.InvocationTargetException;

public final class ApplicationHolder {
    private static Application application;

    /**
     * The result is cached after the first reflective lookup. If reflection fails, a
     * NullPointerException is thrown instead of returning null.
     */
    public static Application getApplication() {
        //优先返回已保存的Application对象，没有时再通过反射获取
        if (application != null) {
            return application;
        }

        Application app = reflectApplication();
        setApplication(app);
        return app;
    }

    public static void setApplication(Application application) {
        // On the first call, a null argument is replaced by the application found through
        // reflection, so the stored field never becomes null here.
        if (ApplicationHolder.application == null) {
            if (application == null) {
                application = reflectApplication();
            }
        } else if (application == null || application.getClass() == ApplicationHolder.application.getClass()) {
            return;
        }

        ApplicationHolder.application = application;
    }

    private static Application reflectApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
            Object app = activityThread.getMethod("getApplication").invoke(thread);
            // Every failure, whether a null result or a reflection exception, surfaces as the same
            // NullPointerException, so callers handle only one type.
            if (app == null) {
                throw new NullPointerException("u should init first");
            }
            return (Application) app;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            throw new NullPointerException("u should init first");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new NullPointerException("u should init first");
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            throw new NullPointerException("u should init first");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            throw new NullPointerException("u should init first");
        }
    }
}
