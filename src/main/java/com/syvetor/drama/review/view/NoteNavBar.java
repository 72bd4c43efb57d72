/*
 * A navigation bar for web browsing that switches between four modes: reading, collecting,
 * choosing a note folder and adding content. setBrowseType is the one place that records the mode,
 * shows the matching bar and then reports the mode to the NavListener. Clicks call setBrowseType
 * directly, or it is reached through NoteListView's state callback. showMask and hideMask fade the
 * root layout and flip interceptTouch. dispatchTouchEvent reads that flag to swallow presses above
 * the bar while the note panel is open.
 */
package com.syvetor.drama.review.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.DensityUtils;
import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteFolder;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 网页浏览的导航栏
 */
public class NoteNavBar extends FrameLayout implements View.OnClickListener, NoteListView.OnNoteStateListener {
    /**
     * Target of the fade run by showMask and hideMask.
     */
    private RelativeLayout rootLayout;
    /**
     * Its height feeds the cutoff in isOutsideNavBar; before layout getHeight returns 0, so the
     * cutoff only becomes meaningful once the bar is laid out.
     */
    private FrameLayout navBarFrame;
    private NoteListView noteListView;
    /**
     * readBar, collectBar and addNoteBar are alternatives; for each of the four known modes
     * setBrowseType leaves exactly one of them visible.
     */
    private ConstraintLayout readBar;
    private ImageButton backButton;
    private ImageButton homeButton;
    private ImageButton refreshButton;
    private TextView addressText;
    private TextView addNoteText;
    private ConstraintLayout collectBar;
    private TextView quitCollectText;
    private TextView addNoteToText;
    private ConstraintLayout addNoteBar;
    /**
     * These four texts share addNoteBar: SELECT_NOTE shows the first two and ADD_CONTENT shows the
     * last two.
     */
    private TextView quitSelectNoteText;
    private TextView createNoteText;
    private TextView cancelText;
    private TextView finishText;
    /**
     * Copy of the last value passed to setAddress, returned by getAddress.
     */
    private String address;
    private NavListener listener;
    /**
     * True means touches dispatch normally. showMask clears it so dispatchTouchEvent starts
     * swallowing presses above the bar, and hideMask sets it back.
     */
    private boolean interceptTouch = true;
    /**
     * Only written inside setBrowseType, which the constructor calls with READ.
     */
    private @WebBrowseType
    int browseType;
    /**
     * Only stored and returned through its accessors; nothing else in this class reads it.
     */
    private NoteFolder currentFolder;

    /**
     * With source retention these constants only serve compile-time checks; at runtime the mode is
     * a plain int, so any int can reach setBrowseType.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WebBrowseType {
        int READ = 1;           // 阅读模式
        int COLLECT = 2;        // 采集模式
        int SELECT_NOTE = 3;    // 选择笔记本模式
        int ADD_CONTENT = 4;    // 添加内容模式
    }

    /**
     * Each shorter constructor delegates down to the four-argument one, so setup runs once
     * whichever constructor is used.
     */
    public NoteNavBar(Context context) {
        this(context, null);
    }

    public NoteNavBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoteNavBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument FrameLayout constructor requires API level 21 or higher.
     */
    public NoteNavBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup();
    }

    /**
     * findViews must run first because both later steps dereference the looked-up views. The
     * listener is still null here, so the initial switch to READ is reported to no one.
     */
    private void setup() {
        findViews();
        bindListeners();
        setBrowseType(WebBrowseType.READ);
    }

    private void findViews() {
        // Passing this as root attaches the inflated layout to this view and returns this, so the
        // lookups below search its children.
        View root = View.inflate(getContext(), R.layout.layout_web_browse_nav, this);
        noteListView = root.findViewById(R.id.note_list_view);
        navBarFrame = root.findViewById(R.id.nav_bar_fl);
        rootLayout = root.findViewById(R.id.root_view_rl);
        readBar = root.findViewById(R.id.nav_bar_read);
        backButton = root.findViewById(R.id.back_iv);
        homeButton = root.findViewById(R.id.home_iv);
        refreshButton = root.findViewById(R.id.refresh_loading_iv);
        addressText = root.findViewById(R.id.addr_tv);
        addNoteText = root.findViewById(R.id.add_note_tv);
        collectBar = root.findViewById(R.id.nav_bar_collect);
        quitCollectText = root.findViewById(R.id.quit_collect_tv);
        addNoteToText = root.findViewById(R.id.add_note_to_tv);
        addNoteBar = root.findViewById(R.id.nav_bar_add_note);
        quitSelectNoteText = root.findViewById(R.id.quite_select_note_tv);
        createNoteText = root.findViewById(R.id.create_note_tv);
        cancelText = root.findViewById(R.id.cancel_tv);
        finishText = root.findViewById(R.id.finish_tv);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        addNoteText.setOnClickListener(this);
        quitCollectText.setOnClickListener(this);
        addNoteToText.setOnClickListener(this);
        quitSelectNoteText.setOnClickListener(this);
        createNoteText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        finishText.setOnClickListener(this);
        // NoteListView state changes arrive in onStateChanged.
        noteListView.setStateListener(this);
    }


    @Override
    public void onClick(View v) {
        // Every branch checks listener for null, so without a listener the mode changes still
        // happen but nothing is reported.
        int id = v.getId();
        if (id == R.id.back_iv) {
            if (listener != null) {
                listener.onBack();
            }
        } else if (id == R.id.home_iv) {
            if (listener != null) {
                listener.onHome();
            }
        } else if (id == R.id.refresh_loading_iv) {
            if (listener != null) {
                listener.onRefreshLoading();
            }
        } else if (id == R.id.add_note_tv) {
            // setBrowseType fires onToggleBrowseType first, so the listener sees the new mode
            // before onEnterCollectMode.
            setBrowseType(WebBrowseType.COLLECT);
            if (listener != null) {
                listener.onEnterCollectMode();
            }
        } else if (id == R.id.quit_collect_tv) {
            setBrowseType(WebBrowseType.READ);
            if (listener != null) {
                listener.onQuitCollectMode();
            }
        } else if (id == R.id.add_note_to_tv) {
            if (listener != null) {
                listener.onAddNoteTo();
            }
        } else if (id == R.id.quite_select_note_tv) {
            // Leaving folder selection returns to COLLECT and removes the mask and panel before
            // the listener is told.
            setBrowseType(WebBrowseType.COLLECT);
            exitSelection();
            if (listener != null) {
                listener.onQuiteSelectNote();
            }
        } else if (id == R.id.create_note_tv) {
            if (listener != null) {
                listener.onCreateNote();
            }
        } else if (id == R.id.cancel_tv) {
            // Cancel takes the same steps as leaving selection but reports onCancel.
            setBrowseType(WebBrowseType.COLLECT);
            exitSelection();
            if (listener != null) {
                listener.onCancel();
            }
        } else if (id == R.id.finish_tv) {
            if (listener != null) {
                // Hands over the draft held by noteListView and leaves the mode unchanged; the
                // listener decides what follows.
                listener.onFinish(noteListView.getDraftNote());
            }
        }
        // Runs for every click, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setAddress(String address) {
        this.address = address;
        addressText.setText(address);
    }

    /**
     * 加载笔记夹，展示到列表上
     */
    public void bindFolder(NoteFolder folderData) {
        // 刷新页面
        noteListView.bindNoteState(folderData);
        // 进入选择模式Mode
        showMask();
        noteListView.showPanel();
    }

    public void showMask() {
        // Touch filtering starts at once, before the 500 ms fade finishes. The fade runs from
        // fully transparent black to black with alpha 0xb3 (about 70 percent).
        setInterceptTouch(false);
        ObjectAnimator animator = ObjectAnimator.ofArgb(rootLayout, StringDecoder.decode(new byte[]{}, new byte[]{}), new int[]{0x00000000, 0xb3000000}).setDuration(500);
        animator.start();
    }

    public void hideMask() {
        // Normal dispatch resumes at once, while the fade back to transparent is still running;
        // the fade starts from exactly the color showMask ends on.
        setInterceptTouch(true);
        ObjectAnimator animator = ObjectAnimator.ofArgb(rootLayout, StringDecoder.decode(new byte[]{}, new byte[]{}), new int[]{0xb3000000, 0x00000000}).setDuration(500);
        animator.start();
    }

    /**
     * 退出选择模式，取消遮罩
     */
    public void exitSelection() {
        // Undoes what bindFolder set up: the mask fades out and the panel is hidden.
        hideMask();
        noteListView.hidePanel();
    }

    public String getAddress() {
        return address;
    }

    /**
     * A type outside the four constants falls to default, which leaves browseType and the bars
     * unchanged, yet the listener is still told about that type.
     */
    public void setBrowseType(@WebBrowseType int type) {
        switch (type) {
            case WebBrowseType.READ:
                browseType = WebBrowseType.READ;
                readBar.setVisibility(View.VISIBLE);
                collectBar.setVisibility(GONE);
                addNoteBar.setVisibility(GONE);
                break;
            case WebBrowseType.COLLECT:
                browseType = WebBrowseType.COLLECT;
                readBar.setVisibility(View.GONE);
                collectBar.setVisibility(View.VISIBLE);
                addNoteBar.setVisibility(View.GONE);
                break;
            case WebBrowseType.SELECT_NOTE:
                browseType = WebBrowseType.SELECT_NOTE;
                readBar.setVisibility(View.GONE);
                collectBar.setVisibility(View.GONE);
                addNoteBar.setVisibility(View.VISIBLE);
                // Each addNoteBar mode sets all four of its texts, so moving between SELECT_NOTE
                // and ADD_CONTENT never leaves buttons from the other mode showing.
                quitSelectNoteText.setVisibility(View.VISIBLE);
                createNoteText.setVisibility(View.VISIBLE);
                cancelText.setVisibility(View.GONE);
                finishText.setVisibility(View.GONE);
                break;
            case WebBrowseType.ADD_CONTENT:
                browseType = WebBrowseType.ADD_CONTENT;
                readBar.setVisibility(View.GONE);
                collectBar.setVisibility(View.GONE);
                addNoteBar.setVisibility(View.VISIBLE);
                quitSelectNoteText.setVisibility(View.GONE);
                createNoteText.setVisibility(View.GONE);
                cancelText.setVisibility(View.VISIBLE);
                finishText.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Fires on every call, including when the type equals the current mode.
        if (listener != null) {
            listener.onToggleBrowseType(type);
        }
    }

    /**
     * 更新底部导航按钮
     *
     * @param isHome true为首页
     */
    public void updateHomeIcon(boolean isHome) {
        // When isHome is false the same button shows the delete icon, but a click on it still
        // calls onHome.
        if (isHome) {
            homeButton.setImageResource(R.drawable.icon_audit_home);
        } else {
            homeButton.setImageResource(R.drawable.icon_audit_delete);
        }
    }

    public NoteFolder getCurrentFolder() {
        return currentFolder;
    }

    public void setCurrentFolder(NoteFolder currentFolder) {
        this.currentFolder = currentFolder;
    }

    public NavListener getListener() {
        return listener;
    }

    public void setListener(NavListener listener) {
        this.listener = listener;
    }

    public void setInterceptTouch(boolean interceptTouch) {
        this.interceptTouch = interceptTouch;
    }

    public boolean isInterceptTouch() {
        return interceptTouch;
    }

    public int getBrowseType() {
        return browseType;
    }

    public boolean isReadMode() {
        return browseType == WebBrowseType.READ;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and a consumed down is never passed to the children.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!isInterceptTouch()) {
                if (isOutsideNavBar(ev.getRawX(), ev.getRawY())) {
                    // 遮罩显示时，消费导航区域上方的按下事件
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isOutsideNavBar(float x, float y) {
        // Raw y is compared with a cutoff measured up from the screen bottom: the bar's height
        // plus what DensityUtils.dpToPx returns for 360. With a 2000 px screen, a 150 px bar and
        // 1080 from dpToPx, the cutoff is 770, so a press at y 500 is outside and one at y 900 is
        // not.
        return y < com.blankj.utilcode.util.ScreenUtils.getScreenHeight() - navBarFrame.getHeight() - DensityUtils.dpToPx(360f);
    }

    @Override
    public void onStateChanged(int noteState) {
        // State 1 opens folder selection and state 2 opens content adding; any other value is
        // ignored and the mode stays as it is.
        if (noteState == 1) {
            setBrowseType(WebBrowseType.SELECT_NOTE);
        } else if (noteState == 2) {
            setBrowseType(WebBrowseType.ADD_CONTENT);
        }
    }

    /**
     * Every mode change, whether from a click or from NoteListView, reaches onToggleBrowseType.
     * When a click also has its own callback, that callback comes after onToggleBrowseType.
     */
    public interface NavListener {
        /**
         * 返回上一页
         */
        void onBack();

        /**
         * 回首页
         */
        void onHome();

        /**
         * 刷新或加载
         */
        void onRefreshLoading();

        /**
         * 进入采集模式
         */
        void onEnterCollectMode();

        /**
         * 退出采集模式
         */
        void onQuitCollectMode();

        /**
         * 添加到笔记本
         */
        void onAddNoteTo();

        /**
         * 退出笔记本选择模式
         */
        void onQuiteSelectNote();

        /**
         * 建立笔记
         */
        void onCreateNote();

        /**
         * 取消编辑
         */
        void onCancel();

        /**
         * 完成编辑
         */
        void onFinish(NoteBean draftNote);

        /**
         * 切换浏览模式
         *
         * @param type 新的浏览模式
         */
        void onToggleBrowseType(@WebBrowseType int type);
    }
}
