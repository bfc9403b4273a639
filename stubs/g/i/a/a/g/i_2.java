// Stand-in for SmartRefreshLayout: RefreshLayout (obfuscated g.i.a.a.g.i_2), the refresh container the listeners are given.
package g.i.a.a.g;

import g.i.a.a.k.d;

public interface i_2 {
    /** setOnRefreshLoadMoreListener. */
    i_2 A(d listener);

    /** autoRefresh: starts a refresh as if pulled; false when one cannot start now. */
    boolean k();

    /** finishRefresh. */
    i_2 q();

    /** finishLoadMore. */
    i_2 l();

    /** setEnableLoadMore. */
    i_2 y(boolean enabled);
}
