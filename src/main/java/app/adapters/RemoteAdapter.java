package app.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevik.acremotecontrol.ac.universal.remote.R;
import com.rallevik.acremotecontrol.ac.universal.remote.model.ac.AcSaved;

import app.click.MainActivityRef;

import app.callbacks.Callback;

import java.util.ArrayList;
import java.util.List;

// Lớp RemoteAdapter quản lý danh sách các thiết bị điều khiển từ xa
public final class RemoteAdapter extends RecyclerView.Adapter {
    public final Callback mainCallback; // Callback để giao tiếp với MainActivity
    /**
     * Position 0 is always the "add remote" tile, so the element at index 0 is never shown as a
     * device. An empty list shows no add tile at all.
     */
    public List<AcSaved> acList = new ArrayList<>(); // Danh sách các thiết bị điều khiển từ xa

    // Constructor nhận callback từ MainActivity
    public RemoteAdapter(final MainActivityRef mainCallback) {
        // Listeners cast this callback back to MainActivityRef to reach the activity.
        this.mainCallback = mainCallback;
    }

    // Inner class ViewHolder để quản lý các thành phần giao diện của từng item
    public final class RemoteViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText; // Tên thiết bị
        public final TextView dateText; // Ngày tạo
        public final View remoteView; // Giao diện cho thiết bị
        public final View addView; // Giao diện để thêm thiết bị mới
        public final Group addGroup; // Nhóm cho giao diện thêm
        public final Group remoteGroup; // Nhóm cho giao diện thiết bị

        // Constructor khởi tạo ViewHolder với view được inflate
        public RemoteViewHolder(final View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvName); // Tìm TextView cho tên
            dateText = itemView.findViewById(R.id.tvDate); // Tìm TextView cho ngày
            final AppCompatImageView iconView = itemView.findViewById(R.id.ivRemote); // Tìm ImageView (không sử dụng trong code này)
            addGroup = itemView.findViewById(R.id.gpAdd); // Tìm Group cho giao diện thêm
            remoteGroup = itemView.findViewById(R.id.gpRemote); // Tìm Group cho giao diện thiết bị
            addView = itemView.findViewById(R.id.vAdd); // Tìm View cho nút thêm
            remoteView = itemView.findViewById(R.id.vRemote); // Tìm View cho thiết bị
        }
    }

    @Override
    public int getItemCount() {
        final int size = acList != null ? acList.size() : 0; // Trả về số lượng item trong danh sách
        Log.d("RemoteAdapter", "Item count: " + size); // Log để debug
        return size;
    }

    // Phương thức onCreateViewHolder tạo ViewHolder mới cho mỗi item
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Log.d("RemoteAdapter", "Creating view holder for position: " + viewType); // Log để debug
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remote, parent, false); // Inflate layout item_remote
        return new RemoteViewHolder(view); // Trả về ViewHolder mới
    }

    // Phương thức onBindViewHolder gán dữ liệu cho ViewHolder tại vị trí cụ thể
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final RemoteViewHolder holderRemote = (RemoteViewHolder) holder; // Ép kiểu ViewHolder
        Log.d("RemoteAdapter", "Binding view holder for position: " + position); // Log để debug
        // Kiểm tra tính hợp lệ của vị trí
        if (position < 0 || position >= acList.size()) {
            return; // Thoát nếu vị trí không hợp lệ
        }
        final AcSaved ac = acList.get(position); // Lấy thiết bị AcSaved theo vị trí
        // Nếu là vị trí đầu tiên, hiển thị giao diện thêm thiết bị
        if (position == 0) {
            // Both groups are set on every bind because one holder can be recycled between the add
            // tile and a device row. INVISIBLE keeps the layout space.
            holderRemote.remoteGroup.setVisibility(View.INVISIBLE); // Ẩn nhóm thiết bị
            holderRemote.addGroup.setVisibility(View.VISIBLE); // Hiển thị nhóm thêm
            holderRemote.addView.setOnClickListener(new AddRemoteListener(this)); // Gán sự kiện click để thêm thiết bị
            return;
        }
        // Nếu không phải vị trí đầu tiên, hiển thị giao diện thiết bị
        holderRemote.remoteGroup.setVisibility(View.VISIBLE); // Hiển thị nhóm thiết bị
        holderRemote.addGroup.setVisibility(View.INVISIBLE); // Ẩn nhóm thêm
        // Nếu thiết bị null, không làm gì cả
        if (ac == null) {
            return;
        }
        // Nếu thiết bị có màu hợp lệ, xử lý thêm (hiện tại chỉ đọc giá trị màu)
        if (!ac.getColor().equals("")) {
            ac.getColor();
            Integer.parseInt(ac.getIcon()); // Đọc giá trị icon
        }
        final String nameDevice = ac.getNameDevice(); // Lấy tên thiết bị
        holderRemote.nameText.setText(nameDevice); // Gán tên vào TextView
        final String dateCreated = ac.getDateCreated(); // Lấy ngày tạo
        holderRemote.dateText.setText(dateCreated); // Gán ngày vào TextView
        // The listener captures this row's AcSaved. Navigation later matches on its device name.
        holderRemote.remoteView.setOnClickListener(new RemoteItemClickListener(this, ac)); // Gán sự kiện click cho thiết bị
    }
}
