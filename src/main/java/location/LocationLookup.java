package location;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import api.auth.GeocodingConfig;
import api.auth.GeocodingApi;
import app.freight.insert.LocationSuggestionsViewModel;
import it.openprojects.ralrinix.data.locationiq.GeocodingResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Place suggestions for the insert form, from the LocationIQ autocomplete API
public final class LocationLookup {

    private LocationLookup() {
    }

    // Asks for the places matching query and posts them into the view model's suggestions
    public static void searchLocations(FragmentActivity activity, LocationSuggestionsViewModel viewModel, String query) {
        GeocodingApi api = GeocodingConfig.retrofit.create(GeocodingApi.class);
        // The key is read from the setting tbk.geocoding.key
        Call<List<GeocodingResult>> call = api.autocomplete(System.getProperty("tbk.geocoding.key", ""), query, "json",
                null, null, null, "1", null, "10", "it");
        call.enqueue(new Callback<List<GeocodingResult>>() {
            @Override
            public void onResponse(Call<List<GeocodingResult>> call, Response<List<GeocodingResult>> response) {
                // A failed or empty answer leaves the current suggestions in place
                if (response.isSuccessful() && response.body() != null) {
                    viewModel.suggestions.setValue(new ArrayList<>(response.body()));
                } else {
                    Log.d("GEOCODING", "" + response.code());
                }
            }

            @Override
            public void onFailure(Call<List<GeocodingResult>> call, Throwable t) {
                Log.d("GEOCODING", "" + t.getMessage());
            }
        });
    }
}
