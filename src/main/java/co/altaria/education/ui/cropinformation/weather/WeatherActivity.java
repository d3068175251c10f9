/*
 * Hosts a two-page ViewPager2 with the forecast first and the crop calendar second. A
 * TabLayoutMediator labels the TabLayout's tabs from the page position. onCreate injects the
 * presenter, inflates and binds the layout, attaches the view to the presenter and then builds the
 * pager. The back image closes the screen, and requests for weather by location go to the
 * presenter.
 */
package co.altaria.education.ui.cropinformation.weather;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class WeatherActivity extends BaseActivity implements WeatherContract.View,
        View.OnClickListener {

    @Inject
    WeatherPresenter presenter;
    @BindView(R.id.pager)
    ViewPager2 viewPager;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.weather_tab_view)
    TabLayout tabLayout;

    private WeatherTabViewAdapter tabViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inject (DI)
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        // Inflate view
        DataBindingUtil.setContentView(this, R.layout.activity_weather);

        // view binder (ButterKnife)
        ButterKnife.bind(this);

        // Relies on ButterKnife.bind above; backBtn is null before it.
        backBtn.setOnClickListener(this);

        presenter.attachView(this);

        // The order of addFragment calls sets the page order: the forecast is page 0 and the
        // calendar page 1, which the tab labels below rely on.
        tabViewAdapter = new WeatherTabViewAdapter(this);
        tabViewAdapter.addFragment(new WeatherForecastFragment());
        tabViewAdapter.addFragment(new CropCalendarFragment());

        viewPager.setAdapter(tabViewAdapter);

        // Labels tabs by position: 0 gets the weather title and every other position gets the crop
        // calendar title, so with two pages, position 1 reads crop calendar.
        final TabLayoutMediator layoutMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            if (position == 0) {
                tab.setText(this.getString(R.string.mde_weather));
            } else {
                tab.setText(this.getString(R.string.mde_crop_calendar));
            }
        });

        // attach needs the pager's adapter already set, so it follows setAdapter. It then creates
        // one tab per page and keeps tabs and pages in sync.
        layoutMediator.attach();
    }

    @Override
    public void showWeatherInfo() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getWeatherInfoForLocation(double latitude, double longitude) {
        // Location loading goes to the presenter, which receives this activity as its argument.
        presenter.loadLocation(this);
    }

    @Override
    public void showNoNetworkAvailableError() {

    }

    @Override
    public void onClick(View view) {
        if(view == backBtn){
            // finish closes this screen and returns to whichever activity started it.
            this.finish();
        }
    }
}
