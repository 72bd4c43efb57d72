/*
 * RecyclerView adapter for the excerpts of one notebook. Each row shows the excerpt's content and
 * its update time as a short date-time in the default locale. setDataAndNotify replaces the whole
 * list and appends the pending excerpt last. Binding then shows the new badge only on that
 * excerpt, which it matches by identity.
 */
package com.syvetor.drama.review.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteContentBean;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 一个笔记本的摘录列表，正在添加的摘录排在最后并标为新的
 */
public class NoteContentListAdapter extends RecyclerView.Adapter<NoteContentViewHolder> {

    private final List<NoteContentBean> data = new ArrayList<>();

    /**
     * Kept so binding can pick out the pending excerpt by reference; an equal but different object
     * gets no badge.
     */
    private NoteContentBean newContent;

    public void setDataAndNotify(List<NoteContentBean> list, NoteContentBean newContent) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        this.newContent = newContent;
        if (newContent != null) {
            // If list already holds this same object, it appears twice, and both rows show the
            // badge.
            data.add(newContent);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NoteContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_note_content_item, parent, false);
        return new NoteContentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull NoteContentViewHolder holder, int position) {
        NoteContentBean contentBean = data.get(position);
        holder.noteContentTv.setText(contentBean.getContent());
        holder.timeTv.setText(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
                .format(new Date(contentBean.getUpdateTime())));
        holder.newIconTv.setVisibility(contentBean == newContent ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
