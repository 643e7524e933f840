package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevik.acremotecontrol.ac.universal.remote.R;

import app.click.PickAcCallback;

import app.callbacks.AcPickListener;

import app.constants.AppConstants;

import java.util.ArrayList;

/**
 * Brand list adapter. While no filter is active, row 0 is drawn as the special button row.
 * One-character items are section header rows, which getSections inserts. The listener and context
 * are static, so all instances share them, and the click listeners read them when a click happens.
 */
public final class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SectionIndexer, Filterable {

        /** Counts how many times this adapter's sections have been rebuilt. */
        public int sectionsBuiltCount;

        /** Listener for brand click events. */
        public static AcPickListener brandListener;

        /** Context for accessing resources. */
        public static Context context;

        /** List of section indices (starting positions of letter groups). */
        public ArrayList<Integer> sectionPositions;

        /** List of letters for each section. */
        public ArrayList<String> sectionLetters;

        /** Base list of brand names (unfiltered). */
        public ArrayList<String> baseItems;

        /** Flag to determine if filtering is currently active. */
        public boolean filterActive = false;

        /** The list of items to display (could be filtered). */
        public ArrayList<String> displayItems;

        /** Original source list of brand names. */
        public final ArrayList<String> sourceItems;

        /** Current list of items based on filter. */
        public ArrayList<String> currentItems;

        /**
         * ViewHolder for a generic brand item.
         */
        public static final class BrandViewHolder extends RecyclerView.ViewHolder {
                public final TextView titleView;
                public final LinearLayout container;

                /**
                 * Constructor to initialize view references.
                 *
                 * @param itemView Inflated view from layout.
                 */
                public BrandViewHolder(View itemView) {
                        super(itemView);
                        container = itemView.findViewById(R.id.ll_open_test);
                        titleView = itemView.findViewById(R.id.tv_title_brand);
                }
        }

        /**
         * ViewHolder for special brand types (DH1, DH2, DH3).
         */
        public static final class SpecialViewHolder extends RecyclerView.ViewHolder {
               public final AppCompatButton btnOne;
               public final AppCompatButton btnTwo;
               public final AppCompatButton btnThree;

                /**
                 * Constructor to initialize special buttons.
                 *
                 * @param itemView Inflated view from layout.
                 */
                public SpecialViewHolder(View itemView) {
                        super(itemView);
                        btnOne = itemView.findViewById(R.id.bt_dh1);
                        btnTwo = itemView.findViewById(R.id.bt_dh2);
                        btnThree = itemView.findViewById(R.id.bt_dh3);
                }

                /**
                 * Append special suffix to button name.
                 *
                 * @param name Name of the button.
                 * @return Name with special suffix.
                 */
                public static String withSuffix(String name) {
                        // name must be non-null. Surrounding spaces are removed before the suffix
                        // is appended.
                        return name.trim() + AppConstants.SPECIAL_SUFFIX;
                }
        }

        /**
         * Constructor for adapter.
         *
         * @param listener   Brand listener for click events.
         * @param list       List of brand names.
         * @param contextRef Context used for resources.
         */
        public BrandAdapter(final PickAcCallback listener, final ArrayList list, final Context contextRef) {
                // Each new adapter overwrites the shared listener and context, so clicks from any
                // row report to the callback of the most recently created adapter.
                brandListener = listener;
                // Both fields refer to the same list object until getSections replaces
                // displayItems with a new list that includes headers.
                displayItems = list;
                sourceItems = list;
                context = contextRef;
                notifyDataSetChanged();
                Log.d("BrandAdapter", "Adapter initialized with list size: " + displayItems.size());
        }

        /**
         * Get total number of items in list.
         *
         * @return Count of items.
         */
        @Override
        public int getItemCount() {
                // displayItems is null while BrandFilter runs, so the count is 0 until
                // publishResults sets the new list.
                final int size = displayItems != null ? displayItems.size() : 0;
                Log.d("BrandAdapter", "Item count: " + size);
                return size;
        }

        @Override
        public int getItemViewType(final int position) {
                // The special row exists only when no filter is active. The string at position 0
                // ("#" from SplashTask) stands for it, so it is not shown as text.
                if (position == 0 && !filterActive) {
                        return 0; // SpecialViewHolder
                }
                return 1; // BrandViewHolder
        }

        /**
         * Create view holder based on type.
         *
         * @param parent   Parent view group.
         * @param viewType Type of view to create.
         * @return New viewholder instance.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                                          final int viewType) {
                Log.d("BrandAdapter", "Creating view holder for type: " + viewType);
                if (viewType == 0) {
                        final View viewSpecial = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_ac, parent, false);
                        return new SpecialViewHolder(viewSpecial);
                } else {
                        final View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand, parent, false);
                        return new BrandViewHolder(viewItem);
                }
        }

        /**
         * Bind data to each view holder at given position.
         *
         * @param holder   ViewHolder to bind data to.
         * @param position Position of the item in the list.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                Log.d("BrandAdapter", "Binding view holder for position: " + position);

                // displayItems can be swapped or set to null by BrandFilter between the count and
                // the bind, so out-of-range positions are skipped.
                if (displayItems == null || position < 0 || position >= displayItems.size()) {
                        Log.e("BrandAdapter", "Invalid position: " + position);
                        return;
                }

                // Nếu viewType là brand bình thường
                if (holder.getItemViewType() == 1) {
                        final BrandViewHolder brandHolder = (BrandViewHolder) holder;
                        final String item = displayItems.get(position);

                        if (item != null) {
                                final TextView tv = brandHolder.titleView;
                                tv.setText(item);
                                // Color and size are reset on every bind because holders are
                                // recycled between header rows and brand rows.
                                tv.setTextColor(context.getResources().getColor(R.color.black));
                                tv.setTextSize(13);

                                // Highlight nếu là chữ cái đầu tiên (section header)
                                if (item.length() == 1) {
                                        tv.setTextColor(context.getResources().getColor(R.color.blue_section_index));
                                        tv.setTextSize(19);
                                        brandHolder.container.setFocusable(false);
                                        brandHolder.container.setClickable(false);
                                }

                                if (item.length() != 1) {
                                        // Only multi-character items other than the "no result" row
                                        // report a pick, and they pass the displayed string
                                        // unchanged. The "no result" row drops a recycled listener.
                                        brandHolder.container.setOnClickListener(item.equals(context.getString(R.string.text_not_result))
                                                ? null : new BrandClickListener(item));
                                }
                        }
                } else // View đặc biệt (item_special_ac.xml)
                        if (holder.getItemViewType() == 0) {
                                final SpecialViewHolder specialHolder = (SpecialViewHolder) holder;

                                // Click vào "DH1" hoặc nút đầu tiên
                                specialHolder.btnOne.setOnClickListener(new SpecialButtonOneListener(specialHolder));

                                // Click vào "DH2"
                                specialHolder.btnTwo.setOnClickListener(new SpecialButtonTwoListener(specialHolder));

                                // Click vào "DH3"
                                specialHolder.btnThree.setOnClickListener(new SpecialButtonThreeListener(specialHolder));
                        }
        }


        /**
         * Get section index for a specific position (not used).
         *
         * @param i Position of item.
         * @return Always returns 0.
         */
        @Override
        public int getSectionForPosition(final int i) {
                // Every position maps to section 0.
                return 0;
        }

        /**
         * Get the position for a given section index.
         *
         * @param sectionIndex Index of the section.
         * @return Position in the adapter.
         */
        @Override
        public int getPositionForSection(final int sectionIndex) {
                // getSections must have run first, because sectionPositions is null until then.
                // sectionIndex must be below the number of letters returned.
                return sectionPositions.get(sectionIndex);
        }

        /**
         * Get list of sections (A-Z) separated by headers.
         *
         * @return Array of section letters.
         */
        @Override
        public Object[] getSections() {
                // Nếu list đã bị filter thì không build lại section
                if (currentItems != baseItems) {
                        // This compares references, not contents. Sections are rebuilt only when
                        // both lists are null (before any filter) or when an empty query has
                        // restored currentItems to baseItems.
                        return null;
                }

                // The build always starts from sourceItems, so calling this again produces the
                // same list with headers rather than nesting headers.
                displayItems = new ArrayList<>();
                sectionLetters = new ArrayList<>(29);
                sectionPositions = new ArrayList<>(29);

                final ArrayList<String> sourceList = sourceItems;
                if (sourceList != null) {
                        for (int i = 0; i < sourceList.size(); i++) {
                                // Every source item must be non-null and non-empty, otherwise
                                // charAt(0) throws. The letter is uppercased with the default
                                // locale.
                                final String firstLetter = String.valueOf(sourceList.get(i).charAt(0)).toUpperCase();
                                if (!sectionLetters.contains(firstLetter)) {
                                        // The first distinct letter is recorded as "#" and gets no
                                        // header row. Each later new letter adds a header row
                                        // before its first item. Example: [Acer, Beko, Carrier]
                                        // gives display [Acer, B, Beko, C, Carrier], letters [#,
                                        // B, C], and positions 0, 1 and 3.
                                        if (sectionLetters.size() == 0) {
                                                sectionLetters.add("#");
                                        } else {
                                                sectionLetters.add(firstLetter);
                                                displayItems.add(firstLetter);
                                        }
                                        sectionPositions.add(Math.max(displayItems.size() - 1, 0));
                                }
                                displayItems.add(sourceList.get(i));
                        }
                }

                sectionsBuiltCount++;
                // Only this adapter's first build sets baseItems. Later builds leave it pointing at
                // that first list.
                if (sectionsBuiltCount == 1) {
                        baseItems = displayItems;
                }

                return sectionLetters.toArray(new String[0]);
        }

        /**
         * Get filter for search functionality.
         *
         * @return Brand filter instance.
         */
        @Override
        public Filter getFilter() {
                // A new filter is created on each call. It writes directly into this adapter's
                // fields.
                return new BrandFilter(this);
        }
}
