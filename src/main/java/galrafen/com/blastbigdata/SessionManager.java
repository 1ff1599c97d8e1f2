/*
 * Keeps a process-wide list of Activities in the order they were added, so the latest one can be
 * fetched and all of them finished at logout. The single instance is created lazily on the first
 * getInstance call.
 */
package galrafen.com.blastbigdata;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的Activity，退出登录时全部关闭
 */
public class SessionManager {

    private static SessionManager instance;
    private final List<Activity> activities = new ArrayList<>();

    private SessionManager() {
    }

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // No duplicate check: adding the same Activity twice stores it twice, and removeActivity
        // drops only the first copy.
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 最后加入且仍在列表中的Activity，列表为空时返回null
     */
    public Activity getCurrentActivity() {
        if (activities.isEmpty()) {
            return null;
        }
        return activities.get(activities.size() - 1);
    }

    /**
     * 关闭所有记录的Activity并清空列表
     */
    public void logout() {
        // Activities remove themselves in onDestroy, so iterate over a copy.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing afterwards also drops Activities that were already finishing and so were
        // skipped by the loop.
        activities.clear();
    }
}
