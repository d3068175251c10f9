/*
 * Casts the given object to App and passes it to AppComponent.inject; anything that is not an App
 * fails the cast.
 */
package co.altaria.education.di;

import co.altaria.education.App;

public final class AppComponent$_CC {
    public static void $default$inject(AppComponent _this, Object app) {
        _this.inject((App) app);
    }
}
