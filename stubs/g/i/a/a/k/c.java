// Stand-in for SmartRefreshLayout: OnRefreshListener (obfuscated g.i.a.a.k.c).
package g.i.a.a.k;

import g.i.a.a.g.i_2;

public interface c {
    /** onRefresh. */
    void e(i_2 refreshLayout);
}
