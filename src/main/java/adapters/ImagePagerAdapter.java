/*
 * Pages pictures in a ViewPager with one inflated image row per page, and Glide loads each page's
 * picture from the item's path. The items are either a list the caller keeps or are built here
 * from plain path strings.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.meldavia.gbapk.latestversion.gbdownload.R;

import java.util.ArrayList;
import java.util.List;

import model.ImageItem;

/**
 * One page a picture file.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private final List<ImageItem> items;

    public ImagePagerAdapter(FragmentManager fragmentManager, String[] paths) {
        // Each path is wrapped in a new ImageItem in array order, so an empty array gives no
        // pages.
        items = new ArrayList<>();
        for (String path : paths) {
            ImageItem item = new ImageItem();
            item.setPath(path);
            items.add(item);
        }
    }

    /** Pages over the given list as it stands when asked. */
    public ImagePagerAdapter(Context context, List<ImageItem> items) {
        // The caller's list is kept, so getCount sees later changes, but the pager only notices
        // them after notifyDataSetChanged.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity compares a page
        // with its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.gbv_w_imageview_row, container, false);
        Glide.with(container.getContext()).load(items.get(position).getPath()).into((ImageView) page.findViewById(R.id.imgDisplay));
        // PagerAdapter does not add pages to the container itself, so the page is added here and
        // removed again in destroyItem.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
