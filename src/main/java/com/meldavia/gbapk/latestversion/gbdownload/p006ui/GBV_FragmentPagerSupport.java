/*
 * Pages through the texts of one category, one fragment per text, with copy, share, and
 * previous/next buttons. The activity, its static adapter, and its static fragments share state
 * through static fields: the store, the category number, the pager, the header view and the
 * typeface. onCreate therefore sets the store and category before attaching the adapter, since
 * getCount queries them. It also loads the typeface before any fragment view is created. Copy and
 * share re-query the category's pages and take the text at the pager's current index. The header
 * shows "current/total" and is updated both on page selection and when fragment views are created.
 */
package com.meldavia.gbapk.latestversion.gbdownload.p006ui;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.InterstitialManager;
import com.meldavia.gbapk.latestversion.gbdownload.R;

import database.AssetCopier;

public class GBV_FragmentPagerSupport extends AppCompatActivity {
    /**
     * Overwritten in onCreate from the "cat_pos" extra, which defaults to 1. The adapter,
     * fragments and buttons all read it to pick the category.
     */
    public static int categoryPosition = 0;
    public static ClipData clipData;
    public static ClipboardManager clipboardManager;
    /**
     * Static so the static adapter and fragment classes can reach it. onCreate replaces it each
     * time this activity is created.
     */
    static AssetCopier store;
    static TextView headerText;
    static ViewPager pager;
    static Typeface typeface;
    private ImageView copyButton;
    StatusPagerAdapter pagerAdapter;
    private ImageView shareButton;
    String mainTitle;
    TextView titleView;

    public void onBackPressed() {
        InterstitialManager.getInstance(this).showWithInterval(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            public void callbackCall() {
                GBV_FragmentPagerSupport.this.finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @SuppressLint({"WrongConstant"})
    public void onCreate(Bundle bundle) {
        super.onCreate( bundle);
        setContentView((int) R.layout.gbv_status_bottom);
        AdManager.getInstance(this).showNativeLayout((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        titleView = (TextView) findViewById(R.id.title);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                GBV_FragmentPagerSupport.this.onBackPressed();
            }
        });
        copyButton = (ImageView) findViewById(R.id.copy);
        shareButton = (ImageView) findViewById(R.id.share);
        copyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Fetches the category's pages again and takes the text at the pager's current
                // 0-based index.
                GBV_FragmentPagerSupport.clipData = ClipData.newPlainText(
                        "text",
                        store.getPages(
                                categoryPosition
                        ).get(
                                pager.getCurrentItem()
                        ).getText()
                );
                // Relies on clipboardManager having been set later in onCreate, which finishes
                // before any click can arrive.
                GBV_FragmentPagerSupport.clipboardManager.setPrimaryClip(GBV_FragmentPagerSupport.clipData);
                Toast.makeText(GBV_FragmentPagerSupport.this, "Text Copied", Toast.LENGTH_SHORT).show();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, store.getPages(categoryPosition).get(pager.getCurrentItem()).getText());
                startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
        this.mainTitle = getIntent().getStringExtra("maintitle");
        getIntent().getStringExtra("title");
        getIntent().getIntExtra("position", 1);
        // 1-based category number passed to getPages; it is also the default when the extra is
        // missing.
        categoryPosition = getIntent().getIntExtra("cat_pos", 1);
        titleView.setText(this.mainTitle);
        store = new AssetCopier(this);
        store.getPages(categoryPosition);
        // Loaded before the pager gets its adapter, because each PageFragment's onCreateView
        // applies it.
        typeface = Typeface.createFromAsset(getAssets(), "TCM_____.TTF");
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        pagerAdapter = new StatusPagerAdapter(getSupportFragmentManager());
        headerText = (TextView) findViewById(R.id.content_header);
        // The adapter is attached after store and categoryPosition are set, since getCount reads
        // both.
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        // "position" is a 0-based page index: 3 opens the fourth page. The default of 1 opens the
        // second.
        pager.setCurrentItem(getIntent().getIntExtra("position", 1));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int i) {
            }

            public void onPageScrolled(int i, float f, int i2) {
            }

            public void onPageSelected(int i) {
                // Converts the 0-based page to 1-based: page 2 of 10 shows "3/10".
                headerText.setText((i + 1) + "/" + pagerAdapter.getCount());
            }
        });
        ((LinearLayout) findViewById(R.id.goto_first)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // ViewPager clamps out-of-range indexes, so pressing this on the first page stays
                // there. Pressing the other button on the last page does the same.
                pager.setCurrentItem(pager.getCurrentItem() - 1);
            }
        });
        ((LinearLayout) findViewById(R.id.goto_last)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });
    }

    protected void onResume() {
        super.onResume();
        InterstitialManager.getInstance(this).preloadAds(this, AdManager.admobInterstitialIds[2], "");
    }

    /**
     * One page of text. Its index travels in the arguments bundle under "num", so it survives the
     * fragment being recreated.
     */
    public static class PageFragment extends Fragment {
        int pageIndex;

        static PageFragment newInstance(int i) {
            PageFragment pageFragment = new PageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("num", i);
            pageFragment.setArguments(bundle);
            return pageFragment;
        }

        public void onActivityCreated(Bundle bundle) {
            super.onActivityCreated(bundle);
        }

        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // Falls back to index 1 when the fragment was created without arguments.
            this.pageIndex = getArguments() != null ? getArguments().getInt("num") : 1;
            setHasOptionsMenu(true);
        }

        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            View inflate = layoutInflater.inflate(R.layout.gbv_status_page, viewGroup, false);
            TextView textView = (TextView) inflate.findViewById(R.id.pageText);
            textView.setTypeface(GBV_FragmentPagerSupport.typeface);
            textView.setText(store.getPages(categoryPosition).get(this.pageIndex).getText());
            store.getPages(categoryPosition).get(this.pageIndex).recordView();
            StringBuilder sb = new StringBuilder();
            // Uses the pager's current item, not pageIndex, because ViewPager also creates
            // neighbouring pages before they are shown.
            sb.append(GBV_FragmentPagerSupport.pager.getCurrentItem() + 1);
            sb.append("/");
            sb.append(store.getPages(GBV_FragmentPagerSupport.categoryPosition).size());
            GBV_FragmentPagerSupport.headerText.setText(sb.toString());
            return inflate;
        }
    }

    public static class StatusPagerAdapter extends FragmentPagerAdapter {
        public StatusPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Creates a new fragment holding only the index; the text is looked up when its view is
         * built.
         */
        public Fragment getItem(int i) {
            return PageFragment.newInstance(i);
        }

        /**
         * Re-queries the store on every call, so the page count follows the current
         * categoryPosition.
         */
        public int getCount() {
            return GBV_FragmentPagerSupport.store.getPages(GBV_FragmentPagerSupport.categoryPosition).size();
        }
    }
}
