/*
 * Runs an in-app browser that can collect selected page text into notes. initView wires the nav
 * bar as listener, configures the web view, and loads urlOrKeyWord, which the router injector must
 * already have set. Text selected in the page arrives through a JavaScript interface and is kept
 * in selectText. The add-note action turns it into note content bound to a folder view in the nav
 * bar, either with the existing notes or with a new note named in a dialog. Browse types are plain
 * ints: 1 and 2 switch selection off and on, 3 lists existing notes, and 4 shows a newly created
 * note.
 */
package com.syvetor.drama.review;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.syvetor.basis.base.activity.BaseTitleBarActivity;
import com.syvetor.basis.base.activity.TitleBarOptions;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.ToastHelper;
import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteFolder;
import com.syvetor.drama.review.dialog.CreateNoteDialog;
import com.syvetor.drama.review.view.NoteNavBar;
import com.syvetor.drama.review.view.NoteWebView;
import com.syvetor.drama.review.view.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.NoteFactory;
import unnamed.NoteManager;

public class WebBrowseActivity extends BaseTitleBarActivity<Object> implements NoteNavBar.NavListener {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public String urlOrKeyWord;
    /**
     * A value of 1 shows the home icon in the nav bar; it is set from the intent by the injector.
     */
    public int fromHome;
    private NoteWebView noteWebView;
    private NoteNavBar noteNavBar;
    /**
     * Holds the last non-empty selection from the page. It is reset to an empty string after a
     * note is finished, cancelled or abandoned.
     */
    private String selectText;
    private RelativeLayout rootViewRl;
    /**
     * Created lazily on first use and reused afterwards.
     */
    private CreateNoteDialog createNoteDialog;

    @Override
    protected int layoutResID() {
        return R.layout.gz_act_web_browse;
    }

    @Override
    protected void initView() {
        noteWebView = findViewById(R.id.base_web_view);
        noteNavBar = findViewById(R.id.note_nav_bar);
        noteNavBar.setListener(this);
        rootViewRl = findViewById(R.id.root_view_rl);
        noteNavBar.updateHomeIcon(fromHome == 1);
        initWebView();
        // Loading comes after initWebView so the page callbacks and JavaScript interfaces are in
        // place before the first page.
        loadUrl(urlOrKeyWord);
    }

    @Override
    protected TitleBarOptions titleBarOptions() {
        return null;
    }

    protected void initWebView() {
        WebViewHelper.configureWebView(noteWebView, AppContextHolder.isDebug(), new WebViewHelper.PageCallback() {

            @Override
            public boolean shouldOverrideUrl(WebView webView, String urlOrKeyWord) {
                return !noteNavBar.isReadMode();
            }

            @Override
            public void onPageFinished2(WebView view, String urlOrKeyWord) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + urlOrKeyWord);
                if (!TextUtils.isEmpty(urlOrKeyWord)) {
                    // Keeps the nav bar address in step with the finished page, so a later refresh
                    // reloads this page and not the first urlOrKeyWord.
                    noteNavBar.setAddress(urlOrKeyWord);
                }
                // Each finished page starts with selection off until browse type 2 turns it back
                // on.
                noteWebView.setSelectionEnabled(false);
            }
        });
        noteWebView.addJavascriptInterface(new ActionSelectInterface(new ActionSelectInterface.SelectCallback() {
            @Override
            public void onTextSelected(String selectText) {
                // Empty selections are ignored, so an earlier non-empty selection survives them.
                if (!TextUtils.isEmpty(selectText)) {
                    WebBrowseActivity.this.selectText = selectText;
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + selectText);
                }
            }
        }), StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            // Class.newInstance needs a public no-argument constructor; any failure lands in the
            // catch below.
            Object testWebBrowseObj = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).newInstance();
            noteWebView.addJavascriptInterface(testWebBrowseObj);
        } catch (Exception e) {
            // the optional interface class may be absent
        }
    }

    @Override
    public void onBack() {
        // Steps back through the web history first and closes the activity only when there is
        // none.
        if (!WebViewHelper.goBackIfPossible(noteWebView)) {
            finish();
        }

    }

    @Override
    public void onHome() {
        finish();
    }

    @Override
    public void onRefreshLoading() {
        loadUrl(noteNavBar.getAddress());
    }

    @Override
    public void onEnterCollectMode() {
        // On first use the guide is shown instead, and selection starts only when the user
        // dismisses it.
        if (!showGuide()) {
            selectFirstText();
        }
    }

    @Override
    public void onAddNoteTo() {
        // A note needs selected text; without it a toast is shown and nothing else happens.
        if (TextUtils.isEmpty(selectText)) {
            ToastHelper.show(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        /****
         * 1. 如果之前没有Note,弹出创建"创建笔记文件"弹框
         * 2. 如果已经有Note,从已有的里面选择
         */

        clearSelected();

        // The page highlight was cleared above, but selectText is kept because showNoteListView
        // reads it to build the note content.
        if (NoteManager.getInstance().hasNotes()) {
            showNoteListView(3, "");
        } else {
            showCreateNoteDialog();
        }
    }

    @Override
    public void onQuiteSelectNote() {
        clearSelected();
        resetSelectedText();
    }

    @Override
    public void onCreateNote() {
        showCreateNoteDialog();
    }

    @Override
    public void onCancel() {
        resetSelectedText();
    }

    @Override
    public void onFinish(@Nullable NoteBean data) {
        // The nav bar leaves selection and returns to type 2 only when data is non-null and
        // saveNote reports success.
        if (data != null && NoteManager.getInstance().saveNote(data)) {
            ToastHelper.show(this, getString(R.string.add_success));
            noteNavBar.exitSelection();
            noteNavBar.setBrowseType(2);
        }

        //重置选中文本，添加笔记结束
        resetSelectedText();
    }

    @Override
    public void onQuitCollectMode() {

    }


    private void selectFirstText() {
        WebViewHelper.notifyVisibility(noteWebView, true);
        WebViewHelper.notifyClosed(noteWebView);
        WebViewHelper.notifyShown(noteWebView);
    }

    @Override
    public void onToggleBrowseType(int browseType) {
        // Type 1 also drops the stored text; any value other than 1 or 2 changes nothing.
        if (browseType == 1) {
            noteWebView.setSelectionEnabled(false);
            resetSelectedText();
        } else if (browseType == 2) {
            noteWebView.setSelectionEnabled(true);
        }
    }

    private void loadUrl(String keyWordOrUrl) {
        // A null or empty input loads nothing; otherwise the input is normalized, loaded, and the
        // load is reported to the Sensors Data tracker.
        if (!TextUtils.isEmpty(keyWordOrUrl)) {
            String realUrl = WebViewHelper.normalizeUrl(keyWordOrUrl);
            NoteWebView webView = this.noteWebView;
            webView.loadUrl(realUrl);
            SensorsDataAutoTrackHelper.loadUrl2(webView, realUrl);
        }
    }

    private void showCreateNoteDialog() {
        if (createNoteDialog == null) {
            createNoteDialog = new CreateNoteDialog(this, new CreateNoteDialog.OnNoteCreatedListener() {
                @Override
                public void onNoteCreated(String noteName) {
                    // An empty name does nothing; a non-empty one opens browse type 4 for the new
                    // note.
                    if (!TextUtils.isEmpty(noteName)) {
                        showNoteListView(4, noteName);
                    }
                }
            });
        }
        createNoteDialog.show();
    }

    private void showNoteListView(int browseType, String noteName) {
        // Both branches attach content built from selectText and the current address. Type 3 uses
        // folder kind 1 with all existing notes, type 4 uses kind 2 with a fresh empty note, and
        // other types do nothing.
        if (browseType == 3) {
            NoteFolder noteFolder = new NoteFolder(1, NoteManager.getInstance().getNotes(), null, NoteFactory.createNoteContent(selectText, noteNavBar.getAddress()));
            noteNavBar.setBrowseType(browseType);
            noteNavBar.bindFolder(noteFolder);
        } else if (browseType == 4) {
            NoteFolder noteFolder = new NoteFolder(2, null, NoteFactory.createEmptyNote(noteName), NoteFactory.createNoteContent(selectText, noteNavBar.getAddress()));
            noteNavBar.setBrowseType(browseType);
            noteNavBar.bindFolder(noteFolder);
        }
    }


    private void resetSelectedText() {
        selectText = "";
    }

    private void clearSelected() {
        this.noteWebView.clearSelection();
    }

    private boolean showGuide() {
        //显示过指南之后，不在显示
        if (NoteManager.getInstance().isEnabled()) {
            // The guide overlay is added full size over the root layout. Tapping it removes the
            // overlay, clears the flag so the guide does not return, and then starts selection.
            View view = View.inflate(this, R.layout.layout_web_browse_guide, null);
            view.findViewById(R.id.got_it_tv).setOnClickListener(v -> {
                rootViewRl.removeView(view);
                NoteManager.getInstance().setEnabled(false);
                selectFirstText();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            rootViewRl.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // True tells onEnterCollectMode to defer selection to the guide's button.
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by the web view only when it has history; otherwise default key
        // handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && noteWebView.canGoBack()) {
            return WebViewHelper.goBackIfPossible(noteWebView);
        }

        return super.onKeyDown(keyCode, event);
    }

}
