package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import model.CaptionItem;
import model.StatusPage;

/**
 * The caption store: the database shipped in the app's assets, copied to the app's database
 * folder on first use and read from there.
 */
public class AssetCopier {
    static final String DATABASE_NAME = "captions.db";
    private final Context context;
    private SQLiteDatabase database;

    public AssetCopier(Context context) {
        this.context = context;
    }

    /**
     * Copies the database out of the assets unless an earlier start already did, so the views
     * recorded in it are kept.
     */
    public void loadAssets() throws IOException {
        File target = context.getDatabasePath(DATABASE_NAME);
        if (target.exists()) {
            return;
        }
        target.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DATABASE_NAME);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    public void openDatabase() {
        if (database != null) {
            return;
        }
        try {
            loadAssets();
        } catch (IOException e) {
            throw new SQLiteException("Cannot copy " + DATABASE_NAME, e);
        }
        database = SQLiteDatabase.openDatabase(context.getDatabasePath(DATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    public ArrayList<CaptionItem> getCategories() {
        openDatabase();
        ArrayList<CaptionItem> categories = new ArrayList<>();
        try (Cursor cursor = database.rawQuery("SELECT _id, name, description FROM category ORDER BY _id", null)) {
            while (cursor.moveToNext()) {
                categories.add(new CaptionItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return categories;
    }

    /**
     * The captions of one category, in their order; each one's list row and pager page share
     * this index.
     */
    public ArrayList<StatusPage> getPages(int categoryId) {
        openDatabase();
        ArrayList<StatusPage> pages = new ArrayList<>();
        try (Cursor cursor = database.rawQuery("SELECT _id, name, subname, text, read, bookmark FROM status WHERE category_id = ? ORDER BY _id",
                new String[]{String.valueOf(categoryId)})) {
            while (cursor.moveToNext()) {
                pages.add(new StatusPage(this, cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        cursor.getInt(4), cursor.getInt(5)));
            }
        }
        return pages;
    }

    public void recordView(int statusId) {
        openDatabase();
        database.execSQL("UPDATE status SET read = read + 1 WHERE _id = ?", new Object[]{statusId});
    }
}
