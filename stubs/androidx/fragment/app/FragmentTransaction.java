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

    /** doAddOp: adds fragment into the container with id containerId (0 for none), under tag. */
    public void g(int containerId, Fragment fragment, String tag, int opcmd) {
        if (opcmd != OP_ADD) {
            throw new IllegalArgumentException("Unsupported op " + opcmd);
        }
        ops.add(new Object[]{OP_ADD, fragment, containerId, tag});
    }

    /** hide. */
    public FragmentTransaction h(Fragment fragment) {
        ops.add(new Object[]{OP_HIDE, fragment});
        return this;
    }

    /** show. */
    public FragmentTransaction j(Fragment fragment) {
        ops.add(new Object[]{OP_SHOW, fragment});
        return this;
    }

    /** commit: applies the operations; a commit made during another one runs right after it. */
    public int e() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        manager.enqueue(this);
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
