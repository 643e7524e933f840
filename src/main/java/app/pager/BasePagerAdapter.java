/*
 * Serves the onboarding pages for a ViewPager, each inflated from item_intro and filled from one
 * IntroItem. Only an IntroAdapter subclass works here: every method that reads the items casts
 * this to IntroAdapter, so any other subclass throws ClassCastException.
 */
package app.pager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.rallevik.acremotecontrol.ac.universal.remote.model.IntroItem;

import app.adapters.IntroAdapter;

/**
 * Pages of the onboarding: one page per IntroItem of the IntroAdapter, with its title, description
 * and image.
 */
public abstract class BasePagerAdapter extends PagerAdapter {
    @Override
    public int getCount() {
        return ((IntroAdapter) this).introItems.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check tells
        // which page a view belongs to.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        IntroAdapter adapter = (IntroAdapter) this;
        IntroItem item = adapter.introItems[position];
        // The page is inflated without attaching and then added to the container once; destroyItem
        // later removes that same view.
        View page = adapter.inflater.inflate(R.layout.item_intro, container, false);
        ((TextView) page.findViewById(R.id.tv_intro_title)).setText(item.title);
        ((TextView) page.findViewById(R.id.tv_intro_desc)).setText(item.description);
        ((ImageView) page.findViewById(R.id.iv_intro)).setImageResource(item.image);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
