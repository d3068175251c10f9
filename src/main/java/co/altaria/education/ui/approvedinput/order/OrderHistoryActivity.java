/*
 * Hosts the order history screens in one fragment container. onCreate injects dependencies, sets
 * the layout, binds the toolbar as the action bar and adds HistoryListFragment. addFragment is
 * also how the list opens HistoryDetailFragment. The toolbar's home button is handled as back
 * navigation.
 */
package co.altaria.education.ui.approvedinput.order;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseActivity;

import dagger.android.AndroidInjection;

public class OrderHistoryActivity extends BaseActivity {

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainerLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, as Dagger Android expects for activities, so
        // injected fields are set before the base class runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_history);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        addFragment(HistoryListFragment.newInstance());
    }

    public void addFragment(Fragment fragment) {

        attachFragment(fragmentContainerLayout, fragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar home button arrives as android.R.id.home and is handled like the back
        // button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // Returning false reports that the item was not handled, so other menu handlers can still
        // process it.
        return false;
    }
}
