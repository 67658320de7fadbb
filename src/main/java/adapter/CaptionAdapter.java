/*
 * Binds a list of string maps to list rows. Each row gets its title from the map's "name" entry
 * and its body from the entry under textKey. Subclasses pick the body key through the protected
 * constructor, and the public constructor uses "description".
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldavia.gbapk.latestversion.gbdownload.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of the caption categories: name and description.
 */
public class CaptionAdapter extends BaseAdapter {
    private final Activity activity;
    /**
     * The caller's list is held rather than copied, so changes to it show on the next getCount or
     * getView.
     */
    private final ArrayList<HashMap<String, String>> rows;
    private final String textKey;

    public CaptionAdapter(Activity activity, ArrayList<HashMap<String, String>> rows) {
        this(activity, rows, "description");
    }

    /** Rows that show the name and the value under textKey. */
    protected CaptionAdapter(Activity activity, ArrayList<HashMap<String, String>> rows, String textKey) {
        this.activity = activity;
        this.rows = rows;
        this.textKey = textKey;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the map's "id" entry parsed as a long, e.g. "42" gives 42. A row whose id
        // is missing or not numeric makes parseLong throw when its id is asked for.
        return Long.parseLong(rows.get(position).get("id"));
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // A recycled row is reused and only its two texts are set again. Passing parent with
            // false gives layout parameters without attaching the row.
            view = activity.getLayoutInflater().inflate(R.layout.gbv_caption_row, parent, false);
        }
        ((TextView) view.findViewById(R.id.row_title)).setText(rows.get(position).get("name"));
        ((TextView) view.findViewById(R.id.row_text)).setText(rows.get(position).get(textKey));
        return view;
    }
}
