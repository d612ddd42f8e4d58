/*
 * Holds one view reference between attachView and detachView; null otherwise.
 */
package mvp;

public class BasePresenter<V> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }
}
