/*
 * Holds the views of one note-content row and can briefly flash that row's background. The
 * constructor looks up the text fields and root layout once, and startFlickerAnimate runs an ARGB
 * animation on the root layout.
 */
package com.syvetor.drama.review.adapter;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

public class NoteContentViewHolder extends RecyclerView.ViewHolder {

    public TextView noteContentTv;
    public TextView newIconTv;
    public TextView timeTv;
    public ConstraintLayout rootViewCl;

    public NoteContentViewHolder(View itemView) {
        super(itemView);
        noteContentTv = itemView.findViewById(R.id.note_content_tv);
        newIconTv = itemView.findViewById(R.id.new_icon_tv);
        timeTv = itemView.findViewById(R.id.time_tv);
        rootViewCl = itemView.findViewById(R.id.root_view_cl);
    }

    public void startFlickerAnimate() {
        // Runs from opaque white to the second color over 500 ms. REVERSE mode with one repeat
        // then plays it back, so the flash lasts 1000 ms and ends on white.
        ObjectAnimator backgroundColorAnimator = ObjectAnimator.ofArgb(
                rootViewCl,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                0xFFFFFFFF,
                0xFFFF8533
        );

        backgroundColorAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        backgroundColorAnimator.setRepeatCount(1);
        backgroundColorAnimator.setDuration(500);
        backgroundColorAnimator.start();
    }
}
