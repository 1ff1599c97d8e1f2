package galrafen.com.blastbigdata.adapter;

import android.os.Bundle;

/**
 * Holds one tab's title, tag, fragment class and arguments; TabFragmentPagerAdapter builds the
 * fragment from clazz and args each time.
 */
public final class FragmentTab {
    public final String title;
    public final String tag;
    public final Class<?> clazz;
    public final Bundle args;

    /**
     * @param title
     *            String, which name will be shown on Tab
     * @param tag
     *            Fragment's tag
     * @param clazz
     *            Fragment's class
     * @param args
     *            Fragment's extra arguments
     */
    public FragmentTab(final String title, final String tag,
                       final Class<?> clazz, final Bundle args) {
        super();
        this.title = title;
        this.tag = tag;
        this.clazz = clazz;
        this.args = args;
    }

}
