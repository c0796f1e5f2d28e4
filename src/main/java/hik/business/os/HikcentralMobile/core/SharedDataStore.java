/*
 * Holds one process-wide map that every caller reaches through getInstance. put and get lock on
 * that instance. A repeated key replaces the earlier value, and entries stay until they are
 * overwritten.
 */
package hik.business.os.HikcentralMobile.core;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面之间传递参数的内存存储, 按键存取; 读取不会移除数据
 */
public class SharedDataStore {

    private static final SharedDataStore INSTANCE = new SharedDataStore();

    private final Map<String, Object> mData = new HashMap<>();

    public static SharedDataStore getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Object value) {
        mData.put(key, value);
    }

    public synchronized Object get(String key) {
        return mData.get(key);
    }
}
