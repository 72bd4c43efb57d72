/*
 * Custom panel with two pages: a list of notebooks and the content list of one chosen notebook.
 * bindNoteState picks the page from a NoteFolder state, 1 for the list and 2 for restoring a
 * draft. Tapping a notebook fills the content list and slides it in over the list. Each notebook
 * shown is also copied into draftNote with the pending content appended, and callers read it
 * through getDraftNote. A 500 ms vertical slide shows or hides the whole panel, and page changes
 * are reported to an OnNoteStateListener.
 */
package com.syvetor.drama.review.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.review.adapter.RecycleViewDivider;
import com.syvetor.basis.utils.AppContext;
import unnamed.DensityUtils;
import com.syvetor.drama.R;
import com.syvetor.drama.review.adapter.NoteContentListAdapter;
import com.syvetor.drama.review.adapter.NoteContentViewHolder;
import com.syvetor.drama.review.adapter.NoteListAdapter;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteContentBean;
import com.syvetor.drama.review.bean.NoteFolder;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记本列表选择页
 */
public class NoteListView extends FrameLayout {

    private TextView titleTv;
    private RecyclerView noteListRv;
    private RecyclerView noteContentListRv;
    private NoteListAdapter noteListAdapter;
    private NoteContentListAdapter noteContentListAdapter;
    /**
     * Copy of the shown notebook plus currentContent. It is rebuilt on each showNoteDetail and
     * stays null until then.
     */
    private NoteBean draftNote;
    /**
     * The entry being written. It comes from the last bound NoteFolder and is appended to each
     * copied notebook.
     */
    private NoteContentBean currentContent;
    /**
     * Built on the first page transition and then reused.
     */
    private ObjectAnimator listTranslateAnimator, contentTranslateAnimator;
    private AnimatorSet transitionSet;
    private OnNoteStateListener stateListener;

    public NoteListView(Context context) {
        this(context, null, 0);
    }

    public NoteListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoteListView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NoteListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_note_list, this);
        titleTv = findViewById(R.id.title_tv);
        noteListRv = findViewById(R.id.note_list_rv);
        noteContentListRv = findViewById(R.id.note_content_list_rv);
        initRecyclerViews();
    }

    private void initRecyclerViews() {
        //region note list recycler view init
        RecycleViewDivider verticalItemDecoration = new RecycleViewDivider(
                getContext(),
                LinearLayoutManager.VERTICAL,
                DensityUtils.dpToPx(1.0F),
                DensityUtils.dpToPx(16.0F),
                DensityUtils.dpToPx(16.0F),
                getContext().getColor(R.color.color_F7F7F7)
        );
        noteListAdapter = new NoteListAdapter();
        noteListRv.setAdapter(noteListAdapter);
        noteListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        noteListRv.addItemDecoration(verticalItemDecoration);
        noteListRv.setHasFixedSize(true);
        // A tap on a notebook runs showNote, which opens its content page.
        noteListAdapter.setOnItemClickListener(this::showNote);
        //endregion

        //region note content list recycler view init
        noteContentListAdapter = new NoteContentListAdapter();
        noteContentListRv.setAdapter(noteContentListAdapter);
        // Reuses the note list's divider, so both lists get the same 1 dp lines inset 16 dp on
        // each side.
        noteContentListRv.addItemDecoration(verticalItemDecoration);
        noteContentListRv.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public void onScrollStateChanged(int state) {
                super.onScrollStateChanged(state);

                // Once scrolling settles at the end of the list, the last row flashes. If that row
                // is not laid out, vh is null and nothing happens.
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    // 判断是否已经滚动到底部
                    if (isScrolledToBottom(noteContentListRv)) {
                        NoteContentViewHolder vh = (NoteContentViewHolder) noteContentListRv.findViewHolderForAdapterPosition(noteContentListAdapter.getItemCount() - 1);
                        if (null != vh) {
                            vh.startFlickerAnimate();
                        }
                    }
                }
            }
        });
        //endregion
    }

    private boolean isScrolledToBottom(RecyclerView recyclerView) {
        // Both values are scroll pixels, not item positions: extent plus offset reaching the range
        // means the end is visible. Example: extent 800, offset 1200 and range 2000 give 2000 >=
        // 2000, so the method returns true.
        int totalItemCount = recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset();
        int lastVisibleItemPosition = recyclerView.computeVerticalScrollRange();

        return totalItemCount >= lastVisibleItemPosition;
    }

    private void showNote(NoteBean noteBean) {
        // Fills the content page with the tapped notebook plus currentContent before starting the
        // slide.
        showNoteDetail(noteBean, currentContent);
        showContentPage();
    }

    private void showContentPage() {
        noteContentListRv.setVisibility(VISIBLE);
        // Start and end offsets use the list width at the first call, so later size changes do not
        // update them.
        if (null == transitionSet) {
            // 创建属性动画
            listTranslateAnimator = ObjectAnimator.ofFloat(noteListRv, StringDecoder.decode(new byte[]{}, new byte[]{}), 0f, -noteListRv.getWidth());
            contentTranslateAnimator = ObjectAnimator.ofFloat(noteContentListRv, StringDecoder.decode(new byte[]{}, new byte[]{}), noteListRv.getWidth(), 0f);
            transitionSet = new AnimatorSet();
            transitionSet.playTogether(listTranslateAnimator, contentTranslateAnimator);
            transitionSet.setDuration(500);
            transitionSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    noteListRv.setTranslationX(0);
                    switchToPage(2);
                }
            });
        }

        transitionSet.start();
    }

    public void bindNoteState(NoteFolder noteFolder) {
        // Kept even when the state matches neither case, so a later notebook tap still appends
        // this content.
        currentContent = noteFolder.getContent();
        if (1 == noteFolder.getState()) {
            showNoteList(noteFolder.getNote());
            switchToPage(1);
        } else if (2 == noteFolder.getState()) { // 草稿状态还原
            // Restores the saved draft notebook with the pending content and jumps straight to
            // page 2 without the slide.
            showNoteDetail(noteFolder.getDraft(), noteFolder.getContent());
            switchToPage(2);
        }
    }

    /**
     * 展示笔记列表
     */
    private void showNoteList(List<NoteBean> noteBeanList) {
        titleTv.setText(AppContext.getContext().getString(R.string.select_note));
        // A null or empty list leaves the adapter's previous data in place.
        if (null != noteBeanList && !noteBeanList.isEmpty()) {
            noteListAdapter.setDataAndNotify(noteBeanList);
        }
    }

    /**
     * 展示指定笔记本详情
     */
    private void showNoteDetail(NoteBean noteBean, NoteContentBean newNoteContentBean) {
        // 更新笔记名称
        String noteName = noteBean.getTitle();
        // An empty title leaves the previously shown title on screen.
        if (!TextUtils.isEmpty(noteName)) {
            titleTv.setText(noteName);
        }

        // 当前正在填写的内容也添加
        copyNote(noteBean, currentContent);

        // The adapter gets the notebook's own contents and the new entry separately. draftNote is
        // built from currentContent while the adapter receives newNoteContentBean, and both
        // callers here pass the same value.
        noteContentListAdapter.setDataAndNotify(noteBean.getContents(), newNoteContentBean);
    }

    /**
     * 复制笔记
     */
    private void copyNote(NoteBean noteBean, NoteContentBean newNoteContentBean) {
        // Copies the fields into a fresh NoteBean and a new list, so appending never changes
        // noteBean's own content list.
        draftNote = new NoteBean();
        draftNote.setId(noteBean.getId());
        draftNote.setTitle(noteBean.getTitle());
        draftNote.setCreateTime(noteBean.getCreateTime());
        draftNote.setUpdateTime(noteBean.getUpdateTime());

        List<NoteContentBean> tmpList = new ArrayList<>();
        List<NoteContentBean> oldNoteContentList = noteBean.getContents();
        if (null != oldNoteContentList && !oldNoteContentList.isEmpty()) {
            tmpList.addAll(oldNoteContentList);
        }
        // Appended even when null, so the copy always has one more entry than the original.
        tmpList.add(newNoteContentBean);

        draftNote.setContents(tmpList);
    }

    public void showPanel() {
        // Slides back to the resting position over 500 ms.
        animate().setDuration(500).translationY(0);
    }

    public void hidePanel() {
        // Moves the panel 360 dp down, converted to pixels, over 500 ms.
        animate().setDuration(500).translationY(DensityUtils.dpToPx(360.0F));
    }

    public NoteBean getDraftNote() {
        return draftNote;
    }

    /**
     * 切换页面
     *
     * @param state 页面状态
     */
    public void switchToPage(int state) {
        // Values other than 1 and 2 change nothing and notify no one.
        switch (state) {
            case 1:
                noteListRv.setVisibility(VISIBLE);
                noteContentListRv.setVisibility(GONE);
                if (null != stateListener) {
                    stateListener.onStateChanged(state);
                }
                break;
            case 2:
                noteListRv.setVisibility(GONE);
                noteContentListRv.setVisibility(VISIBLE);
                // Scrolls to the last adapter row so the newest entry is in view.
                noteContentListRv.smoothScrollToPosition(noteContentListAdapter.getItemCount() - 1);
                if (null != stateListener) {
                    stateListener.onStateChanged(state);
                }
                break;
        }
    }

    public OnNoteStateListener getStateListener() {
        return stateListener;
    }

    public void setStateListener(OnNoteStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public interface OnNoteStateListener {
        void onStateChanged(int state);
    }
}
