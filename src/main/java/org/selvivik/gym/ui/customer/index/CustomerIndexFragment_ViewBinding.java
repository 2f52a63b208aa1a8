/*
 * Binds views from the fragment's layout into the fragment's fields and sends taps on 16 of them
 * to the fragment's single onViewClicked handler. The constructor looks up each id under the given
 * root view, casts it to the field's type and stores it. For clickable views it also keeps a
 * private reference so unbind can later remove the listener. unbind reverses this: it nulls the
 * fragment's fields, detaches every listener and drops the saved views, and it may run only once
 * per binding.
 */
package org.selvivik.gym.ui.customer.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylevel.library.view.progressbar.RoundCornerProgressBar;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.VpSwipeRefreshLayout;

public class CustomerIndexFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is non-null from construction until unbind, which treats a null
   * here as proof of a second call.
   */
  private CustomerIndexFragment target;

  /**
   * Each view* field holds a view that got a click listener, set only in the constructor, so
   * unbind can detach that listener later.
   */
  private View viewIcDiamonds;

  private View viewHomeSearch;

  private View viewTurnBtn;

  private View viewAmountBtn;

  private View viewYaBtn;

  private View viewDingBtn;

  private View viewCardReBtn;

  private View viewCardCuBtn;

  private View viewSignBtn;

  private View viewAddMemberBtn;

  private View viewAddStudentBtn;

  private View viewLeaveBtn;

  private View viewGiftBtn;

  private View viewStockBtn;

  private View viewWarningBtn;

  private View viewFuncBtn;

  /**
   * Runs on the UI thread, with source as the root whose subtree must contain every id below. A
   * missing id makes findRequiredView fail with the quoted description, and a view of another
   * class makes castView fail. So dropping or retyping any of these views in the layout breaks
   * binding when it is created, not when the view is first used.
   */
  @UiThread
  public CustomerIndexFragment_ViewBinding(final CustomerIndexFragment target, View source) {
    this.target = target;

    // view is reused for each clickable id: it is looked up once, cast into the fragment field,
    // saved for unbind, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.icDiamonds, "field 'icDiamonds' and method 'onViewClicked'");
    target.icDiamonds = Utils.castView(view, R.id.icDiamonds, "field 'icDiamonds'", ImageView.class);
    viewIcDiamonds = view;
    // Every listener forwards to the same onViewClicked, so the fragment must tell sources apart
    // by v.getId(). The debouncing base drops a further tap that arrives before the main thread
    // has run its next pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeSearch, "field 'homeSearch' and method 'onViewClicked'");
    target.homeSearch = Utils.castView(view, R.id.homeSearch, "field 'homeSearch'", TextView.class);
    viewHomeSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.turnBtn, "field 'turnBtn' and method 'onViewClicked'");
    target.turnBtn = Utils.castView(view, R.id.turnBtn, "field 'turnBtn'", ImageView.class);
    viewTurnBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that the fragment only reads or updates, with no click handler, are found and cast in
    // one step and need no saved reference.
    target.homeBar = Utils.findRequiredViewAsType(source, R.id.homeBar, "field 'homeBar'", LinearLayout.class);
    target.adminAmountTv = Utils.findRequiredViewAsType(source, R.id.adminAmountTv, "field 'adminAmountTv'", TextView.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.goosBar = Utils.findRequiredViewAsType(source, R.id.goosBar, "field 'goosBar'", RoundCornerProgressBar.class);
    target.goosTv = Utils.findRequiredViewAsType(source, R.id.goosTv, "field 'goosTv'", TextView.class);
    target.ringBar = Utils.findRequiredViewAsType(source, R.id.ringBar, "field 'ringBar'", RoundCornerProgressBar.class);
    target.ringTv = Utils.findRequiredViewAsType(source, R.id.ringTv, "field 'ringTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.amountBtn, "field 'amountBtn' and method 'onViewClicked'");
    target.amountBtn = Utils.castView(view, R.id.amountBtn, "field 'amountBtn'", LinearLayout.class);
    viewAmountBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here each clickable tile is bound right after its paired text view (yaTv then yaBtn,
    // and so on), and both ids must exist in the layout.
    target.yaTv = Utils.findRequiredViewAsType(source, R.id.yaTv, "field 'yaTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yaBtn, "field 'yaBtn' and method 'onViewClicked'");
    target.yaBtn = Utils.castView(view, R.id.yaBtn, "field 'yaBtn'", LinearLayout.class);
    viewYaBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dingTv = Utils.findRequiredViewAsType(source, R.id.dingTv, "field 'dingTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dingBtn, "field 'dingBtn' and method 'onViewClicked'");
    target.dingBtn = Utils.castView(view, R.id.dingBtn, "field 'dingBtn'", LinearLayout.class);
    viewDingBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cardReTv = Utils.findRequiredViewAsType(source, R.id.cardReTv, "field 'cardReTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cardReBtn, "field 'cardReBtn' and method 'onViewClicked'");
    target.cardReBtn = Utils.castView(view, R.id.cardReBtn, "field 'cardReBtn'", LinearLayout.class);
    viewCardReBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cardCuTv = Utils.findRequiredViewAsType(source, R.id.cardCuTv, "field 'cardCuTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cardCuBtn, "field 'cardCuBtn' and method 'onViewClicked'");
    target.cardCuBtn = Utils.castView(view, R.id.cardCuBtn, "field 'cardCuBtn'", LinearLayout.class);
    viewCardCuBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.signTv = Utils.findRequiredViewAsType(source, R.id.signTv, "field 'signTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.signBtn, "field 'signBtn' and method 'onViewClicked'");
    target.signBtn = Utils.castView(view, R.id.signBtn, "field 'signBtn'", LinearLayout.class);
    viewSignBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addMemberTv = Utils.findRequiredViewAsType(source, R.id.addMemberTv, "field 'addMemberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addMemberBtn, "field 'addMemberBtn' and method 'onViewClicked'");
    target.addMemberBtn = Utils.castView(view, R.id.addMemberBtn, "field 'addMemberBtn'", LinearLayout.class);
    viewAddMemberBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addStudentTv = Utils.findRequiredViewAsType(source, R.id.addStudentTv, "field 'addStudentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addStudentBtn, "field 'addStudentBtn' and method 'onViewClicked'");
    target.addStudentBtn = Utils.castView(view, R.id.addStudentBtn, "field 'addStudentBtn'", LinearLayout.class);
    viewAddStudentBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // leaveBtn, giftBtn, stockBtn and warningBtn have no paired text field.
    view = Utils.findRequiredView(source, R.id.leaveBtn, "field 'leaveBtn' and method 'onViewClicked'");
    target.leaveBtn = Utils.castView(view, R.id.leaveBtn, "field 'leaveBtn'", LinearLayout.class);
    viewLeaveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.giftBtn, "field 'giftBtn' and method 'onViewClicked'");
    target.giftBtn = Utils.castView(view, R.id.giftBtn, "field 'giftBtn'", LinearLayout.class);
    viewGiftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stockBtn, "field 'stockBtn' and method 'onViewClicked'");
    target.stockBtn = Utils.castView(view, R.id.stockBtn, "field 'stockBtn'", LinearLayout.class);
    viewStockBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.warningBtn, "field 'warningBtn' and method 'onViewClicked'");
    target.warningBtn = Utils.castView(view, R.id.warningBtn, "field 'warningBtn'", LinearLayout.class);
    viewWarningBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // homeContent, swipe and shopNameTv are plain lookups like homeBar above, so unbind only nulls
    // them.
    target.homeContent = Utils.findRequiredViewAsType(source, R.id.homeContent, "field 'homeContent'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", VpSwipeRefreshLayout.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shopNameTv, "field 'shopNameTv'", TextView.class);
    // funcBtn is bound for its click alone, so the fragment gets no field for it. viewFuncBtn is
    // the only reference and the only way unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.funcBtn, "method 'onViewClicked'");
    viewFuncBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called at most once, and afterwards the fragment's bound fields are null; an override
   * must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomerIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated call stop at the check above. Without
    // that, it would reach the already-nulled view fields and throw a NullPointerException.
    this.target = null;

    // All 32 fields filled in the constructor are cleared, so the fragment keeps no view
    // references past unbind.
    target.icDiamonds = null;
    target.homeSearch = null;
    target.turnBtn = null;
    target.homeBar = null;
    target.adminAmountTv = null;
    target.textView8 = null;
    target.goosBar = null;
    target.goosTv = null;
    target.ringBar = null;
    target.ringTv = null;
    target.amountBtn = null;
    target.yaTv = null;
    target.yaBtn = null;
    target.dingTv = null;
    target.dingBtn = null;
    target.cardReTv = null;
    target.cardReBtn = null;
    target.cardCuTv = null;
    target.cardCuBtn = null;
    target.signTv = null;
    target.signBtn = null;
    target.addMemberTv = null;
    target.addMemberBtn = null;
    target.addStudentTv = null;
    target.addStudentBtn = null;
    target.leaveBtn = null;
    target.giftBtn = null;
    target.stockBtn = null;
    target.warningBtn = null;
    target.homeContent = null;
    target.swipe = null;
    target.shopNameTv = null;

    // The anonymous listeners capture the fragment, so detaching them from the 16 saved views also
    // drops those references before the views themselves are released.
    viewIcDiamonds.setOnClickListener(null);
    viewIcDiamonds = null;
    viewHomeSearch.setOnClickListener(null);
    viewHomeSearch = null;
    viewTurnBtn.setOnClickListener(null);
    viewTurnBtn = null;
    viewAmountBtn.setOnClickListener(null);
    viewAmountBtn = null;
    viewYaBtn.setOnClickListener(null);
    viewYaBtn = null;
    viewDingBtn.setOnClickListener(null);
    viewDingBtn = null;
    viewCardReBtn.setOnClickListener(null);
    viewCardReBtn = null;
    viewCardCuBtn.setOnClickListener(null);
    viewCardCuBtn = null;
    viewSignBtn.setOnClickListener(null);
    viewSignBtn = null;
    viewAddMemberBtn.setOnClickListener(null);
    viewAddMemberBtn = null;
    viewAddStudentBtn.setOnClickListener(null);
    viewAddStudentBtn = null;
    viewLeaveBtn.setOnClickListener(null);
    viewLeaveBtn = null;
    viewGiftBtn.setOnClickListener(null);
    viewGiftBtn = null;
    viewStockBtn.setOnClickListener(null);
    viewStockBtn = null;
    viewWarningBtn.setOnClickListener(null);
    viewWarningBtn = null;
    viewFuncBtn.setOnClickListener(null);
    viewFuncBtn = null;
  }
}
