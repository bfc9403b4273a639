// Stand-in for SmartRefreshLayout: OnRefreshLoadMoreListener (obfuscated g.i.a.a.k.d), refresh plus load-more.
package g.i.a.a.k;

import g.i.a.a.g.i_2;

public interface d extends c {
    /** onLoadMore. */
    void i(i_2 refreshLayout);
}
