package hik.common.hi.framework.manager;

import android.content.Context;
import android.view.View;

import hik.common.hi.framework.itemview.interfaces.IHiItemViewAction;
import hik.common.hi.framework.itemview.interfaces.IHiItemViewActionV2;
import hik.common.hi.framework.itemview.interfaces.IHiItemViewDelegate;
import hik.common.hi.framework.itemview.interfaces.IHiItemViewDelegateV2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * HiItemViewManager
 */
public class HiItemViewManager {
    /**
     * Both lists start null and are filled on first lookup; once loaded, even as an empty list,
     * they are not loaded again.
     */
    private List<IHiItemViewDelegate> delegates = null;
    private List<IHiItemViewDelegateV2> delegatesV2 = null;
    private Map<String, IHiItemViewAction> actions = new HashMap<String, IHiItemViewAction>();
    private Map<String, IHiItemViewActionV2> actionsV2 = new HashMap<String, IHiItemViewActionV2>();
    private Map<String, IHiItemViewDelegate> moduleDelegates = new HashMap<String, IHiItemViewDelegate>();
    private Map<String, IHiItemViewDelegateV2> moduleDelegatesV2 = new HashMap<String, IHiItemViewDelegateV2>();

    private HiItemViewManager() {
        // do nothing
    }

    private static final class SingletonHolder {
        private static final HiItemViewManager instance =
                new HiItemViewManager();
    }

    public static HiItemViewManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 插入ItemViewAction
     *
     * @param action action
     */
    public void addItemViewAction(IHiItemViewAction action) {
        StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
        // Index 1 is the frame that called this method, so the action is keyed by the calling
        // module rather than by anything the action states.
        String className = HiModuleManager.getInstance().getModuleNameOfStackTrace(stackTraceElements[1]);

        // The first action registered for a module wins; later registrations from the same module
        // are dropped silently.
        if (actions.containsKey(className)) {
            return;
        }
        actions.put(className, action);
    }

    /**
     * 插入IHiItemViewActionV2
     *
     * @param action action
     */
    public void addItemViewActionV2(IHiItemViewActionV2 action) {
        StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
        String className = HiModuleManager.getInstance().getModuleNameOfStackTrace(stackTraceElements[1]);

        if (actionsV2.containsKey(className)) {
            return;
        }
        actionsV2.put(className, action);
    }

    /**
     * 获取me页面itemView
     *
     * @param context    context
     * @param type       itemView类型
     * @param moduleName moduleName
     * @param keys       keys
     * @return List<View>
     */
    public List<View> getMeItemViewsOfModule(Context context, int type,
                                             String moduleName, List<String> keys) {
        // Order of lookup: an old-style action, then a V2 action, then old delegates, then V2
        // delegates. The first one found answers, and type is passed on only through the V2 paths.
        IHiItemViewAction action = actions.get(moduleName);
        if (action != null) {
            return action.getMeItemViewsOfModule(context, moduleName, keys);
        }
        IHiItemViewActionV2 actionV2 = actionsV2.get(moduleName);
        if (actionV2 != null) {
            return actionV2.getMeItemViewsOfModule(context, type, moduleName, keys);
        }

        if (delegates == null) {
            delegates = HiModuleManager.getInstance().getNewObjectsWithInterface(IHiItemViewDelegate.class);
        }

        List<IHiItemViewDelegate> delegates = null;

        // When any old-style delegate exists, the V2 delegates are never consulted for this call,
        // even if no old delegate returns views.
        if (this.delegates != null && this.delegates.size() > 0) {
            ///已兼容老接口
            delegates = this.delegates;

            // A module that has already got an answer goes straight to the delegate that gave it.
            // That delegate's later null results are returned as they are, without trying the
            // others.
            IHiItemViewDelegate delegate = moduleDelegates.get(moduleName);
            if (delegate != null) {
                return delegate.getMeItemViewsOfModule(context, moduleName, keys);
            }

            List<View> result = null;

            for (IHiItemViewDelegate iHiItemViewDelegate : delegates) {
                result = iHiItemViewDelegate.getMeItemViewsOfModule(context, moduleName, keys);

                // Only a non-null list counts as an answer; an empty list is cached and returned
                // like any other list.
                if (result != null) {
                    ///能获取到数据,则放入moduleDelegates
                    moduleDelegates.put(moduleName, iHiItemViewDelegate);
                    break;
                }

            }
            // This is null when every delegate returned null, and nothing is cached, so the next
            // call asks all of them again.
            return result;
        }

        if (delegatesV2 == null) {
            delegatesV2 = HiModuleManager.getInstance().getNewObjectsWithInterface(IHiItemViewDelegateV2.class);
        }

        List<IHiItemViewDelegateV2> delegatesV2 = null;

        // With neither an action nor any delegate of either kind available, the caller gets null
        // rather than an empty list.
        if (this.delegatesV2 == null || this.delegatesV2.size() == 0) {
            //当delegatesV2也为null，即没有获取到数据,则返回null
            return null;
        } else {
            delegatesV2 = this.delegatesV2;
        }

        // moduleDelegatesV2 is shared with the settings lookup, so whichever V2 delegate answered
        // first, for either page, serves both.
        IHiItemViewDelegateV2 delegate = moduleDelegatesV2.get(moduleName);
        if (delegate != null) {
            return delegate.getMeItemViewsOfModule(context, type, moduleName, keys);
        }

        List<View> result = null;
        for (IHiItemViewDelegateV2 iHiItemViewDelegate : delegatesV2) {
            result = iHiItemViewDelegate.getMeItemViewsOfModule(context, type, moduleName, keys);

            if (result != null) {
                ///能获取到数据,则放入moduleDelegatesV2
                moduleDelegatesV2.put(moduleName, iHiItemViewDelegate);
                break;
            }

        }

        return result;
    }

    /**
     * 获取me页面itemView
     *
     * @param context    context
     * @param moduleName moduleName
     * @param keys       keys
     * @return List<View>
     */
    public List<View> getMeItemViewsOfModule(Context context, String moduleName, List<String> keys) {
        // This overload never looks at V2 actions or V2 delegates, so modules that register only
        // V2 handlers get null here.
        IHiItemViewAction action = actions.get(moduleName);
        if (action != null) {
            return action.getMeItemViewsOfModule(context, moduleName, keys);
        }

        if (delegates == null) {
            delegates = HiModuleManager.getInstance().getNewObjectsWithInterface(IHiItemViewDelegate.class);
        }

        List<IHiItemViewDelegate> delegates = null;

        if (this.delegates == null || this.delegates.size() == 0) {
            return null;
        } else {
            delegates = this.delegates;
        }

        // moduleDelegates is shared by the "me" and settings lookups, so a delegate cached from
        // one page is used for the other without retrying the rest.
        IHiItemViewDelegate delegate = moduleDelegates.get(moduleName);
        if (delegate != null) {
            return delegate.getMeItemViewsOfModule(context, moduleName, keys);
        }

        List<View> result = null;

        for (IHiItemViewDelegate iHiItemViewDelegate : delegates) {
            result = iHiItemViewDelegate.getMeItemViewsOfModule(context, moduleName, keys);

            if (result != null) {
                ///能获取到数据,则放入moduleDelegates
                moduleDelegates.put(moduleName, iHiItemViewDelegate);
                break;
            }

        }

        return result;
    }

    /**
     * 获取设置页面itemView
     *
     * @param context    context
     * @param type       itemView类型
     * @param moduleName moduleName
     * @param keys       keys
     * @return List<View>
     */
    public List<View> getSettingItemViewsOfModule(Context context, int type,
                                                  String moduleName, List<String> keys) {
        // Same lookup order as the typed "me" lookup: old action, V2 action, old delegates, then
        // V2 delegates.
        IHiItemViewAction action = actions.get(moduleName);
        if (action != null) {
            return action.getSettingItemViewsOfModule(context, moduleName, keys);
        }
        IHiItemViewActionV2 actionV2 = actionsV2.get(moduleName);
        if (actionV2 != null) {
            return actionV2.getSettingItemViewsOfModule(context, type, moduleName, keys);
        }

        if (delegates == null) {
            delegates = HiModuleManager.getInstance().getNewObjectsWithInterface(IHiItemViewDelegate.class);
        }

        List<IHiItemViewDelegate> delegates = null;

        // Any old-style delegate being present blocks the V2 delegates for this call.
        if (this.delegates != null && this.delegates.size() > 0) {
            ///使用旧接口进行回调
            delegates = this.delegates;

            IHiItemViewDelegate delegate = moduleDelegates.get(moduleName);
            if (delegate != null) {
                return delegate.getSettingItemViewsOfModule(context, moduleName, keys);
            }

            List<View> result = null;

            for (IHiItemViewDelegate iHiItemViewDelegate : delegates) {
                result = iHiItemViewDelegate.getSettingItemViewsOfModule(context, moduleName, keys);

                if (result != null) {
                    ///能获取到数据,则放入moduleDelegates
                    moduleDelegates.put(moduleName, iHiItemViewDelegate);
                    break;
                }

            }

            // This is null when no old delegate answered, and no cache entry is made.
            return result;
        }

        if (delegatesV2 == null) {
            delegatesV2 = HiModuleManager.getInstance().getNewObjectsWithInterface(IHiItemViewDelegateV2.class);
        }

        List<IHiItemViewDelegateV2> delegatesV2 = null;

        // Reached only when no old-style delegates exist; null means nothing could supply views.
        if (this.delegatesV2 == null || this.delegatesV2.size() == 0) {
            //当delegatesV2也为null，即没有获取到数据,则返回null
            return null;
        } else {
            delegatesV2 = this.delegatesV2;
        }

        IHiItemViewDelegateV2 delegate = moduleDelegatesV2.get(moduleName);
        if (delegate != null) {
            return delegate.getSettingItemViewsOfModule(context, type, moduleName, keys);
        }

        List<View> result = null;

        for (IHiItemViewDelegateV2 iHiItemViewDelegate : delegatesV2) {
            result = iHiItemViewDelegate.getSettingItemViewsOfModule(context, type, moduleName, keys);

            if (result != null) {
                ///能获取到数据,则放入moduleDelegatesV2
                moduleDelegatesV2.put(moduleName, iHiItemViewDelegate);
                break;
            }

        }

        return result;
    }

    /**
     * 获取设置页面itemView
     *
     * @param context    context
     * @param moduleName moduleName
     * @param keys       keys
     * @return List<View>
     */
    public List<View> getSettingItemViewsOfModule(Context context,
                                                  String moduleName,
                                                  List<String> keys) {
        // Only old-style actions and delegates are consulted; the type-free overload skips V2
        // handlers.
        IHiItemViewAction action = actions.get(moduleName);
        if (action != null) {
            return action.getSettingItemViewsOfModule(context, moduleName, keys);
        }

        if (delegates == null) {
            delegates = HiModuleManager.getInstance().getNewObjectsWithInterface(IHiItemViewDelegate.class);
        }

        List<IHiItemViewDelegate> delegates = null;

        // Both a null and an empty delegate list give null, so callers must handle a missing
        // result.
        if (this.delegates == null || this.delegates.size() == 0) {
            return null;
        } else {
            delegates = this.delegates;
        }

        IHiItemViewDelegate delegate = moduleDelegates.get(moduleName);
        if (delegate != null) {
            return delegate.getSettingItemViewsOfModule(context, moduleName, keys);
        }

        List<View> result = null;

        for (IHiItemViewDelegate iHiItemViewDelegate : delegates) {
            result = iHiItemViewDelegate.getSettingItemViewsOfModule(context, moduleName, keys);

            if (result != null) {
                ///能获取到数据,则放入moduleDelegates
                moduleDelegates.put(moduleName, iHiItemViewDelegate);
                break;
            }

        }

        // This is null when no delegate returned a list; the search repeats on the next call
        // because nothing was cached.
        return result;
    }
}
