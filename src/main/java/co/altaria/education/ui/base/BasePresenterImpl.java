/*
 * Base presenter holding the attached view and a CompositeDisposable. Subclasses register
 * subscriptions with addDisposable, and detachView clears them all and drops the view, so
 * isViewAttached turns false. It also normalises a date string to zero-padded dash-separated form.
 */
package co.altaria.education.ui.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;

public abstract class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {

    private V view;
    private CompositeDisposable compositeDisposable;

    public BasePresenterImpl() {
        compositeDisposable = new CompositeDisposable();
    }

    protected void addDisposable(Disposable disposable){
        compositeDisposable.add(disposable);
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public V getView() {
        return view;
    }

    @Override
    public void detachView() {
        // clear disposes the current subscriptions but leaves the container usable, so a later
        // attachView can be followed by new addDisposable calls.
        compositeDisposable.clear();
        this.view = null;
    }

    @Override
    public String preFormatDate(String inputDate) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        String defaultDate = year + "-01-01";
        if (inputDate == null) return defaultDate;
        String[] dates = inputDate.split(" ");
        String date = dates[0];
        String[] strings = date.split("-");
        if (strings.length != 3) return defaultDate;
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < strings.length; i++) {
            String string = strings[i];
            try {
                Integer.parseInt(string);
                if (string.length() == 1) {
                    string = "0" + string;
                }

                if (i == strings.length - 1) {
                    stringBuilder.append(string).append(" ").append("");
                } else {
                    stringBuilder.append(string).append("-");
                }

            } catch (Exception e) {
                return defaultDate;
            }
        }
        String formattedDate = stringBuilder.toString().trim();

        return formattedDate.isEmpty() ? defaultDate : formattedDate;
    }

}
