/*
 * Shows countries in a RecyclerView, reading them from the activity's public countries list on
 * every count and bind instead of keeping a copy. Each holder finds its two text views once, and
 * each bind refills them with one country's name and dial code.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldavia.gbapk.latestversion.gbdownload.R;
import com.meldavia.gbapk.latestversion.gbdownload.p006ui.GBV_CountryCodeSelectionActivity;

import model.CountryInfo;

/**
 * Rows of the screen's country list: name and dial code.
 */
public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.CountryHolder> {
    private final GBV_CountryCodeSelectionActivity activity;

    public CountryCodeAdapter(GBV_CountryCodeSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public CountryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CountryHolder(LayoutInflater.from(activity).inflate(R.layout.gbv_country_code_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CountryHolder holder, int position) {
        // The list lives on the activity, so code that changes it must notify this adapter, or the
        // shown rows and count go out of step with it.
        CountryInfo country = activity.countries.get(position);
        holder.name.setText(country.getName());
        holder.dialCode.setText(country.getDialCode());
    }

    @Override
    public int getItemCount() {
        return activity.countries.size();
    }

    static class CountryHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView dialCode;

        CountryHolder(View view) {
            super(view);
            name = view.findViewById(R.id.country_name);
            dialCode = view.findViewById(R.id.dial_code);
        }
    }
}
