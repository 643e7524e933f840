package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevik.acremotecontrol.ac.universal.remote.R;

import app.click.PowerActivityCallback;
import app.click.PowerPagerCallback;

import app.callbacks.PowerCallback;
import app.callbacks.PagerCallback;

import java.util.ArrayList;

/**
 * Shows one page per remote name. Each page has a power button and previous/next arrows that drive
 * the activity's pager.
 */
public final class PowerTestAdapter extends RecyclerView.Adapter {
    /**
     * Stays null until assigned, and the adapter shows no pages while it is null.
     */
    public ArrayList<String> items;

    public final PowerCallback powerCallback;
    public final PagerCallback pagerCallback;

    /**
     * The concrete handler types are required because the listeners cast these callbacks back to
     * reach the activity.
     */
    public PowerTestAdapter(final PowerActivityCallback powerCallback, final PowerPagerCallback pagerCallback) {
        this.powerCallback = powerCallback;
        this.pagerCallback = pagerCallback;
    }

    // Inner class ViewHolder đại diện cho từng item trong RecyclerView
    public final class PowerTestViewHolder extends RecyclerView.ViewHolder {
        public final ImageView prevImage;
        public final ImageView nextImage;
        public final AppCompatButton powerButton;
        public final TextView nameText;

        // Constructor của ViewHolder, nhận một View từ layout đã inflate
        public PowerTestViewHolder(final View itemView) {
            super(itemView);
            // Tối ưu hóa: Gọi findViewById chỉ một lần và lưu tham chiếu
            prevImage = itemView.findViewById(R.id.iv_prev);
            nextImage = itemView.findViewById(R.id.iv_next);
            nameText = itemView.findViewById(R.id.tvName);
            powerButton = itemView.findViewById(R.id.btnPower);
        }
    }

    @Override
    public int getItemCount() {
        // Trả về số lượng item trong danh sách, xử lý null
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflate layout cho mỗi item khi RecyclerView cần hiển thị
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_power_test, parent, false);
        return new PowerTestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final PowerTestViewHolder viewHolder = (PowerTestViewHolder) holder;
        // Kiểm tra vị trí hợp lệ để tránh IndexOutOfBoundsException
        if (items != null && position >= 0 && position < items.size()) {
            viewHolder.nameText.setText(items.get(position));
        }
        // Gán các sự kiện click cho các thành phần trong ViewHolder
        viewHolder.powerButton.setOnClickListener(new PowerDialogListener(this));
        viewHolder.nextImage.setOnClickListener(new NextPageListener(this));
        viewHolder.prevImage.setOnClickListener(new PreviousPageListener(this));
    }
}
