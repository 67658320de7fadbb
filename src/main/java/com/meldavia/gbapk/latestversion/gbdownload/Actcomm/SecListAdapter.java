/*
 * RecyclerView adapter that lists MoreAppItem entries, each with an icon loaded through Glide, a
 * name and an action button. Both the row and the button launch the item. A link containing "http"
 * opens in a custom tab; a name with a comma part opens that part as a URI; anything else opens
 * the Play Store URL built from the link. The first six rows carry a "new" badge tracked by a
 * boolean preference keyed by the item's link: it is set true on click and read back when the row
 * binds.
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

public class SecListAdapter extends RecyclerView.Adapter<SecListAdapter.SecViewHolder> {
    Context context;
    /**
     * The constructor replaces this with the caller's list, so the adapter reads that list
     * directly. Changes to it show only after a RecyclerView notify call.
     */
    ArrayList<MoreAppItem> items = new ArrayList<>();
    LayoutInflater inflater;
    /**
     * Holds only the most recently inflated row; each view holder keeps its own view references.
     */
    View rootView;

    class SecViewHolder extends RecyclerView.ViewHolder {
        TextView downloadButton, nameView;
        ImageView iconView;
        LinearLayout mainLayout;
        ImageView newBadge;

        public SecViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.txt_explore_app_name);
            this.downloadButton = (TextView) itemView.findViewById(R.id.download);
            // A TextView must be selected for a marquee ellipsize to scroll long names.
            this.nameView.setSelected(true);
            this.iconView = (ImageView) itemView.findViewById(R.id.img_explore_app_icon);
            this.mainLayout = (LinearLayout) itemView.findViewById(R.id.rl_explore_app_single_main);
            this.newBadge = (ImageView) itemView.findViewById(R.id.iv_new);
            this.mainLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The position is read at click time, so the row acts on the item it currently
                    // shows.
                    if (SecViewHolder.this.getAdapterPosition() < 6) {
                        Globals.putBooleanPref(SecListAdapter.this.context, SecListAdapter.this.items.get(SecViewHolder.this.getAdapterPosition()).getLink(), true);
                    }
                    try {
                        String APPLINK = SecListAdapter.this.items.get(SecViewHolder.this.getAdapterPosition()).getLink();
                        // The name format depends on the link type. Here, a name like
                        // "Label,scheme:target" has a second comma part, which is opened as a URI
                        // instead of the store page.
                        if (APPLINK.contains("http")) {
                            Globals.openInCustomTab(SecListAdapter.this.context, APPLINK);
                            return;
                        }
                        String[] packageName = SecListAdapter.this.items.get(SecViewHolder.this.getAdapterPosition()).getName().split(",");
                        if (packageName.length > 1) {
                            SecListAdapter.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(packageName[1])));
                            return;
                        }
                        SecListAdapter.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.buildPlayStoreUrl(SecListAdapter.this.items.get(SecViewHolder.this.getAdapterPosition()).getLink()))));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(SecListAdapter.this.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    public SecListAdapter(Context context, ArrayList<MoreAppItem> activities) {
        this.context = context;
        this.items = activities;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public SecViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        rootView = inflater.inflate(R.layout.ad_sec_list_item, viewGroup, false);
        return new SecViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(SecViewHolder secViewHolder, int i) {
        // The first six entries show a "new" badge until they have been opened.
        if (i < 6) {
            if (Globals.getBooleanPref(this.context, this.items.get(i).getLink())) {
                secViewHolder.newBadge.setVisibility(View.GONE);
            } else {
                secViewHolder.newBadge.setVisibility(View.VISIBLE);
            }
        }
        // Positions 6 and above always hide the badge, whatever preference may be stored for their
        // link.
        if (i > 5) {
            secViewHolder.newBadge.setVisibility(View.GONE);
        }
        // Example: an http item named "Site/Visit" shows "Site" with button text "Visit". With no
        // slash the split gives one part, index 1 throws, and the button falls back to "Open".
        if (this.items.get(i).getLink().contains("http")) {
            try {
                secViewHolder.nameView.setText(this.items.get(i).getName().split("/")[0]);
            } catch (Exception e) {
                secViewHolder.nameView.setText(this.items.get(i).getName());
            }
            String buttonText = "Open";
            try {
                buttonText = this.items.get(i).getName().split("/")[1];
            } catch (Exception e2) {
                buttonText = "Open";
            }
            secViewHolder.downloadButton.setText(buttonText);
        } else {
            // Non-http items show the text before the first comma and always label the button
            // Install.
            secViewHolder.nameView.setText(this.items.get(i).getName().split(",")[0]);
            secViewHolder.downloadButton.setText("Install");
        }
        secViewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Unlike the row listener, this one uses the position i captured when the row was
                // bound, but it makes the same launch choice.
                if (i < 6) {
                    Globals.putBooleanPref(SecListAdapter.this.context, SecListAdapter.this.items.get(i).getLink(), true);
                }
                try {
                    String APPLINK = SecListAdapter.this.items.get(i).getLink();
                    if (APPLINK.contains("http")) {
                        Globals.openInCustomTab(SecListAdapter.this.context, APPLINK);
                        return;
                    }
                    String[] packageName = SecListAdapter.this.items.get(i).getName().split(",");
                    if (packageName.length > 1) {
                        SecListAdapter.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(packageName[1])));
                    } else {
                        SecListAdapter.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.buildPlayStoreUrl(SecListAdapter.this.items.get(i).getLink()))));
                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(SecListAdapter.this.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        // The launcher mipmap shows as a placeholder until Glide finishes loading the icon URL.
        Glide.with(this.context).load(this.items.get(i).getIconUrl()).apply(RequestOptions.placeholderOf(R.mipmap.ad_ic_launcher)).into(secViewHolder.iconView);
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
