/*
 * Fragment for the crop calendar tab; it only inflates a fixed layout and adds no behaviour of its
 * own.
 */
package co.altaria.education.ui.cropinformation.weather;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseFragment;

public class CropCalendarFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself. Attaching here as well would fail, since the view would already have a parent.
        return inflater.inflate(R.layout.layout_crop_calender_view,container,false);
    }
}
