/*
 * Binds the member-info screen: each constructor looks up every needed child of a root view by
 * resource id, stores the typed views in the activity's fields, and attaches a debounced click
 * listener to each tappable view that forwards the click to the activity's single onClick(View).
 * The clickable views are also kept in this object's own fields so that unbind can later detach
 * their listeners. Construction must happen after the activity's layout exists, since a lookup
 * fails for any id that is not present. unbind may be called once, after which the activity's view
 * fields are null again.
 */
package org.selvivik.gym.ui.common.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.RLScrollView;
import org.selvivik.gym.utils.view.tag.TagCloudView;

/**
 * Implements ButterKnife's Unbinder, so whoever keeps this object calls unbind to release the view
 * references it set on the activity.
 */
public class MemberInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set in the constructor and cleared by unbind, which uses its
     * nullness to detect a second unbind call.
     */
    private MemberInfoActivity target;

    /**
     * References to the fifteen views that got a click listener. They are held here because nine
     * of them, such as banlanceBtn or signBtn, are not stored on the activity at all, yet unbind
     * must still reach them to remove the listener.
     */
    private View infoHeadView;
    private View infoAdviserBtnView;
    private View infoCoachBtnView;
    private View infoImportantView;
    private View infoMoreBtnView;
    private View infoPhoneBtnView;
    private View banlanceBtnView;
    private View infoMaintenanceBtnView;
    private View signBtnView;
    private View leaveBtnView;
    private View giftBtnView;
    private View infoShipBtnView;
    private View infoClassBtnView;
    private View infoVisitBtnView;
    private View infoDescBtnView;

    @UiThread
    public MemberInfoActivity_ViewBinding(MemberInfoActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up anywhere in
        // the activity's whole view tree; call it after setContentView so the layout is present.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The target is declared final so the anonymous listeners below can capture it; passing
     * another source view limits the search to that subtree.
     */
    @UiThread
    public MemberInfoActivity_ViewBinding(final MemberInfoActivity target, View source) {
        this.target = target;

        View view;
        // Views bound both to a field and to onClick are fetched once as a plain View and then
        // cast to the field's type. The description string is what appears in the
        // IllegalStateException thrown when the id is missing or the view has the wrong class.
        view = Utils.findRequiredView(source, R.id.infoHead, "field 'infoHead' and method 'onClick'");
        target.infoHead = Utils.castView(view, R.id.infoHead, "field 'infoHead'", ImageView.class);
        infoHeadView = view;
        // DebouncingOnClickListener ignores further clicks on bound views until the main thread
        // has handled the previous one, so a double tap runs onClick once. Every listener here
        // calls the same target.onClick, which must tell the views apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Field-only bindings: findRequiredViewAsType combines lookup and cast, and throws
        // IllegalStateException when the id is absent or the view is not of the given class.
        target.infoSix = Utils.findRequiredViewAsType(source, R.id.infoSix, "field 'infoSix'", ImageView.class);
        target.infoName = Utils.findRequiredViewAsType(source, R.id.infoName, "field 'infoName'", TextView.class);
        target.infoNo = Utils.findRequiredViewAsType(source, R.id.infoNo, "field 'infoNo'", TextView.class);
        target.infoBanlance = Utils.findRequiredViewAsType(source, R.id.infoBanlance, "field 'infoBanlance'", TextView.class);
        target.signCount = Utils.findRequiredViewAsType(source, R.id.signCount, "field 'signCount'", TextView.class);
        target.leaveCount = Utils.findRequiredViewAsType(source, R.id.leaveCount, "field 'leaveCount'", TextView.class);
        target.giftCount = Utils.findRequiredViewAsType(source, R.id.giftCount, "field 'giftCount'", TextView.class);
        target.lastVisit = Utils.findRequiredViewAsType(source, R.id.lastVisit, "field 'lastVisit'", TextView.class);
        target.infoShip = Utils.findRequiredViewAsType(source, R.id.infoShip, "field 'infoShip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.infoAdviserBtn, "field 'infoAdviserBtn' and method 'onClick'");
        target.infoAdviserBtn = Utils.castView(view, R.id.infoAdviserBtn, "field 'infoAdviserBtn'", Button.class);
        infoAdviserBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.infoClass = Utils.findRequiredViewAsType(source, R.id.infoClass, "field 'infoClass'", TextView.class);
        view = Utils.findRequiredView(source, R.id.infoCoachBtn, "field 'infoCoachBtn' and method 'onClick'");
        target.infoCoachBtn = Utils.castView(view, R.id.infoCoachBtn, "field 'infoCoachBtn'", Button.class);
        infoCoachBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.infoImportant, "field 'infoImportant' and method 'onClick'");
        target.infoImportant = Utils.castView(view, R.id.infoImportant, "field 'infoImportant'", ImageView.class);
        infoImportantView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.infoVisit = Utils.findRequiredViewAsType(source, R.id.infoVisit, "field 'infoVisit'", TextView.class);
        target.infoMaintenance = Utils.findRequiredViewAsType(source, R.id.infoMaintenance, "field 'infoMaintenance'", TextView.class);
        target.infoDesc = Utils.findRequiredViewAsType(source, R.id.infoDesc, "field 'infoDesc'", TextView.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", RLScrollView.class);
        target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbarView, "field 'toolbarView'", LinearLayout.class);
        // topView is bound without a cast, so the activity's field accepts any View class found at
        // that id.
        target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
        target.infoChannnel = Utils.findRequiredViewAsType(source, R.id.infoChannnel, "field 'infoChannnel'", TextView.class);
        // Both tag areas bind to the custom TagCloudView; the matching infoHobbyEmpty and
        // infoTagEmpty text views are bound further down.
        target.infoHobby = Utils.findRequiredViewAsType(source, R.id.infoHobby, "field 'infoHobby'", TagCloudView.class);
        target.infoTag = Utils.findRequiredViewAsType(source, R.id.infoTag, "field 'infoTag'", TagCloudView.class);
        view = Utils.findRequiredView(source, R.id.infoMoreBtn, "field 'infoMoreBtn' and method 'onClick'");
        target.infoMoreBtn = Utils.castView(view, R.id.infoMoreBtn, "field 'infoMoreBtn'", ImageView.class);
        infoMoreBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.infoPhoneBtn, "field 'infoPhoneBtn' and method 'onClick'");
        target.infoPhoneBtn = Utils.castView(view, R.id.infoPhoneBtn, "field 'infoPhoneBtn'", ImageView.class);
        infoPhoneBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.infoHobbyEmpty = Utils.findRequiredViewAsType(source, R.id.infoHobbyEmpty, "field 'infoHobbyEmpty'", TextView.class);
        target.infoTagEmpty = Utils.findRequiredViewAsType(source, R.id.infoTagEmpty, "field 'infoTagEmpty'", TextView.class);
        // From here on the views are bound only for clicks. The activity gets no field for them,
        // so the listener and the reference kept in this object are the only links to these views.
        view = Utils.findRequiredView(source, R.id.banlanceBtn, "method 'onClick'");
        banlanceBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.infoMaintenanceBtn, "method 'onClick'");
        infoMaintenanceBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.signBtn, "method 'onClick'");
        signBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.leaveBtn, "method 'onClick'");
        leaveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.giftBtn, "method 'onClick'");
        giftBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.infoShipBtn, "method 'onClick'");
        infoShipBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.infoClassBtn, "method 'onClick'");
        infoClassBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.infoVisitBtn, "method 'onClick'");
        infoVisitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.infoDescBtn, "method 'onClick'");
        infoDescBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberInfoActivity target = this.target;
        // A second call throws IllegalStateException instead of silently doing nothing, because
        // target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views are released, so the local copy is what is used
        // below.
        this.target = null;

        // Each view field that the constructor filled on the activity is reset to null, so the
        // activity holds no reference to the view tree afterwards; reading these fields after
        // unbind gives a NullPointerException.
        target.infoHead = null;
        target.infoSix = null;
        target.infoName = null;
        target.infoNo = null;
        target.infoBanlance = null;
        target.signCount = null;
        target.leaveCount = null;
        target.giftCount = null;
        target.lastVisit = null;
        target.infoShip = null;
        target.infoAdviserBtn = null;
        target.infoClass = null;
        target.infoCoachBtn = null;
        target.infoImportant = null;
        target.infoVisit = null;
        target.infoMaintenance = null;
        target.infoDesc = null;
        target.scroll = null;
        target.toolbarView = null;
        target.topView = null;
        target.infoChannnel = null;
        target.infoHobby = null;
        target.infoTag = null;
        target.infoMoreBtn = null;
        target.infoPhoneBtn = null;
        target.infoHobbyEmpty = null;
        target.infoTagEmpty = null;

        // Removes each stored listener before dropping the reference, so the view tree no longer
        // points at listeners that capture the activity.
        infoHeadView.setOnClickListener(null);
        infoHeadView = null;
        infoAdviserBtnView.setOnClickListener(null);
        infoAdviserBtnView = null;
        infoCoachBtnView.setOnClickListener(null);
        infoCoachBtnView = null;
        infoImportantView.setOnClickListener(null);
        infoImportantView = null;
        infoMoreBtnView.setOnClickListener(null);
        infoMoreBtnView = null;
        infoPhoneBtnView.setOnClickListener(null);
        infoPhoneBtnView = null;
        banlanceBtnView.setOnClickListener(null);
        banlanceBtnView = null;
        infoMaintenanceBtnView.setOnClickListener(null);
        infoMaintenanceBtnView = null;
        signBtnView.setOnClickListener(null);
        signBtnView = null;
        leaveBtnView.setOnClickListener(null);
        leaveBtnView = null;
        giftBtnView.setOnClickListener(null);
        giftBtnView = null;
        infoShipBtnView.setOnClickListener(null);
        infoShipBtnView = null;
        infoClassBtnView.setOnClickListener(null);
        infoClassBtnView = null;
        infoVisitBtnView.setOnClickListener(null);
        infoVisitBtnView = null;
        infoDescBtnView.setOnClickListener(null);
        infoDescBtnView = null;
    }
}
