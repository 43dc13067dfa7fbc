/*
 * Binds the views of the income transfer details screen to the activity's public fields and wires
 * two click handlers, then clears those fields again on unbind. The base class binds its own views
 * first, after which each layout id is looked up in the source, cast and stored on the target. The
 * date row and the delete button forward clicks to the activity's date() and deleteBtn() methods.
 */
package com.eltatro.lczydl.fads_app.activity.income;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.base.BaseAppCompatActivity$$ViewBinder;

/**
 * The type bound T lets the same binder serve this activity or any subclass, while the superclass
 * handles whatever the base activity declares.
 */
public class IncomeTransferDetailsActivity$$ViewBinder<T extends IncomeTransferDetailsActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base bind runs first, so inherited fields are in place before this screen's own views
    // are looked up.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // renaming an id in the layout without updating the binding breaks screen creation here.
    view = finder.findRequiredView(source, R.id.water_record_number_tv, "field 'waterTv'");
    target.waterTv = finder.castView(view, R.id.water_record_number_tv, "field 'waterTv'");
    view = finder.findRequiredView(source, R.id.event_name_tv, "field 'eventNameTv'");
    target.eventNameTv = finder.castView(view, R.id.event_name_tv, "field 'eventNameTv'");
    view = finder.findRequiredView(source, R.id.start_date_tv, "field 'startTv'");
    target.startTv = finder.castView(view, R.id.start_date_tv, "field 'startTv'");
    view = finder.findRequiredView(source, R.id.call_data_tv, "field 'dataTv'");
    target.dataTv = finder.castView(view, R.id.call_data_tv, "field 'dataTv'");
    view = finder.findRequiredView(source, R.id.call_out_tv, "field 'callOutTv'");
    target.callOutTv = finder.castView(view, R.id.call_out_tv, "field 'callOutTv'");
    view = finder.findRequiredView(source, R.id.call_in_tv, "field 'callInTv'");
    target.callInTv = finder.castView(view, R.id.call_in_tv, "field 'callInTv'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyEt'");
    target.moneyEt = finder.castView(view, R.id.money_tv, "field 'moneyEt'");
    view = finder.findRequiredView(source, R.id.remarks_name_edt, "field 'remarkEt'");
    target.remarkEt = finder.castView(view, R.id.remarks_name_edt, "field 'remarkEt'");
    view = finder.findRequiredView(source, R.id.call_data_iv, "field 'dateIv'");
    target.dateIv = finder.castView(view, R.id.call_data_iv, "field 'dateIv'");
    // This one view backs both the dataLl field and the date click, which is why the description
    // names both a field and a method.
    view = finder.findRequiredView(source, R.id.call_data_ll, "field 'dataLl' and method 'date'");
    target.dataLl = finder.castView(view, R.id.call_data_ll, "field 'dataLl'");
    // DebouncingOnClickListener drops a second click that arrives right after the first, so a
    // double tap opens the date dialog only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.date();
        }
      });
    view = finder.findRequiredView(source, R.id.call_out_iv, "field 'callOutIv'");
    target.callOutIv = finder.castView(view, R.id.call_out_iv, "field 'callOutIv'");
    view = finder.findRequiredView(source, R.id.call_out_ll, "field 'callOutLl'");
    target.callOutLl = finder.castView(view, R.id.call_out_ll, "field 'callOutLl'");
    view = finder.findRequiredView(source, R.id.call_in_iv, "field 'callInIv'");
    target.callInIv = finder.castView(view, R.id.call_in_iv, "field 'callInIv'");
    view = finder.findRequiredView(source, R.id.call_in_ll, "field 'callInLl'");
    target.callInLl = finder.castView(view, R.id.call_in_ll, "field 'callInLl'");
    // The delete button is looked up only to attach its listener and is never stored on the
    // target, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.delete_btn, "method 'deleteBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.deleteBtn();
        }
      });
  }

  /**
   * Only the fields set in bind are nulled; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.waterTv = null;
    target.eventNameTv = null;
    target.startTv = null;
    target.dataTv = null;
    target.callOutTv = null;
    target.callInTv = null;
    target.moneyEt = null;
    target.remarkEt = null;
    target.dateIv = null;
    target.dataLl = null;
    target.callOutIv = null;
    target.callOutLl = null;
    target.callInIv = null;
    target.callInLl = null;
  }
}
