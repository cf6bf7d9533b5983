// Stand-in for the listener interface of an obfuscated pull-to-refresh library that no registry
// serves: exactly the methods ui.refresh.DefaultRefreshListener overrides, names kept as used.
package e5;

public interface f {
    void d0(b5.c_2 child, int position, int n);

    void i(b5.d_2 target, boolean b, float offset, int maxHeaderHeight, int maxDragHeight, int n);

    void l0(b5.d_2 target, boolean b);

    void m(b5.c_2 child, boolean b);

    void r0(b5.f refreshLayout);

    void U(b5.c_2 child, int position, int n);

    void v(b5.f refreshLayout);

    void v0(b5.d_2 target, int position, int n);

    void w0(b5.d_2 target, int position, int n);

    void t(b5.c_2 child, boolean b, float percent, int offset, int header, int maxDragHeight);

    void a(b5.f refreshLayout, c5.b_2 oldState, c5.b_2 newState);
}
