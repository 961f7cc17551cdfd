/*
 * Lists a caller-owned set of VideoSplitBean clips plus one trailing row, picks the layout by view
 * type, and forwards every tap to one public listener. Each tap passes a type code, the view, the
 * current position and the live list. The caller's list is kept by reference, so edits to it
 * appear once the adapter is notified.
 */
package flc.ast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import cszy.dsxyy.lkizds.R;

import flc.ast.bean.VideoSplitBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The clips in merge order, then an "add" item. Taps: type 1 adds a clip, type 2 is a clip's
 * image or swap button.
 */
public class VideoSplitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be set before any tap, as both click lambdas call it without a null check.
     */
    public OnVideoSplitClickListener onVideoSplitClickListener;
    private final Context mContext;
    private final ArrayList<VideoSplitBean> mList;

    public VideoSplitAdapter(Context context, ArrayList<VideoSplitBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 clips, positions 0 to 2 are type 2 and position 3 is type 1.
        return position == mList.size() ? 1 : 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.item_video_split_add : R.layout.item_video_split;
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == mList.size()) {
            // getAdapterPosition is read at tap time, so the position stays correct if rows move
            // without a rebind.
            holder.itemView.setOnClickListener(v -> onVideoSplitClickListener.onViewClick(1, v, holder.getAdapterPosition(), mList));
            return;
        }
        VideoSplitBean bean = mList.get(position);
        ImageView ivImage = holder.itemView.findViewById(R.id.ivVideoSplitImage);
        Glide.with(mContext).load(bean.path).into(ivImage);
        ((TextView) holder.itemView.findViewById(R.id.tvVideoSplitTime)).setText(bean.time);
        View.OnClickListener listener = v -> onVideoSplitClickListener.onViewClick(2, v, holder.getAdapterPosition(), mList);
        ivImage.setOnClickListener(listener);
        holder.itemView.findViewById(R.id.ivVideoSplitChange).setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // One extra for the trailing row, so an empty list still shows that row.
        return mList.size() + 1;
    }

    public interface OnVideoSplitClickListener {
        void onViewClick(int type, View view, int pos, List<VideoSplitBean> list);
    }
}
