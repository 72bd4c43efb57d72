/*
 * RecyclerView adapter that lists notebooks by title. setDataAndNotify copies the given list into
 * its own list and refreshes every row, so later changes to the caller's list show only after the
 * next call. Each bound row gets a click listener. That listener hands the row's NoteBean to
 * whichever item listener is set at click time, then reports the click to Sensors Data analytics.
 */
package com.syvetor.drama.review.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记本列表
 */
public class NoteListAdapter extends RecyclerView.Adapter<NoteListAdapter.NoteViewHolder> {

    private final List<NoteBean> data = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    public void setDataAndNotify(List<NoteBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public NoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_note_list_item, parent, false);
        return new NoteViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull NoteViewHolder holder, int position) {
        NoteBean noteBean = data.get(position);
        holder.titleTv.setText(noteBean.getTitle());
        // A new listener is set on every bind, so a recycled row reports the bean it shows now,
        // not an earlier one.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(noteBean);
            }
            // The analytics call runs whether or not an item listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(NoteBean noteBean);
    }

    static class NoteViewHolder extends RecyclerView.ViewHolder {

        final TextView titleTv;

        NoteViewHolder(View itemView) {
            super(itemView);
            // The item layout must contain R.id.title_tv; otherwise titleTv is null and binding
            // throws.
            titleTv = itemView.findViewById(R.id.title_tv);
        }
    }
}
