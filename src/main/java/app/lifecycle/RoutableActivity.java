package app.lifecycle;

/**
 * 创建时需要注入路由参数的页面
 */
public interface RoutableActivity {
}
