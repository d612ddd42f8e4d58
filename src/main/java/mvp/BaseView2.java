package mvp;

/**
 * 视图标记接口
 */
public interface BaseView2 {
}
