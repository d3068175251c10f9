/*
 * Asks for coarse and fine location permission and then moves on to MainActivity. When both are
 * already held, or once TedPermission reports them granted, it starts MapService and passes its
 * coordinates to the presenter; a denial skips straight to MainActivity. Each exit path starts
 * MainActivity and finishes this activity.
 */
package co.altaria.education.ui.permissions;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;

import co.altaria.education.R;
import co.altaria.education.ui.main.MainActivity;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.jalmevio.surveys.service.MapService;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Permission Requesting class.
 * Also requests initial user's location before proceeding.
 */

public class PermissionRequestActivity extends AppCompatActivity implements PermissionRequestContract.View {

    @Inject
    PermissionsRequestPresenter presenter;

    static {
        // Being in a static block, AppCompat vector support from resources is switched on before
        // any instance inflates its layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_request);

        AndroidInjection.inject(this);

        Button requestPermissionButton=findViewById(R.id.btn_action);
        //When user has already granted permission
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)==PackageManager.PERMISSION_GRANTED) {

            // Initialize user location
            initUserLocation();
        } else {
            // The button gets a listener only in this branch; when both permissions are already
            // held, tapping it does nothing.
            requestPermissionButton.setOnClickListener(view -> TedPermission.with(PermissionRequestActivity.this)
                    .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                    .setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            //When trying to initialize after granting permission.
                            initUserLocation();

                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {
                            handlePermissionDenied();
                        }
                    })
                    .check());
        }


        // Attached after the branch above, which may already have called sendUserLocation; the
        // presenter skips its view callbacks while no view is attached.
        presenter.attachView(this);
    }

    final void handlePermissionDenied() {
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }

    @Override
    public void onLocationSuccessfullySent() {
        MapService.destroy();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onLocationSendingFailed() {
        // Same exit as success, so the app continues whether or not the location was stored on the
        // server.
        MapService.destroy();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * These BaseView hooks are empty, so this screen shows no progress or network error.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showNoNetworkAvailableError() {

    }

    void initUserLocation(){
        try{
            // The static fields are read right after starting, so they hold whatever MapService
            // has stored by then.
            MapService.startForeground(this);
            double lat=MapService.latitude;
            double lng=MapService.longitude;
            double accuracy=MapService.accuracy;
            int satellites=MapService.satellites;
            Timber.e("Map Service Started");
            // Longitude comes before latitude, matching sendUserLocation's parameter order.
            presenter.sendUserLocation(lng,lat,"Login",accuracy,satellites);
        }catch(Exception e){
            Timber.e("Map" +e.getMessage());
            e.printStackTrace();
            // Any exception still ends at MainActivity, through the success callback.
            onLocationSuccessfullySent();
        }
    }
}
