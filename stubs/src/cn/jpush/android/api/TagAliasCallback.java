// Stand-in for the JPush push SDK (not to be had here): receives the result of setting an alias.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

	void gotResult(int responseCode, String alias, Set<String> tags);
}
