/*
 * Supplies ViewPager pages, one ImageView for each entry of banners. All three entries use the
 * same splash drawable.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.daldarel.mpocketapp.R;

/** The banner pages shown under the PIN and registration forms. */
public class PinCarouselAdapter extends PagerAdapter {

    public final Context context;
    public final int[] banners = {R.drawable.mpassbook_library_splash, R.drawable.mpassbook_library_splash, R.drawable.mpassbook_library_splash};

    public PinCarouselAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return banners.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This check holds because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each page gets a new ImageView when it is created, and destroyItem removes it when the
        // pager drops the page.
        ImageView imageView = new ImageView(context);
        // The position runs from 0 to getCount() - 1, so it always stays inside banners.
        imageView.setImageResource(banners[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
