// Stand-in for AndPermission: the callback given the granted or the refused permissions.
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
