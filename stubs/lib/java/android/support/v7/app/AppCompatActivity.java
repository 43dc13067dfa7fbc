// Stand-in for appcompat-v7's AppCompatActivity, written from this app's callers: a framework
// Activity whose support action bar is the framework one, set from a Toolbar.
package android.support.v7.app;

import android.app.Activity;
import android.view.View;

public class AppCompatActivity extends Activity {

    private AppCompatDelegate delegate;

    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegate(this);
        }
        return delegate;
    }

    /** The framework's own setContentView, for the delegate (subclasses override setContentView). */
    void setFrameworkContentView(View view) {
        super.setContentView(view);
    }

    public void setSupportActionBar(android.support.v7.widget.Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        // This gives a new wrapper on each call, unlike AppCompatActivity, which returns the same
        // one.
        return bar == null ? null : new ActionBar(bar);
    }
}
