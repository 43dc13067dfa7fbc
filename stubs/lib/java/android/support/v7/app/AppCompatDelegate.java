// Stand-in for appcompat-v7's AppCompatDelegate, written from this app's callers: sets the
// activity's content view through the framework Activity.
package android.support.v7.app;

import android.view.View;

public class AppCompatDelegate {

    private final AppCompatActivity activity;

    AppCompatDelegate(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void setContentView(View view) {
        activity.setFrameworkContentView(view);
    }
}
