// Stand-in for androidx.fragment.app.FragmentManager: the fragments of one activity, moved with the activity's state.
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;

/** Each fragment runs up to the lower of the activity's state and its own cap (see Fragment.moveToState for the levels). */
public class FragmentManager {
    private final FragmentActivity host;
    private int hostState;
    private final ArrayList<Entry> entries = new ArrayList<>();

    private static final class Entry {
        Fragment fragment;
        ViewGroup container;
        String tag;
        int cap;
    }

    public FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    /** Adds a fragment with no view container, found again by tag (for headless helpers such as permission requests). */
    public void add(Fragment fragment, String tag) {
        put(fragment, null, 3).tag = tag;
    }

    public Fragment findFragmentByTag(String tag) {
        for (Entry entry : entries) {
            if (tag != null && tag.equals(entry.tag)) {
                return entry.fragment;
            }
        }
        return null;
    }

    /** Adds the fragment if new, or sets its container and cap, then brings it to its state. */
    Entry put(Fragment fragment, ViewGroup container, int cap) {
        Entry entry = find(fragment);
        if (entry == null) {
            entry = new Entry();
            entry.fragment = fragment;
            entries.add(entry);
        }
        entry.container = container;
        entry.cap = cap;
        fragment.moveToState(host, container, Math.min(hostState, cap));
        return entry;
    }

    void setCap(Fragment fragment, int cap) {
        Entry entry = find(fragment);
        if (entry != null) {
            put(fragment, entry.container, cap);
        }
    }

    /** The activity's state: 2 created or paused, 3 resumed, 0 destroyed. */
    void dispatch(int state) {
        hostState = state;
        for (Entry entry : new ArrayList<>(entries)) {
            entry.fragment.moveToState(host, entry.container, Math.min(state, entry.cap));
        }
    }

    void dispatchPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (Entry entry : new ArrayList<>(entries)) {
            entry.fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private Entry find(Fragment fragment) {
        for (Entry entry : entries) {
            if (entry.fragment == fragment) {
                return entry;
            }
        }
        return null;
    }
}
