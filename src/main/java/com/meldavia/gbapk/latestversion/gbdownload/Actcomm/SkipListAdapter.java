/*
 * RecyclerView adapter that lists MoreAppItem entries in the ad_skip_list_item layout: a
 * Glide-loaded icon, a name and an action button. A tap on the row or the button launches the
 * item. A link containing "http" goes to a custom tab; otherwise a second comma-separated part of
 * the name is opened as a URI; failing that, the Play Store URL built from the link is opened.
 * Rows 0 to 5 show a "new" badge until a click stores true in a boolean preference keyed by that
 * item's link.
 */
package com.meldavia.gbapk.latestversion.gbdownload.Actcomm;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.personal.adsdk.Globals;
import com.personal.adsdk.MoreAppItem;
import com.meldavia.gbapk.latestversion.gbdownload.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class SkipListAdapter extends RecyclerView.Adapter<SkipListAdapter.SkipViewHolder> {
    Context context;
    /**
     * Overwritten by the constructor with the caller's list, which the adapter then reads
     * directly. Later changes to that list need a notify call to appear.
     */
    ArrayList<MoreAppItem> items = new ArrayList<>();
    LayoutInflater inflater;
    /**
     * Only the latest inflated row is kept here; holders keep their own views.
     */
    View rootView;

    class SkipViewHolder extends RecyclerView.ViewHolder {
        TextView downloadButton, nameView;
        ImageView iconView;
        LinearLayout mainLayout;
        ImageView newBadge;

        public SkipViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.txt_explore_app_name);
            this.downloadButton = (TextView) itemView.findViewById(R.id.download);
            // Selection is what lets a TextView marquee run for long app names.
            this.nameView.setSelected(true);
            this.iconView = (ImageView) itemView.findViewById(R.id.img_explore_app_icon);
            this.mainLayout = (LinearLayout) itemView.findViewById(R.id.rl_explore_app_single_main);
            this.newBadge = (ImageView) itemView.findViewById(R.id.iv_new);
            this.mainLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // getAdapterPosition is read when the click happens, so the holder always acts
                    // on the item it now displays.
                    if (SkipViewHolder.this.getAdapterPosition() < 6) {
                        Globals.putBooleanPref(SkipListAdapter.this.context, SkipListAdapter.this.items.get(SkipViewHolder.this.getAdapterPosition()).getLink(), true);
                    }
                    try {
                        String APPLINK = SkipListAdapter.this.items.get(SkipViewHolder.this.getAdapterPosition()).getLink();
                        // For http links the name is "label/button text". For other links a second
                        // comma part of the name is the target URI, e.g. "Label,scheme:target"
                        // opens "scheme:target".
                        if (APPLINK.contains("http")) {
                            Globals.openInCustomTab(SkipListAdapter.this.context, APPLINK);
                            return;
                        }
                        String[] packageName = SkipListAdapter.this.items.get(SkipViewHolder.this.getAdapterPosition()).getName().split(",");
                        if (packageName.length > 1) {
                            SkipListAdapter.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(packageName[1])));
                            return;
                        }
                        SkipListAdapter.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.buildPlayStoreUrl(SkipListAdapter.this.items.get(SkipViewHolder.this.getAdapterPosition()).getLink()))));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(SkipListAdapter.this.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    public SkipListAdapter(Context context, ArrayList<MoreAppItem> activities) {
        this.context = context;
        this.items = activities;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public SkipViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        rootView = inflater.inflate(R.layout.ad_skip_list_item, viewGroup, false);
        return new SkipViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(SkipViewHolder skipViewHolder, int i) {
        // The first six entries show a "new" badge until they have been opened.
        if (i < 6) {
            if (Globals.getBooleanPref(this.context, this.items.get(i).getLink())) {
                skipViewHolder.newBadge.setVisibility(View.GONE);
            } else {
                skipViewHolder.newBadge.setVisibility(View.VISIBLE);
            }
        }
        // From index 6 on the badge is hidden regardless of any stored preference.
        if (i > 5) {
            skipViewHolder.newBadge.setVisibility(View.GONE);
        }
        // Example: an http item named "Site/Visit" shows "Site" and the button reads "Visit". A
        // name without a slash has no index 1, so the catch sets "Open".
        if (this.items.get(i).getLink().contains("http")) {
            try {
                skipViewHolder.nameView.setText(this.items.get(i).getName().split("/")[0]);
            } catch (Exception e) {
                skipViewHolder.nameView.setText(this.items.get(i).getName());
            }
            String buttonText = "Open";
            try {
                buttonText = this.items.get(i).getName().split("/")[1];
            } catch (Exception e2) {
                buttonText = "Open";
            }
            skipViewHolder.downloadButton.setText(buttonText);
        } else {
            // For store items the label is the text before the first comma, and the button always
            // reads Install.
            skipViewHolder.nameView.setText(this.items.get(i).getName().split(",")[0]);
            skipViewHolder.downloadButton.setText("Install");
        }
        // Until the icon URL loads, the launcher mipmap is shown as a placeholder.
        Glide.with(this.context).load(this.items.get(i).getIconUrl()).apply(RequestOptions.placeholderOf(R.mipmap.ad_ic_launcher)).into(skipViewHolder.iconView);
        skipViewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The position i captured at bind time drives this listener, while the row
                // listener reads the position on click; both launch the item the same way.
                if (i < 6) {
                    Globals.putBooleanPref(SkipListAdapter.this.context, SkipListAdapter.this.items.get(i).getLink(), true);
                }
                try {
                    String APPLINK = SkipListAdapter.this.items.get(i).getLink();
                    if (APPLINK.contains("http")) {
                        Globals.openInCustomTab(SkipListAdapter.this.context, APPLINK);
                        return;
                    }
                    String[] packageName = SkipListAdapter.this.items.get(i).getName().split(",");
                    if (packageName.length > 1) {
                        SkipListAdapter.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(packageName[1])));
                    } else {
                        SkipListAdapter.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.buildPlayStoreUrl(SkipListAdapter.this.items.get(i).getLink()))));
                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(SkipListAdapter.this.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
