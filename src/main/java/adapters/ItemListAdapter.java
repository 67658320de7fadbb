package adapters;

import android.app.Activity;

import adapter.CaptionAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of one category's captions: the caption's name and its text.
 */
public class ItemListAdapter extends CaptionAdapter {
    public ItemListAdapter(Activity activity, ArrayList<HashMap<String, String>> rows) {
        // These rows keep their second line under "desc", not "description".
        super(activity, rows, "desc");
    }
}
