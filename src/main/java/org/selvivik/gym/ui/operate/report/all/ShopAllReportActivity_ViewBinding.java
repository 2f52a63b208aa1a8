/*
 * Connects ShopAllReportActivity's fields and click handling to views found under a root view, and
 * releases those links again. The constructor looks up thirteen TextViews by id into the
 * activity's fields. It also attaches a debouncing listener to each of six row views, and every
 * listener calls onViewClicked with the tapped view so the view's id picks the destination. The
 * row views are kept in private fields so that unbind can detach their listeners. unbind may run
 * once; afterwards the activity's view fields and these references are all null.
 */
package org.selvivik.gym.ui.operate.report.all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;

public class ShopAllReportActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind; a null value marks this binding
     * as already released.
     */
    private ShopAllReportActivity target;

    private View clientBtn;
    private View memberBtn;
    private View studentBtn;
    private View cardBtn;
    private View yaBtn;
    private View dingBtn;

    @UiThread
    public ShopAllReportActivity_ViewBinding(ShopAllReportActivity target) {
        // Searches the window's decor view, so each id may sit anywhere in the activity's whole
        // view hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopAllReportActivity_ViewBinding(final ShopAllReportActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the
        // view is not a TextView. A layout missing any of these ids therefore fails at bind time
        // rather than on first use.
        target.clientCount = Utils.findRequiredViewAsType(source, R.id.clientCount, "field 'clientCount'", TextView.class);
        target.memberCount = Utils.findRequiredViewAsType(source, R.id.memberCount, "field 'memberCount'", TextView.class);
        target.memberQixian = Utils.findRequiredViewAsType(source, R.id.memberQixian, "field 'memberQixian'", TextView.class);
        target.memberCishu = Utils.findRequiredViewAsType(source, R.id.memberCishu, "field 'memberCishu'", TextView.class);
        target.memberAmount = Utils.findRequiredViewAsType(source, R.id.memberAmount, "field 'memberAmount'", TextView.class);
        target.studentCount = Utils.findRequiredViewAsType(source, R.id.studentCount, "field 'studentCount'", TextView.class);
        target.studentTime = Utils.findRequiredViewAsType(source, R.id.studentTime, "field 'studentTime'", TextView.class);
        target.studentAmount = Utils.findRequiredViewAsType(source, R.id.studentAmount, "field 'studentAmount'", TextView.class);
        target.cardAmount = Utils.findRequiredViewAsType(source, R.id.cardAmount, "field 'cardAmount'", TextView.class);
        target.yaAmount = Utils.findRequiredViewAsType(source, R.id.yaAmount, "field 'yaAmount'", TextView.class);
        target.dingAmount = Utils.findRequiredViewAsType(source, R.id.dingAmount, "field 'dingAmount'", TextView.class);
        target.adDing = Utils.findRequiredViewAsType(source, R.id.adDing, "field 'adDing'", TextView.class);
        target.coDing = Utils.findRequiredViewAsType(source, R.id.coDing, "field 'coDing'", TextView.class);
        // The quoted text names the method that needs this view and is what the error reports if
        // the id is missing.
        view = Utils.findRequiredView(source, R.id.clientBtn, "method 'onViewClicked'");
        clientBtn = view;
        // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so
        // a fast double tap on a row does not start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view through so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.memberBtn, "method 'onViewClicked'");
        memberBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.studentBtn, "method 'onViewClicked'");
        studentBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cardBtn, "method 'onViewClicked'");
        cardBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yaBtn, "method 'onViewClicked'");
        yaBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dingBtn, "method 'onViewClicked'");
        dingBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopAllReportActivity target = this.target;
        // A second call throws here instead of reaching the already-nulled row fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so the guard above trips on any later call.
        this.target = null;

        // Nulling the activity's view fields drops its references into the view hierarchy. Any
        // code in the activity that touches these fields after this point finds null.
        target.clientCount = null;
        target.memberCount = null;
        target.memberQixian = null;
        target.memberCishu = null;
        target.memberAmount = null;
        target.studentCount = null;
        target.studentTime = null;
        target.studentAmount = null;
        target.cardAmount = null;
        target.yaAmount = null;
        target.dingAmount = null;
        target.adDing = null;
        target.coDing = null;

        // Removing each listener breaks the link from the row view back to the activity through
        // the anonymous listener class.
        clientBtn.setOnClickListener(null);
        clientBtn = null;
        memberBtn.setOnClickListener(null);
        memberBtn = null;
        studentBtn.setOnClickListener(null);
        studentBtn = null;
        cardBtn.setOnClickListener(null);
        cardBtn = null;
        yaBtn.setOnClickListener(null);
        yaBtn = null;
        dingBtn.setOnClickListener(null);
        dingBtn = null;
    }
}
