/*
 * View contract: one success callback with data, one failure message.
 */
package mvp;

/**
 * 加载一种数据的视图：T 为加载结果
 */
public interface BaseView<T> extends BaseView2 {

    void onLoadSuccess(T data);

    void onLoadFailed(String msg);
}
