/*
 * Stores the user's replies, in the order added, as one JSON array string under KEY. Reads parse
 * the whole array; addReply appends to it and writes it back.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;

import model.ReplyItem;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the replies the user added, in order, as a JSON list in the app's preferences.
 */
public class ReplyRepository {
    private static final String KEY = "quick_replies";
    private final SharedPreferences prefs;

    public ReplyRepository(Context context) {
        prefs = context.getSharedPreferences("replies", Context.MODE_PRIVATE);
    }

    public List<ReplyItem> getReplies() {
        List<ReplyItem> replies = new ArrayList<>();
        JSONArray stored = read();
        // Each stored entry becomes a ReplyItem with only its text set, in stored order.
        for (int i = 0; i < stored.length(); i++) {
            ReplyItem item = new ReplyItem();
            item.setText(stored.optString(i));
            replies.add(item);
        }
        return replies;
    }

    public void addReply(ReplyItem item) {
        // Reads, appends and rewrites the whole list; an equal text is kept as a second entry.
        prefs.edit().putString(KEY, read().put(item.getText()).toString()).apply();
    }

    private JSONArray read() {
        try {
            // A missing key reads as an empty list.
            return new JSONArray(prefs.getString(KEY, "[]"));
        } catch (JSONException e) {
            // Stored text that fails to parse reads as empty, and the next addReply replaces it
            // with a one-entry list.
            return new JSONArray();
        }
    }
}
