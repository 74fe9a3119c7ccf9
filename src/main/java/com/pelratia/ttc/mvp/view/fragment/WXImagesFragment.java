/*
 * Shows chat images in a three-column grid and lets the user delete the selected ones. bindViews
 * sets up the grid, its spacing decoration and an adapter that reports selection changes back to
 * this fragment. The clear button's label follows the selected size held by the shared
 * JunkSelectionManager. Clearing opens a cleaning animation fragment through the host activity and
 * runs the deletion on a background thread.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.internal.util.bj.WxImageAdapter;
import com.android.internal.util.junk.JunkSelectionManager;
import com.money.common.utils.thread.ThreadPool;
import com.cleaner.util.SizeFormatter;
import com.pelratia.ttc.R;
import com.pelratia.ttc.base.BaseMvpActivity;
import com.pelratia.ttc.base.BaseMvpFragment;
import com.pelratia.ttc.base.BasePresenter;
import com.pelratia.ttc.bean.event.ValueEvent;
import com.pelratia.ttc.mvp.contract.FrequencyView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Grid of chat images with a clear button. Selection changes arrive through onSelectionChanged, and
 * eventCode is posted when the fragment is destroyed.
 */
public class WXImagesFragment extends BaseMvpFragment implements WxImageAdapter.OnSelectionChangedListener,
    FrequencyView {

  @BindView(R.id.rv_images)
  RecyclerView mRvImages;
  @BindView(R.id.btn_clear)
  Button mBtnClear;
  /**
   * Package-private and 0 by default; whatever value it holds when the fragment is destroyed
   * becomes the ValueEvent payload.
   */
  int eventCode = 0;

  public static WXImagesFragment newInstance() {
    return new WXImagesFragment();
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_wx_images;
  }

  @Override protected void bindPresenters(List<BasePresenter> presenters) {

  }

  @Override protected void initData() {
    // Fills the button label before any selection happens; the null view and zero size are ignored
    // by onSelectionChanged.
    onSelectionChanged(null, 0);
  }

  @Override protected void setupListeners(View view) {

  }

  @Override protected void bindViews(View view) {
    mRvImages.setLayoutManager(new GridLayoutManager(getContext(), 3));
    // Spacing is 5 dp between cells and 13 dp extra on the first column's left edge, both
    // converted to pixels.
    mRvImages.addItemDecoration(new GridSpacingDecoration(com.android.internal.util.display.DisplayUtils.dp2px(5.0F),
        com.android.internal.util.display.DisplayUtils.dp2px(13.0F)));
    WxImageAdapter adapter = new WxImageAdapter(getContext());
    // The fragment registers with the adapter so selection changes reach onSelectionChanged.
    adapter.setOnSelectionChangedListener(this);
    mRvImages.setAdapter(adapter);
  }

  /** Shows the currently selected size on the clear button. */
  @Override public void onSelectionChanged(View view, double size) {
    // The size argument is not used; the text shows the JunkSelectionManager total.
    mBtnClear.setText(String.format(getString(R.string.clear_xxx_size), SizeFormatter.formatSize(
        JunkSelectionManager.getInstance().getSelectedSize())));
  }

  @OnClick({ R.id.iv_back })
  public void onBackClicked(View view) {
    getActivity().onBackPressed();
  }

  public void openFragment(BaseMvpFragment newFragment) {
    // Does nothing when the host is not a BaseMvpActivity, since only that type offers
    // switchFragment.
    FragmentActivity activity = getActivity();
    if (activity instanceof BaseMvpActivity) {
      ((BaseMvpActivity) activity).switchFragment(this, newFragment);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().post(new ValueEvent(eventCode));
  }

  @OnClick(R.id.btn_clear) public void onClearClicked(View view) {
    // A zero selection makes the click a no-op: no animation and no deletion.
    if (JunkSelectionManager.getInstance().getSelectedSize() > 0) {
      // The selected size is read for the animation before the deletion task is queued, so the
      // animation gets the size as it was at the click.
      openFragment(
          CleanAnimationFragment.newInstance("entrance_wx_images_clean",
              JunkSelectionManager.getInstance().getSelectedSize()));
      // Deletion runs on the thread pool so it does not block the UI thread while the animation
      // fragment is shown.
      ThreadPool.execute(new Runnable() {
        @Override public void run() {
          JunkSelectionManager.getInstance().deleteSelected();
        }
      });
    }
  }

  /**
   * Sets offsets around image cells. Header positions (adapter.isHeader) get no offset.
   */
  class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixel gap applied above, below and to the left of image cells.
     */
    private int spacing;
    /**
     * Extra left gap added only to cells in the first column.
     */
    private int edgeSpacing;

    public GridSpacingDecoration(int spacing, int edgeSpacing) {
      this.spacing = spacing;
      this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
        RecyclerView.State state) {
      WxImageAdapter adapter = (WxImageAdapter) parent.getAdapter();
      int position = parent.getChildAdapterPosition(view);
      if (!adapter.isHeader(position)) {
        // column inside the three-column grid, counted from the section header
        int column =
            (position - adapter.getHeaderPosition(adapter.getSection(position)) - 1) % 3;
        // Only left, top and bottom are set, right is never set; with spacing 10 and edgeSpacing
        // 26, column 0 gets left 36, column 1 gets 20 and column 2 gets 0.
        if (column == 0) {
          outRect.top = outRect.bottom = spacing;
          outRect.left = spacing + edgeSpacing;
        } else if (column == 1) {
          outRect.top = outRect.bottom = spacing;
          outRect.left = spacing + spacing;
        } else if (column == 2) {
          outRect.top = outRect.bottom = spacing;
          outRect.left = 0;
        }
      }
    }
  }
}
