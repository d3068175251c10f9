/*
 * Runs as a plain JUnit test of the crop presenter, with a recording view that logs a label for
 * each message the presenter shows. Four calls to getWeatherInfoForCrops with 0, 4, 1 and 3 crops
 * must produce exactly "no crop", "too many", "weather", "weather", in that order. The repository
 * is built with all-null dependencies.
 */
package co.altaria.education.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import co.altaria.education.data.repository.CropRepository;
import co.altaria.education.model.Crop;
import co.altaria.education.ui.cropinformation.CropInfoContract;
import co.altaria.education.ui.cropinformation.CropInfoPresenter;
import co.altaria.education.util.RxSchedulers;

/** The crop choice's rule: the weather is for one to three chosen crops; none or more than three is refused. */
public class CropChoiceTest {

    /** Records what the presenter asks the crops screen to show. */
    private static class Screen implements CropInfoContract.View {
        /**
         * Labels are kept in call order. The single assertion compares the whole list, so an extra
         * or missing message fails the test.
         */
        final List<String> shown = new ArrayList<>();

        @Override public void showCrops(List<Crop> crops) { shown.add("crops"); }
        @Override public void showNoCropSelectedError() { shown.add("no crop"); }
        @Override public void showCropSelectionLimitError() { shown.add("too many"); }
        @Override public void showLoadingCropsError() { shown.add("load error"); }
        @Override public void navigateToWeather() { shown.add("weather"); }
        /**
         * Progress and network calls record nothing, so they never change the expected list.
         */
        @Override public void showProgress() { }
        @Override public void hideProgress() { }
        @Override public void showNoNetworkAvailableError() { }
    }

    private static List<Crop> crops(int count) {
        List<Crop> crops = new ArrayList<>();
        // Ids start at 1, so crops(3) gives ids 1 to 3 named "Crop 1" to "Crop 3".
        for (int i = 1; i <= count; i++) crops.add(new Crop(i, "Crop " + i, "crop" + i + ".png"));
        return crops;
    }

    @Test
    public void weatherNeedsOneToThreeCrops() {
        CropInfoPresenter presenter = new CropInfoPresenter(
                new CropRepository(null, null, null, null, null, null), new RxSchedulers());
        Screen screen = new Screen();
        presenter.attachView(screen);

        presenter.getWeatherInfoForCrops(Collections.emptyList());
        presenter.getWeatherInfoForCrops(crops(4));
        presenter.getWeatherInfoForCrops(crops(1));
        presenter.getWeatherInfoForCrops(crops(3));

        assertEquals(List.of("no crop", "too many", "weather", "weather"), screen.shown);
    }
}
