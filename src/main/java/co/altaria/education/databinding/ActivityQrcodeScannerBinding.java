/*
 * Typed view handle for activity_qrcode_scanner, exposing the scan Button, the hint TextView and
 * the Toolbar, and static factories that inflate or bind that layout. There is no
 * inflate(LayoutInflater) shortcut here, so callers always pass a parent and an attach flag. The
 * inflate overload with a component names the type argument of inflateInternal explicitly. The
 * bind overloads pass through ViewDataBinding's static bind with the layout id.
 */
package co.altaria.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.altaria.education.R;

/**
 * Binding for the views with ids of the activity_qrcode_scanner layout.
 */
public abstract class ActivityQrcodeScannerBinding extends ViewDataBinding {

    /**
     * Parameters arrive in field-name order, not layout order, so the subclass must pick each
     * argument from the right slot of its bindings array.
     */
    protected ActivityQrcodeScannerBinding(@Nullable Object bindingComponent, @NonNull View root,
            int localFieldCount,
            @NonNull android.widget.Button btnScan,
            @NonNull android.widget.TextView textViewScannerHint,
            @NonNull androidx.appcompat.widget.Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.btnScan = btnScan;
        this.textViewScannerHint = textViewScannerHint;
        this.toolbar = toolbar;
    }

    @NonNull
    public final android.widget.Button btnScan;

    @NonNull
    public final android.widget.TextView textViewScannerHint;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public static ActivityQrcodeScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityQrcodeScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityQrcodeScannerBinding>inflateInternal(inflater, R.layout.activity_qrcode_scanner, root, attachToRoot, component);
    }

    public static ActivityQrcodeScannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityQrcodeScannerBinding bind(@NonNull View view, @Nullable Object component) {
        // With an Object, a View and an int, the unqualified bind resolves to the inherited
        // ViewDataBinding.bind rather than recursing into this class's overloads.
        return (ActivityQrcodeScannerBinding) bind(component, view, R.layout.activity_qrcode_scanner);
    }
}
