package hik.common.hi.framework.manager;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexFile;

import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;
import hik.common.hi.framework.module.utils.HiFrameworkLog;
import hik.common.hi.framework.modulecompiler.proxy.IHiApplicationDelegateProxy;
import hik.common.hi.framework.modulecompiler.proxy.IHiModuleInfoProxy;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Finds the modules by their generated {@code HiModuleInfo$$HiProxy} and
 * {@code HiApplicationDelegate$$HiProxy} classes, creates each module's application delegate (the
 * host module "app" first) and answers lookups of module classes by the type they implement.
 */
public class HiModuleManager {

    private static final String TAG = "HiModuleManager";
    private static final String HOST_MODULE = "app";

    /**
     * The packages whose proxies the module compiler wrote; a module whose proxies are not in the
     * build is skipped.
     */
    private static final String[] MODULE_PACKAGES = {
            "com.hikvision.hikcentralmobile",
            "hik.business.hi.portal",
            "hik.common.os.auth",
            "hik.business.os.HikcentralMobile",
            "hik.business.os.alarmlog",
            "hik.common.os.acsintegratemoudle"
    };

    private static final class SingletonHolder {
        private static final HiModuleManager instance = new HiModuleManager();
    }

    private Application application;
    /** module package -> module info proxy, host module first */
    private final Map<String, IHiModuleInfoProxy> modules = new LinkedHashMap<>();
    private final List<IHiApplicationDelegate> applicationDelegates = new ArrayList<>();
    private HiApplicationDispatcher dispatcher = new HiApplicationDispatcher(null);
    private List<String> moduleClassNames;
    private final Map<Class<?>, List<Class<?>>> implementations = new HashMap<>();

    private HiModuleManager() {
    }

    public static HiModuleManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Finds the modules and creates their application delegates, the host module's first.
     */
    void init(Application application) {
        this.application = application;
        modules.clear();
        applicationDelegates.clear();
        List<IHiApplicationDelegate> others = new ArrayList<>();
        for (String modulePackage : MODULE_PACKAGES) {
            IHiModuleInfoProxy info = newInstance(modulePackage + "." + IHiModuleInfoProxy.PROXY_NAME);
            IHiApplicationDelegateProxy delegateProxy =
                    newInstance(modulePackage + "." + IHiApplicationDelegateProxy.PROXY_NAME);
            if (info == null || delegateProxy == null) {
                continue;
            }
            IHiApplicationDelegate delegate = newInstance(delegateProxy.getCanonicalName());
            if (delegate == null) {
                continue;
            }
            modules.put(info.getModulePackage(), info);
            if (HOST_MODULE.equals(info.getModuleName())) {
                applicationDelegates.add(delegate);
            } else {
                others.add(delegate);
            }
        }
        applicationDelegates.addAll(others);
        dispatcher = new HiApplicationDispatcher(applicationDelegates);
    }

    HiApplicationDispatcher getDispatcher() {
        return dispatcher;
    }

    /**
     * @return the application delegates of the modules found, host module first
     */
    List<IHiApplicationDelegate> getApplicationDelegates() {
        return new ArrayList<>(applicationDelegates);
    }

    public Context getApplicationContext() {
        return application;
    }

    /**
     * @return a new object of the first module class that implements or extends {@code type}, or
     * null when no module has one
     */
    @SuppressWarnings("unchecked")
    public <T> T getNewObjectWithInterface(Class<T> type) {
        List<Class<?>> classes = findImplementations(type);
        for (Class<?> clazz : classes) {
            Object object = newInstance(clazz);
            if (object != null) {
                return (T) object;
            }
        }
        return null;
    }

    /**
     * @return a new object of every module class that implements or extends {@code type}, in
     * module order; empty when there is none
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> getNewObjectsWithInterface(Class<?> type) {
        List<T> objects = new ArrayList<>();
        for (Class<?> clazz : findImplementations(type)) {
            Object object = newInstance(clazz);
            if (object != null) {
                objects.add((T) object);
            }
        }
        return objects;
    }

    /**
     * @return the name of the module whose package holds the frame's class, or "" for none
     */
    public String getModuleNameOfStackTrace(StackTraceElement element) {
        IHiModuleInfoProxy info = element == null ? null : moduleOfClass(element.getClassName());
        return info == null ? "" : info.getModuleName();
    }

    /**
     * @return the preferences of the module that calls this, named after the module
     */
    public SharedPreferences getCurrentModuleSharePreference(Context context) {
        String name = null;
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            IHiModuleInfoProxy info = moduleOfClass(element.getClassName());
            if (info != null) {
                name = info.getModuleName();
                break;
            }
        }
        if (name == null) {
            name = context.getPackageName();
        }
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Hands a push notification to every module's application delegate.
     */
    public void receiveRemoteNotification(boolean isClicked, Map<String, Object> notifyExtraData) {
        dispatcher.dispatchRemoteNotification(isClicked, notifyExtraData);
    }

    /**
     * @return the module info proxies of the modules found, host module first
     */
    List<IHiModuleInfoProxy> getModuleInfos() {
        return new ArrayList<>(modules.values());
    }

    /**
     * @return a new object of the first class of the named module that implements or extends
     * {@code type}, or null when the module has none
     */
    @SuppressWarnings("unchecked")
    <T> T getNewModuleObjectWithInterface(String moduleName, Class<T> type) {
        for (Class<?> clazz : findImplementations(type)) {
            IHiModuleInfoProxy info = moduleOfClass(clazz.getName());
            if (info != null && info.getModuleName().equals(moduleName)) {
                Object object = newInstance(clazz);
                if (object != null) {
                    return (T) object;
                }
            }
        }
        return null;
    }

    private IHiModuleInfoProxy moduleOfClass(String className) {
        IHiModuleInfoProxy found = null;
        for (Map.Entry<String, IHiModuleInfoProxy> entry : modules.entrySet()) {
            if (className.startsWith(entry.getKey())
                    && (found == null || entry.getKey().length() > found.getModulePackage().length())) {
                found = entry.getValue();
            }
        }
        return found;
    }

    private synchronized List<Class<?>> findImplementations(Class<?> type) {
        List<Class<?>> classes = implementations.get(type);
        if (classes != null) {
            return classes;
        }
        classes = new ArrayList<>();
        for (String className : getModuleClassNames()) {
            try {
                Class<?> clazz = Class.forName(className, false, getClass().getClassLoader());
                int modifiers = clazz.getModifiers();
                if (type.isAssignableFrom(clazz) && clazz != type && !clazz.isInterface()
                        && !Modifier.isAbstract(modifiers) && Modifier.isPublic(modifiers)) {
                    classes.add(clazz);
                }
            } catch (Throwable e) {
                // a class that cannot be loaded implements nothing that can be used
            }
        }
        implementations.put(type, classes);
        return classes;
    }

    /**
     * The top-level classes of the modules' packages, in module order.
     */
    private List<String> getModuleClassNames() {
        if (moduleClassNames != null) {
            return moduleClassNames;
        }
        moduleClassNames = new ArrayList<>();
        ClassLoader loader = getClass().getClassLoader();
        for (String modulePackage : modules.keySet()) {
            // "hik.common.os.auth" also holds "hik.common.os.authbusiness": the package is a
            // prefix of the class names, so the search starts one package up.
            String parent = modulePackage.substring(0, modulePackage.lastIndexOf('.'));
            List<String> names = new ArrayList<>();
            try {
                Enumeration<URL> urls = loader.getResources(parent.replace('.', '/'));
                while (urls.hasMoreElements()) {
                    collect(urls.nextElement(), parent, names);
                }
                if (loader instanceof BaseDexClassLoader) {
                    collectDex(application.getPackageCodePath(), parent, names);
                }
            } catch (IOException e) {
                HiFrameworkLog.e(TAG, "cannot list the classes of " + modulePackage + ": " + e);
            }
            for (String name : names) {
                if (name.startsWith(modulePackage) && !moduleClassNames.contains(name)) {
                    moduleClassNames.add(name);
                }
            }
        }
        return moduleClassNames;
    }

    private static void collect(URL url, String parent, List<String> names) throws IOException {
        if ("file".equals(url.getProtocol())) {
            collectDirectory(new File(URLDecoder.decode(url.getPath(), "UTF-8")), parent, names);
        } else if ("jar".equals(url.getProtocol())) {
            JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
            String prefix = parent.replace('.', '/') + "/";
            for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                String name = entries.nextElement().getName();
                if (name.startsWith(prefix) && name.endsWith(".class") && !name.contains("$")) {
                    names.add(name.substring(0, name.length() - 6).replace('/', '.'));
                }
            }
        }
    }

    /**
     * On a device the classes are packed into the app's dex files, which hold no package folders
     * for {@link ClassLoader#getResources} to find.
     */
    @SuppressWarnings("deprecation")
    private static void collectDex(String apkPath, String parent, List<String> names) throws IOException {
        DexFile dex = new DexFile(apkPath);
        try {
            for (Enumeration<String> entries = dex.entries(); entries.hasMoreElements(); ) {
                String name = entries.nextElement();
                if (name.startsWith(parent + ".") && !name.contains("$")) {
                    names.add(name);
                }
            }
        } finally {
            dex.close();
        }
    }

    private static void collectDirectory(File directory, String packageName, List<String> names) {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        java.util.Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                collectDirectory(file, packageName + "." + name, names);
            } else if (name.endsWith(".class") && !name.contains("$")) {
                names.add(packageName + "." + name.substring(0, name.length() - 6));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T newInstance(String className) {
        try {
            return (T) newInstance(Class.forName(className));
        } catch (Throwable e) {
            return null;
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            return clazz.getConstructor().newInstance();
        } catch (Throwable e) {
            HiFrameworkLog.e(TAG, "cannot create " + clazz.getName() + ": " + e);
            return null;
        }
    }
}
