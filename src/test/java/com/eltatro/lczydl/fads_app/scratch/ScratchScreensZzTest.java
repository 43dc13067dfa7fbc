package com.eltatro.lczydl.fads_app.scratch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.RadioButton;

import com.eltatro.lczydl.fads_app.AppTestBase;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.activity.analysis.*;
import com.eltatro.lczydl.fads_app.activity.income.*;
import com.eltatro.lczydl.fads_app.activity.query.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class ScratchScreensZzTest extends AppTestBase {
    static String ex(Intent i) { Bundle b = i.getExtras(); StringBuilder s = new StringBuilder("data=" + i.getData()); if (b != null) for (String k : new java.util.TreeSet<>(b.keySet())) s.append(" ").append(k).append("=").append(b.get(k)); return s.toString(); }

    @Test public void arrears() {
        login();
        Intent e = new Intent(); e.putExtra("arapFlag", "0"); e.putExtra("projectTypeNo", "10");
        IncomeNewArrearsActivity a = start(IncomeNewArrearsActivity.class, e);
        System.out.println("TITLE " + ((TextView) a.findViewById(R.id.title_tv)).getText());
        shadowOf(a).clickMenuItem(300);
        System.out.println("TOAST " + latestToast());
        a.findViewById(R.id.start_date_tv).performClick();
        android.app.AlertDialog d = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        System.out.println("START " + ((TextView) a.findViewById(R.id.start_date_tv)).getText());
        ((TextView) a.findViewById(R.id.end_date_tv)).setText("2030-01-01");
        ((EditText) a.findViewById(R.id.money_edt)).setText("500");
        ((EditText) a.findViewById(R.id.remarks_edt)).setText("r");
        shadowOf(a).clickMenuItem(300);
        Intent n = shadowOf(a).peekNextStartedActivity();
        System.out.println("NEXT " + n.getComponent().getShortClassName() + " " + ex(n) + " finishing=" + a.isFinishing());
        Activity h = next(a);
        System.out.println("HAVE " + h.getClass().getSimpleName());
    }

    @Test public void eventCode() {
        login();
        QueryIncomeActivity q = start(QueryIncomeActivity.class, null);
        try { Thread.sleep(1500); } catch (Exception x) {}
        waitFor(() -> true);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getMainLooper()).idle();
        q.findViewById(R.id.event_name_ll).performClick();
        Intent n = shadowOf(q).peekNextStartedActivity();
        QueryEventCodeActivity c = (QueryEventCodeActivity) next(q);
        android.support.v7.widget.RecyclerView rv = ((com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView) c.findViewById(R.id.event_code_view)).getRecyclerView();
        System.out.println("ROWS " + rv.getAdapter().getItemCount());
        shadowOf(c).clickMenuItem(300);
        ShadowActivity s = shadowOf(c);
        System.out.println("EVENT " + s.getResultCode() + " " + ex(s.getResultIntent()));
        shadowOf(q).receiveResult(n, s.getResultCode(), s.getResultIntent());
        System.out.println("EVENTNAME " + ((TextView) q.findViewById(R.id.event_name_tv)).getText());
    }

    @Test public void dates() {
        for (Class<? extends Activity> cls : new Class[]{QueryEntryDateActivity.class, QueryIncomeDateActivity.class}) {
            for (int row : new int[]{R.id.one_ll, R.id.two_ll, R.id.three_ll, R.id.four_ll, R.id.five_ll, R.id.six_ll}) {
                Activity a = start(cls, null);
                a.findViewById(row).performClick();
                if (row == R.id.six_ll) { shadowOf(a).clickMenuItem(300); System.out.println("TOAST " + latestToast());
                    ((TextView) a.findViewById(R.id.start_date_tv)).setText("2024-02-01"); ((TextView) a.findViewById(R.id.end_date_tv)).setText("2024-03-01"); }
                shadowOf(a).clickMenuItem(300);
                System.out.println(cls.getSimpleName() + " " + ((TextView) a.findViewById(R.id.title_tv)).getText() + " " + shadowOf(a).getResultCode() + " " + ex(shadowOf(a).getResultIntent()));
            }
        }
    }

    @Test public void analysis() {
        login();
        AnalysisPaymentActivity p = start(AnalysisPaymentActivity.class, null);
        ((RadioButton) p.findViewById(R.id.amount_rb)).performClick();
        p.findViewById(R.id.query_btn).performClick();
        System.out.println("PAY " + shadowOf(p).getResultCode() + " " + ex(shadowOf(p).getResultIntent()));
        AnalysisProfitActivity pr = start(AnalysisProfitActivity.class, null);
        pr.findViewById(R.id.date_ll).performClick();
        Intent n = shadowOf(pr).getNextStartedActivity();
        Intent r = new Intent(null, android.net.Uri.parse("1")); r.putExtra("incomeStartTime", ""); r.putExtra("incomeEndTime", "");
        shadowOf(pr).receiveResult(n, 3, r);
        pr.findViewById(R.id.query_btn).performClick();
        System.out.println("PROFIT " + ((TextView) pr.findViewById(R.id.date_tv)).getText() + " " + shadowOf(pr).getResultCode() + " " + ex(shadowOf(pr).getResultIntent()));
        for (Class<? extends Activity> cls : new Class[]{AnalysisBillActivity.class, AnalysisThingActivity.class}) {
            Activity b = start(cls, null);
            b.findViewById(R.id.project_ll).performClick();
            System.out.println("TOAST " + latestToast());
            ((RadioButton) b.findViewById(R.id.expenses_rb)).performClick();
            b.findViewById(R.id.project_class_ll).performClick();
            n = shadowOf(b).getNextStartedActivity();
            Activity bt = Robolectric_build(n);
            waitFor(() -> ((com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView) bt.findViewById(R.id.bill_thing_view)).getRecyclerView().getAdapter().getItemCount() > 0);
            android.support.v7.widget.RecyclerView rv = ((com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView) bt.findViewById(R.id.bill_thing_view)).getRecyclerView();
            rv.measure(0, 0); rv.layout(0, 0, 1000, 2000);
            rv.getChildAt(0).performClick();
            shadowOf(b).receiveResult(n, shadowOf(bt).getResultCode(), shadowOf(bt).getResultIntent());
            b.findViewById(R.id.project_ll).performClick();
            n = shadowOf(b).getNextStartedActivity();
            System.out.println("THINGS " + ex(n));
            Intent r2 = new Intent(); r2.putExtra("projectNo", "20001"); r2.putExtra("projectName", "X");
            shadowOf(b).receiveResult(n, 3, r2);
            b.findViewById(R.id.query_btn).performClick();
            System.out.println(cls.getSimpleName() + " " + ((TextView) b.findViewById(R.id.title_tv)).getText() + " " + shadowOf(b).getResultCode() + " " + ex(shadowOf(b).getResultIntent()));
        }
        AnalysisAverageActivity av = start(AnalysisAverageActivity.class, null);
        waitFor(() -> ((TextView) av.findViewById(R.id.industry_tv)).getText().length() > 0);
        av.findViewById(R.id.query_btn).performClick();
        System.out.println("AVG " + ((TextView) av.findViewById(R.id.industry_tv)).getText() + " " + shadowOf(av).getResultCode() + " " + ex(shadowOf(av).getResultIntent()));
    }

    static Activity Robolectric_build(Intent i) {
        try { return org.robolectric.Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get(); } catch (Exception e) { throw new RuntimeException(e); }
    }
}
