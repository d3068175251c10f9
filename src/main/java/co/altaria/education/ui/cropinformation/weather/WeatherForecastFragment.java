/*
 * Reads the stored forecast once, when the view is built, and lists it through the nested
 * ForecastAdapter, one row a period. The "no forecast" text shows only when that list is empty.
 * The preferences are read through a PrefManager built on the injected Gson, so injection has to
 * run before that read. Nothing here fetches or refreshes the data, so a newer forecast appears
 * only when the view is created again.
 */
package co.altaria.education.ui.cropinformation.weather;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.altaria.education.R;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.remote.model.WeatherInfo;
import co.altaria.education.ui.base.BaseFragment;

import com.google.gson.Gson;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * First page of the weather pager: the forecast last fetched for the user's location (kept in
 * preferences), one row a period. With none kept, it says so.
 */
public class WeatherForecastFragment extends BaseFragment {

    /**
     * PrefManager uses this to turn the stored forecast back into WeatherInfo objects.
     */
    @Inject
    Gson gson;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs first so that gson is set before the PrefManager below is built with it.
        AndroidSupportInjection.inject(this);
        View view = inflater.inflate(R.layout.fragment_weather_forecast, container, false);

        // The forecast is read from the app's preferences, where the explore screen keeps it.
        List<WeatherInfo> forecast = new PrefManager(requireActivity().getApplication(), gson)
                .getWeatherForecast();
        // A null result is swapped for an empty list, so neither the adapter nor the isEmpty check
        // below ever sees null.
        if (forecast == null) {
            forecast = new ArrayList<>();
        }

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_weather_forecast);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new ForecastAdapter(forecast));
        view.findViewById(R.id.text_view_no_forecast)
                .setVisibility(forecast.isEmpty() ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * Static nested adapter over a list fixed at construction; it has no method to change the rows
     * later.
     */
    private static class ForecastAdapter extends RecyclerView.Adapter<ForecastAdapter.ViewHolder> {

        private final List<WeatherInfo> forecast;

        ForecastAdapter(List<WeatherInfo> forecast) {
            this.forecast = forecast;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_weather_forecast, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            WeatherInfo info = forecast.get(position);
            holder.day.setText(info.getPeriod());
            // A missing description object leaves the text empty instead of failing.
            holder.description.setText(info.getWeather_description() != null
                    ? info.getWeather_description().getDescription() : null);
            // The temperature is rounded to a whole number before formatting, so 27.6 shows as
            // "28°C" and 27.4 as "27°C".
            holder.temperature.setText(String.format("%s°C", Math.round(info.getTemp())));
        }

        @Override
        public int getItemCount() {
            return forecast.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final TextView day;
            final TextView description;
            final TextView temperature;

            ViewHolder(View itemView) {
                super(itemView);
                day = itemView.findViewById(R.id.text_view_weather_day);
                description = itemView.findViewById(R.id.text_view_weather_description);
                temperature = itemView.findViewById(R.id.text_view_weather_temperature);
            }
        }
    }
}
