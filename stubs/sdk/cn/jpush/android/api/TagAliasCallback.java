// Stand-in for the push service's client (JPush): plain Java that connects to nothing.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
