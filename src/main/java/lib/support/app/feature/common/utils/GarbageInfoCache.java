/*
 * Holds one process-wide map from a finding type to a list of findings, with the map itself open
 * to concurrent use by the scan and clean threads.
 */
package lib.support.app.feature.common.utils;

import com.valtevex.aimanager.assist.clear.bean.OneLevelGarbageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The last scan's findings, kept in memory by type ("type_apk", "type_memory", "type_db",
 * "type_androidData"; GarbageScanner fills them). A clean drops the types it has emptied, so no
 * finding of a deleted file outlives it.
 */
public class GarbageInfoCache {
    private static final GarbageInfoCache instance = new GarbageInfoCache();
    /**
     * The concurrent map lets the scan and clean workers put and remove types without outside
     * locking.
     */
    private final ConcurrentHashMap<String, List<OneLevelGarbageInfo>> infos = new ConcurrentHashMap<>();

    private GarbageInfoCache() {
    }

    public static GarbageInfoCache getInstance() {
        return instance;
    }

    public void putOneTypeInfo(String type, List<OneLevelGarbageInfo> list) {
        // Stores a copy, so later changes to the caller's list do not show here. A null list
        // throws.
        infos.put(type, new ArrayList<>(list));
    }

    public void cleanOneTypeInfo(String type) {
        // Removing a missing type does nothing.
        infos.remove(type);
    }
}
