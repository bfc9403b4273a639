// Stand-in for androidx.fragment: FragmentTransaction, a list of add/hide/show operations applied on commit.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    static final int OP_ADD = 1;
    static final int OP_HIDE = 4;
    static final int OP_SHOW = 5;

    private final FragmentManager manager;
    private final List<Object[]> ops = new ArrayList<>();
    private boolean committed;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** Adds fragment into the container with id containerId (0 for none), under tag. */
    public FragmentTransaction add(int containerId, Fragment fragment, String tag) {
        ops.add(new Object[]{OP_ADD, fragment, containerId, tag});
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        ops.add(new Object[]{OP_HIDE, fragment});
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        ops.add(new Object[]{OP_SHOW, fragment});
        return this;
    }

    /** Applies the operations; a commit made during another one runs right after it. */
    public int commit() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        manager.enqueue(this);
        // Always 0; androidx returns the back stack entry id, or a negative number when
        // addToBackStack was not called.
        return 0;
    }

    void run() {
        for (Object[] op : ops) {
            Fragment fragment = (Fragment) op[1];
            switch ((Integer) op[0]) {
                case OP_ADD:
                    manager.add(fragment, (Integer) op[2], (String) op[3]);
                    break;
                case OP_HIDE:
                    manager.setHidden(fragment, true);
                    break;
                default:
                    manager.setHidden(fragment, false);
                    break;
            }
        }
    }
}
