// Stand-in for androidx.fragment: FragmentManager, keeps the added fragments and moves them with its host's state.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity host;
    final List<Fragment> added = new ArrayList<>();
    private int state = Fragment.INITIALIZING;
    private final List<FragmentTransaction> pending = new ArrayList<>();
    private boolean executing;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        // Only added fragments are searched in this stub, while the library also looks through
        // active fragments that are not added, such as those on the back stack.
        for (int i = added.size() - 1; i >= 0; i--) {
            if (tag.equals(added.get(i).tag)) {
                return added.get(i);
            }
        }
        return null;
    }

    /** Runs committed transactions in order; a commit made while one runs waits its turn. */
    void enqueue(FragmentTransaction transaction) {
        // This stub runs commits at once on the caller's thread, while the library posts them to
        // the host's main-thread handler to run later, unless commitNow or
        // executePendingTransactions is used.
        pending.add(transaction);
        if (executing) {
            return;
        }
        executing = true;
        try {
            while (!pending.isEmpty()) {
                pending.remove(0).run();
            }
        } finally {
            executing = false;
        }
    }

    void add(Fragment fragment, int containerId, String tag) {
        if (added.contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        fragment.containerId = containerId;
        fragment.tag = tag;
        fragment.fragmentManager = this;
        fragment.host = host;
        added.add(fragment);
        moveToState(fragment, state);
    }

    void setHidden(Fragment fragment, boolean hidden) {
        if (fragment.hidden == hidden) {
            return;
        }
        // This stub only changes visibility, while the library also calls the fragment's
        // onHiddenChanged.
        fragment.hidden = hidden;
        if (fragment.view != null) {
            fragment.view.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    void dispatchState(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<>(added)) {
            moveToState(fragment, newState);
        }
        if (newState == Fragment.INITIALIZING) {
            added.clear();
        }
    }

    private void moveToState(Fragment f, int target) {
        while (f.state < target) {
            if (f.state == Fragment.INITIALIZING) {
                f.host = host;
            } else if (f.state == Fragment.CREATED) {
                createView(f);
            }
            f.state++;
        }
        while (f.state > target) {
            if (f.state == Fragment.STARTED) {
                f.onStop();
            } else if (f.state == Fragment.VIEW_CREATED) {
                f.onDestroyView();
                if (f.view != null) {
                    ViewParent parent = f.view.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(f.view);
                    }
                    f.view = null;
                }
            } else if (f.state == Fragment.CREATED) {
                f.host = null;
            }
            f.state--;
        }
    }

    private void createView(Fragment f) {
        ViewGroup container = null;
        if (f.containerId != 0) {
            View found = host.findViewById(f.containerId);
            if (!(found instanceof ViewGroup)) {
                throw new IllegalArgumentException("No view found for id 0x"
                        + Integer.toHexString(f.containerId) + " for fragment " + f);
            }
            container = (ViewGroup) found;
        }
        View view = f.onCreateView(host.getLayoutInflater(), container, null);
        f.view = view;
        if (view != null) {
            if (container != null) {
                container.addView(view);
            }
            if (f.hidden) {
                view.setVisibility(View.GONE);
            }
            f.onViewCreated(view, null);
        }
    }
}
