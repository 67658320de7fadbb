package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.meldavia.gbapk.latestversion.gbdownload.R;

import java.util.Arrays;
import java.util.List;

/**
 * One page a picture file.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private final List<String> paths;

    public ImagePagerAdapter(FragmentManager fragmentManager, String[] paths) {
        this.paths = Arrays.asList(paths);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.gbv_w_imageview_row, container, false);
        Glide.with(container.getContext()).load(paths.get(position)).into((ImageView) page.findViewById(R.id.imgDisplay));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
