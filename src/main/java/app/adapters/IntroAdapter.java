/*
 * Keeps the context and the intro items for a BasePagerAdapter subclass. It also keeps a
 * LayoutInflater, which the constructor looks up once from the context's LAYOUT_INFLATER_SERVICE.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;

import com.rallevik.acremotecontrol.ac.universal.remote.model.IntroItem;

import app.pager.BasePagerAdapter;

public final class IntroAdapter extends BasePagerAdapter {

    public final Context context;
    public final IntroItem[] introItems;

    public final LayoutInflater inflater;

    public IntroAdapter(final Context context, final IntroItem[] introItems) {
        this.context = context;
        this.introItems = introItems;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

}
