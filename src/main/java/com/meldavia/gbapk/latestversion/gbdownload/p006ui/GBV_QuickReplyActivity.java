/*
 * Shows a vertical list of quick replies: ten built-in strings followed by the replies that
 * ReplyRepository returns. The list is shared with ReplyAdapter through setItems. The add button
 * opens ReplyDialogFragment, and a new reply comes back through OnReplyAddedListener, is appended
 * and passed to the adapter again. Back presses finish the screen only from inside an interstitial
 * callback.
 */
package com.meldavia.gbapk.latestversion.gbdownload.p006ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ReplyAdapter;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.personal.adsdk.InterstitialManager;
import com.meldavia.gbapk.latestversion.gbdownload.R;

import dialog.ReplyDialogFragment;
import model.ReplyItem;
import data.ReplyRepository;

import java.util.ArrayList;
import java.util.List;

public class GBV_QuickReplyActivity extends AppCompatActivity {

    public ReplyAdapter adapter;
    /**
     * Built-in replies always come first, then stored ones, then replies added during this visit.
     */
    List<ReplyItem> replies = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Ten fixed replies that are rebuilt as ReplyItem objects on every onCreate rather than read
     * from the repository.
     */
    private String[] defaultReplies = new String[]{
            "Hi, How are you?",
            "Good Morning",
            "Good Night",
            "Where are you?",
            "When will you reach?",
            "I have reached home.",
            "Where are going?",
            "Have you had dinner?",
            "How's your day?",
            "Where will we meet?"
    };

    @Override
    public void onBackPressed() {
        InterstitialManager.getInstance(this).showWithInterval(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                GBV_QuickReplyActivity.this.finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gbv_activity_quick_reply);
        Globals.setupHeaderAnim(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.GONE);
        AdManager.getInstance(this).showNativeLayout((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");

        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GBV_QuickReplyActivity.this.onBackPressed();
            }
        });

        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.adapter = new ReplyAdapter(this);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the layout unreversed.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        for (String replyAdapter : this.defaultReplies) {
            ReplyItem replyAdapter2 = new ReplyItem();
            replyAdapter2.setText(replyAdapter);
            this.replies.add(replyAdapter2);
        }
        // Stored replies follow the built-ins. With three saved replies the list holds 13 items,
        // and the saved ones sit at indexes 10 to 12.
        this.replies.addAll(new ReplyRepository(this).getReplies());
        this.adapter.setItems(this.replies);
        this.recyclerView.setAdapter(this.adapter);
        ((LinearLayout) findViewById(R.id.create_floatingactionbutton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is handed to the dialog together with a null second argument, and
                // the dialog is shown under the tag "Dialog Fragment".
                ReplyDialogFragment.newInstance(new OnReplyAddedListener() {
                    @Override
                    public void onReplyAdded(ReplyItem replyAdapter) {
                        GBV_QuickReplyActivity.this.replies.add(replyAdapter);
                        // The same list is passed back to setItems after the append so the adapter
                        // picks up the new entry.
                        GBV_QuickReplyActivity.this.adapter.setItems(GBV_QuickReplyActivity.this.replies);
                    }
                }, null).show(GBV_QuickReplyActivity.this.getSupportFragmentManager(), "Dialog Fragment");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        InterstitialManager.getInstance(this).preloadAds(this, AdManager.admobInterstitialIds[2], "");
    }

    /**
     * Callback from ReplyDialogFragment that delivers the reply just created.
     */
    public interface OnReplyAddedListener {
        void onReplyAdded(ReplyItem replyAdapter);
    }
}
