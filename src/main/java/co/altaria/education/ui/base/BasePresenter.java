package co.altaria.education.ui.base;

/**
 * Base Interface which defines all the common methods among all presenters should have.
 */
public interface BasePresenter<V extends BaseView> {

    /**
     * Attaches the view the presenter performs operations on.
     */
    void attachView(V view);

    /**
     * Releases the current view.
     */
    void detachView();

    /**
     * @return view reference the presenter is perform operation on.
     */
    V getView();

    /**
     * True from attachView until detachView.
     */
    boolean isViewAttached();

    /**
     * Normalises a date string. Implementations decide the fallback.
     */
    String preFormatDate(String inputValue);
}
