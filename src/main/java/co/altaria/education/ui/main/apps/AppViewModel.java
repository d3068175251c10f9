package co.altaria.education.ui.main.apps;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * One entry of the apps list: its icon, its name and the screen it opens.
 */
public class AppViewModel {

    @DrawableRes
    private final int icon;

    @StringRes
    private final int name;

    private final Class<?> activityToOpen;

    public AppViewModel(@DrawableRes int icon, @StringRes int name, Class<?> activityToOpen) {
        this.icon = icon;
        this.name = name;
        this.activityToOpen = activityToOpen;
    }

    public int getIcon() {
        return icon;
    }

    public int getName() {
        return name;
    }

    public Class<?> getActivityToOpen() {
        return activityToOpen;
    }
}
