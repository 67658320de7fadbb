/*
 * Lists quick reply texts. Tapping a row shares its text as plain text through an ACTION_SEND
 * intent limited to the WhatsApp package. setItems replaces the whole list and addItem appends one
 * item.
 */
package adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.meldavia.gbapk.latestversion.gbdownload.R;

import model.ReplyItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The quick replies; tapping one sends its text to WhatsApp.
 */
public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ReplyHolder> {
    private final Context context;
    /**
     * The list starts empty so addItem and getItemCount work before setItems. After setItems,
     * addItem adds to the caller's list.
     */
    private List<ReplyItem> items = new ArrayList<>();

    public ReplyAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ReplyItem> items) {
        this.items = items;
        // The whole list may have changed, so every row is rebound.
        notifyDataSetChanged();
    }

    public void addItem(ReplyItem item) {
        items.add(item);
        // The new item's position is the last index, e.g. a list of 3 grows to 4 and position 3 is
        // inserted.
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public ReplyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReplyHolder(LayoutInflater.from(context).inflate(R.layout.gbv_reply_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ReplyHolder holder, int position) {
        // Each bind captures this row's text in a new listener, so a recycled holder sends what it
        // now shows.
        String text = items.get(position).getText();
        holder.text.setText(text);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // With the package set, only that app may take the intent. If it is absent,
            // startActivity throws ActivityNotFoundException, which is caught below to show a
            // toast.
            intent.setPackage("com.whatsapp");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ReplyHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ReplyHolder(View view) {
            super(view);
            text = view.findViewById(R.id.reply_text);
        }
    }
}
