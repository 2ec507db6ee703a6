/*
 * Tracks a bit set of flags and when each flag value was first marked; reset clears both.
 */
package com.lorradex.cache;

import com.lorradex.annotation.ApiVersion;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 记录标志位及其首次标记的时间
 */
@ApiVersion(version={0, 1, 1_94, 15})
public class FlagCache {
    public int flags = 0;
    public Map<Integer, Long> timestamps = new ConcurrentHashMap<>();

    public void reset() {
        flags = 0;
        try {
            timestamps.clear();
        } catch (Exception ex) {}
    }

    public Long getTimestamp(int flag) {
        try {
            // A marked flag may have no stored time: after mark(1) and mark(2), getTimestamp(3)
            // finds no key 3 and returns null.
            if (isMarked(flag)) {
                return timestamps.get(flag);
            }
        } catch (Exception ex) {}
        return -1L;
    }


    public void mark(int flag) {
        if (!isMarked(flag)) {
            flags |= flag;
            try {
                timestamps.put(flag, System.currentTimeMillis());
            } catch (Exception ex) {}
        }
    }

    public boolean isMarked(int flag) {
        // True when every bit of flag is set, so flag 0 always counts as marked.
        return (flags & flag) == flag;
    }

    public boolean matchesExactly(int flag) {
        return flag == flags;
    }
}
