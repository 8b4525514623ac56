/*
 * Wires a PaymentDialog to its layout: each required view is looked up in the root view by id and
 * cast into the dialog's fields, and four clickable views get debounced listeners that all forward
 * to target.onViewClicked. The constructor must run before the dialog touches those fields. unbind
 * reverses the wiring by nulling the dialog's fields and detaching every listener, and it can run
 * only once, since a second call throws. The four clicked views are kept in this object's own
 * fields so their listeners can be removed even when the dialog holds no reference to the view.
 */
package com.app.foodboydriver.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.foodboydriver.R;

public class PaymentDialog_ViewBinding implements Unbinder {
    private PaymentDialog target;

    private View view7f090250;

    private View view7f090256;

    private View view7f090140;

    private View view7f09006f;

    @UiThread
    public PaymentDialog_ViewBinding(PaymentDialog target, View source) {
        this.target = target;

        View view;
        // The Utils lookups throw when an id is missing from the layout or the view has another
        // type, so a layout lacking any of these ids fails here during binding instead of later.
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
        target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
        target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
        target.ivCardTick = Utils.findRequiredViewAsType(source, R.id.iv_card_tick, "field 'ivCardTick'", ImageView.class);
        // The view is found once and reused as both the rlCardClick field and the click target, so
        // the field and the listener always refer to the same view.
        view = Utils.findRequiredView(source, R.id.rl_card_click, "field 'rlCardClick' and method 'onViewClicked'");
        target.rlCardClick = Utils.castView(view, R.id.rl_card_click, "field 'rlCardClick'", RelativeLayout.class);
        view7f090250 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivMada = Utils.findRequiredViewAsType(source, R.id.iv_mada, "field 'ivMada'", ImageView.class);
        target.rlMada = Utils.findRequiredViewAsType(source, R.id.rl_mada, "field 'rlMada'", RelativeLayout.class);
        target.ivMadaTick = Utils.findRequiredViewAsType(source, R.id.iv_mada_tick, "field 'ivMadaTick'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_mada_click, "field 'rlMadaClick' and method 'onViewClicked'");
        target.rlMadaClick = Utils.castView(view, R.id.rl_mada_click, "field 'rlMadaClick'", RelativeLayout.class);
        view7f090256 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_close is bound only for its click and has no field on the dialog, so view7f090140 is
        // the only reference unbind can use to detach its listener.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view7f090140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onViewClicked'");
        view7f09006f = view;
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
        // The target is copied to a local and the field is cleared before any work, so a second
        // unbind finds null and throws.
        PaymentDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAmount = null;
        target.ivCard = null;
        target.rlCard = null;
        target.ivCardTick = null;
        target.rlCardClick = null;
        target.ivMada = null;
        target.rlMada = null;
        target.ivMadaTick = null;
        target.rlMadaClick = null;

        // Removing the listeners drops the anonymous classes, which capture target, from the
        // views.
        view7f090250.setOnClickListener(null);
        view7f090250 = null;
        view7f090256.setOnClickListener(null);
        view7f090256 = null;
        view7f090140.setOnClickListener(null);
        view7f090140 = null;
        view7f09006f.setOnClickListener(null);
        view7f09006f = null;
    }
}
