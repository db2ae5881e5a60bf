/*
 * Builds a static help screen for setting up screen mirroring from a phone. onCreate inflates one
 * titled section per device group, fills each section with three image-and-caption rows taken from
 * paired resource-id lists, and appends the sections to the llMiracastHelp container. View lookups
 * go through findCachedViewById, which keeps results in viewCache for the activity's lifetime. The
 * toolbar's up arrow closes the screen through onOptionsItemSelected, and other code opens the
 * screen with start.
 */
package com.obsavel.videoscreen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.widget.RobotoMediumTextView;
import com.obsavel.videoscreen.widget.RobotoRegularTextView;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.collections.CollectionsKt;

public final class MiracastHelpActivity extends BaseActivity {

  /**
   * Maps boxed view ids to views. It is created lazily on the first findCachedViewById call and
   * never cleared, so it holds references to views of the current content layout.
   */
  public HashMap viewCache;
  /**
   * Image ids for the general section. Index i pairs with baseStrRes at the same index, and
   * onCreate reads indices 0 to 2, so each image list and each string list needs at least three
   * entries or get throws IndexOutOfBoundsException.
   */
  public final ArrayList<Integer> baseImgRes = CollectionsKt.arrayListOf(
      R.drawable.ic_how_all1, R.drawable.ic_how_all2, R.drawable.ic_how_all3);
  public final ArrayList<Integer> baseStrRes = CollectionsKt.arrayListOf(
      R.string.string_phone_miracast_help_base_1, R.string.string_phone_miracast_help_base_2,
      R.string.string_phone_miracast_help_base_3);
  public final ArrayList<Integer> xiaoMiImgRes =
      CollectionsKt.arrayListOf(R.drawable.ic_how_mi1, R.drawable.ic_how_mi2, R.drawable.ic_how_mi3);
  public final ArrayList<Integer> xiaoMiStrRes = CollectionsKt.arrayListOf(
      R.string.string_phone_miracast_help_xiaomi_1, R.string.string_phone_miracast_help_xiaomi_2,
      R.string.string_phone_miracast_help_xiaomi_3);
  /**
   * These lists are declared before the samsung lists, but onCreate appends the huaWei section
   * last, so on-screen order follows the addView calls in onCreate, not field order.
   */
  public final ArrayList<Integer> huaWeiImgRes =
      CollectionsKt.arrayListOf(R.drawable.ic_how_huawei1, R.drawable.ic_how_huawei2,
          R.drawable.ic_how_huawei3);
  public final ArrayList<Integer> huaWeiStrRes = CollectionsKt.arrayListOf(
      R.string.string_phone_miracast_help_huawei_1, R.string.string_phone_miracast_help_huawei_2,
      R.string.string_phone_miracast_help_huawei_3);
  public final ArrayList<Integer> samsungImgRes = CollectionsKt.arrayListOf(
      R.drawable.ic_how_samsung1, R.drawable.ic_how_samsung2, R.drawable.ic_how_samsung3);
  public final ArrayList<Integer> samsungStrRes = CollectionsKt.arrayListOf(
      R.string.string_phone_miracast_help_samsung_1, R.string.string_phone_miracast_help_samsung_2,
      R.string.string_phone_miracast_help_samsung_3);

  /**
   * Launches this screen with an explicit intent built from the caller's context; no extras are
   * added because onCreate reads none.
   */
  public static final void start(Context context) {
    Intent intent = new Intent(context, MiracastHelpActivity.class);
    context.startActivity(intent);
  }

  /** Finds a view by id, caching the result for later lookups. */
  public View findCachedViewById(int id) {
    if (viewCache == null) {
      viewCache = new HashMap<>();
    }
    View view = (View) viewCache.get(id);
    // A miss, or a null stored earlier for an id absent from the layout, falls through to
    // findViewById again, so missing ids are retried on each call instead of staying cached as
    // null.
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before any lookup below; otherwise findViewById finds nothing and the
    // casts and addView calls get null.
    setContentView(R.layout.activity_miracast_help);

    // Installs the toolbar as the action bar. The up arrow enabled next reports android.R.id.home,
    // which onOptionsItemSelected turns into finish.
    setSupportActionBar((Toolbar) findCachedViewById(R.id.toolBarMiracastHelp));
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setHomeButtonEnabled(true);
    }

    // Passing the container as parent with attachToRoot false gives the section layout params
    // suited to llMiracastHelp without adding it yet. Attaching here would add it at once and
    // return the container instead of the section view.
    View commonView = LayoutInflater.from(this)
        .inflate(R.layout.item_miracast_help_child,
            (LinearLayout) findCachedViewById(R.id.llMiracastHelp), false);

    RobotoMediumTextView tvCommonChild = commonView.findViewById(R.id.tvMiracastHelpChild);
    tvCommonChild.setText(R.string.string_phone_miracast_help_base_title);
    // Runs for i = 0, 1 and 2. Each pass adds one row, for example i = 1 shows baseImgRes.get(1)
    // with baseStrRes.get(1), so rows appear in list order.
    for (int i = 0; i <= 2; i++) {
      View childContentView = LayoutInflater.from(this)
          .inflate(R.layout.item_miracast_help_child_content,
              (LinearLayout) findCachedViewById(R.id.llMiracastHelp), false);
      ImageView ivMiracastHelpChildContent =
          childContentView.findViewById(R.id.ivMiracastHelpChildContent);
      ivMiracastHelpChildContent.setImageResource(baseImgRes.get(i));
      RobotoRegularTextView tvMiracastHelpChildContent =
          childContentView.findViewById(R.id.tvMiracastHelpChildContent);
      tvMiracastHelpChildContent.setText(baseStrRes.get(i));
      // Looked up on commonView rather than the activity, so rows go into this section's own inner
      // list; every pass finds the same container.
      LinearLayout llMiracastHelpChild = commonView.findViewById(R.id.llMiracastHelpChild);
      llMiracastHelpChild.addView(childContentView);
    }
    ((LinearLayout) findCachedViewById(R.id.llMiracastHelp)).addView(commonView);

    // Repeats the first section's pattern with the xiaoMi title and lists, placing this section
    // second.
    View xiaoMiView = LayoutInflater.from(this)
        .inflate(R.layout.item_miracast_help_child,
            (LinearLayout) findCachedViewById(R.id.llMiracastHelp), false);
    RobotoMediumTextView tvXiaoMiChild = xiaoMiView.findViewById(R.id.tvMiracastHelpChild);
    tvXiaoMiChild.setText(R.string.string_phone_miracast_help_xiaomi_title);
    for (int i = 0; i <= 2; i++) {
      View childContentView = LayoutInflater.from(this)
          .inflate(R.layout.item_miracast_help_child_content,
              (LinearLayout) findCachedViewById(R.id.llMiracastHelp), false);
      ImageView ivMiracastHelpChildContent =
          childContentView.findViewById(R.id.ivMiracastHelpChildContent);
      ivMiracastHelpChildContent.setImageResource(xiaoMiImgRes.get(i));
      RobotoRegularTextView tvMiracastHelpChildContent =
          childContentView.findViewById(R.id.tvMiracastHelpChildContent);
      tvMiracastHelpChildContent.setText(xiaoMiStrRes.get(i));
      LinearLayout llMiracastHelpChild = xiaoMiView.findViewById(R.id.llMiracastHelpChild);
      llMiracastHelpChild.addView(childContentView);
    }
    ((LinearLayout) findCachedViewById(R.id.llMiracastHelp)).addView(xiaoMiView);

    // Same pattern with the samsung title and lists, placed third on screen.
    View samsungView = LayoutInflater.from(this)
        .inflate(R.layout.item_miracast_help_child,
            (LinearLayout) findCachedViewById(R.id.llMiracastHelp), false);
    RobotoMediumTextView tvSamsungChild = samsungView.findViewById(R.id.tvMiracastHelpChild);
    tvSamsungChild.setText(R.string.string_phone_miracast_help_samsung_title);
    for (int i = 0; i <= 2; i++) {
      View childContentView = LayoutInflater.from(this)
          .inflate(R.layout.item_miracast_help_child_content,
              (LinearLayout) findCachedViewById(R.id.llMiracastHelp), false);
      ImageView ivMiracastHelpChildContent =
          childContentView.findViewById(R.id.ivMiracastHelpChildContent);
      ivMiracastHelpChildContent.setImageResource(samsungImgRes.get(i));
      RobotoRegularTextView tvMiracastHelpChildContent =
          childContentView.findViewById(R.id.tvMiracastHelpChildContent);
      tvMiracastHelpChildContent.setText(samsungStrRes.get(i));
      LinearLayout llMiracastHelpChild = samsungView.findViewById(R.id.llMiracastHelpChild);
      llMiracastHelpChild.addView(childContentView);
    }
    ((LinearLayout) findCachedViewById(R.id.llMiracastHelp)).addView(samsungView);

    // Same pattern with the huaWei title and lists, placed last on screen.
    View huaWeiView = LayoutInflater.from(this)
        .inflate(R.layout.item_miracast_help_child,
            (LinearLayout) findCachedViewById(R.id.llMiracastHelp), false);
    RobotoMediumTextView tvHuaWeiChild = huaWeiView.findViewById(R.id.tvMiracastHelpChild);
    tvHuaWeiChild.setText(R.string.string_phone_miracast_help_huawei_title);
    for (int i = 0; i <= 2; i++) {
      View childContentView = LayoutInflater.from(this)
          .inflate(R.layout.item_miracast_help_child_content,
              (LinearLayout) findCachedViewById(R.id.llMiracastHelp), false);
      ImageView ivMiracastHelpChildContent =
          childContentView.findViewById(R.id.ivMiracastHelpChildContent);
      ivMiracastHelpChildContent.setImageResource(huaWeiImgRes.get(i));
      RobotoRegularTextView tvMiracastHelpChildContent =
          childContentView.findViewById(R.id.tvMiracastHelpChildContent);
      tvMiracastHelpChildContent.setText(huaWeiStrRes.get(i));
      LinearLayout llMiracastHelpChild = huaWeiView.findViewById(R.id.llMiracastHelpChild);
      llMiracastHelpChild.addView(childContentView);
    }
    ((LinearLayout) findCachedViewById(R.id.llMiracastHelp)).addView(huaWeiView);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow closes the screen. super still runs for every item, including home.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }
}
