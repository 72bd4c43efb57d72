package com.syvetor.drama.ads;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.basis.utils.ImageLoadUtils;
import com.syvetor.drama.R;

import unnamed.ThreadUtils2;

public class ATipView extends FrameLayout {
  private final Context context;
  private String key;
  private String html;
  private String iconUrl;
  private TextView tipText;
  private ImageView iconView;

  /**
   * Simple constructor to use when creating a view from code.
   *
   * @param context The Context the view is running in, through which it can
   *                access the current theme, resources, etc.
   */
  public ATipView(Context context) {
    this(context, null);
  }

  /**
   * Constructor that is called when inflating a view from XML. This is called
   * when a view is being constructed from an XML file, supplying attributes
   * that were specified in the XML file. This version uses a default style of
   * 0, so the only attribute values applied are those in the Context's Theme
   * and the given AttributeSet.
   *
   * <p>
   * The method onFinishInflate() will be called after all children have been
   * added.
   *
   * @param context The Context the view is running in, through which it can
   *                access the current theme, resources, etc.
   * @param attrs   The attributes of the XML tag that is inflating the view.
   * @see #ATipView(Context, AttributeSet, int)
   */
  public ATipView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Perform inflation from XML and apply a class-specific base style from a
   * theme attribute. This constructor of View allows subclasses to use their
   * own base style when they are inflating. For example, a Button class's
   * constructor would call this version of the super class constructor and
   * supply <code>R.attr.buttonStyle</code> for <var>defStyleAttr</var>; this
   * allows the theme's button style to modify all of the base view attributes
   * (in particular its background) as well as the Button class's attributes.
   *
   * @param context  The Context the view is running in, through which it can
   *                 access the current theme, resources, etc.
   * @param attrs    The attributes of the XML tag that is inflating the view.
   * @param defStyle An attribute in the current theme that contains a
   *                 reference to a style resource that supplies default values for
   *                 the view. Can be 0 to not look for defaults.
   * @see #ATipView(Context, AttributeSet)
   */
  public ATipView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;

    LayoutInflater.from(context).inflate(R.layout.gz_a_tip, this);
    findViews();

    setVisibility(View.GONE);
  }

  /**
   * 查找子View。
   */
  private void findViews() {
    tipText = findViewById(R.id.tv_tip);
    iconView = findViewById(R.id.iv_icon);
  }

  public void setData(String key, String html, String iconUrl) {
    this.key = key;
    this.html = html;
    this.iconUrl = iconUrl;
  }

  public void showDelayed(String target) {
    ThreadUtils2.postOnUiThreadDelayed(() -> {
      updateView(target);
    }, 100);
  }

  private void updateView(String target) {
    if (TextUtils.isEmpty(html) || TextUtils.isEmpty(target) || !target.equals(key)) {
      setVisibility(View.GONE);
      return;
    }

    tipText.setText(Html.fromHtml(html));

    if (TextUtils.isEmpty(iconUrl)) {
      iconView.setVisibility(View.GONE);
    } else {
      ImageLoadUtils.loadImage(getContext().getApplicationContext(), iconView, iconUrl, SizeUtils.dp2px(36), SizeUtils.dp2px(36));
      iconView.setVisibility(View.VISIBLE);
    }

    attachToTopActivity();
    setVisibility(View.VISIBLE);
  }

  public void hide() {
    setVisibility(View.GONE);
    removeSelf();
  }

  public void removeSelf() {
    ViewParent viewParent = getParent();
    if (viewParent != null && (viewParent instanceof ViewGroup)) {
      ViewGroup viewGroup = (ViewGroup) viewParent;
      viewGroup.removeView(this);
    }
  }

  public void attachToTopActivity() {
    Activity top = ActivityUtils.getTopActivity();
    if (top == null) {
      return;
    }
    final View contentView = top.findViewById(android.R.id.content);
    final String tag = getClass().getName();

    if (contentView instanceof ViewGroup) {
      contentView.post(() -> {
        attachTo(contentView, tag);
      });
    }
  }

  private void attachTo(View contentView, String tag) {
    ATipView tipView = contentView.findViewWithTag(tag);
    if (tipView != null) {
      if (tipView == this) {
        return;
      }
      ((ViewGroup) contentView).removeView(tipView);
    }

    setTag(tag);
    removeSelf();
    ((ViewGroup) contentView).addView(this, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    bringToFront();
  }
}
