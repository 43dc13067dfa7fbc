// Stand-in for appcompat-v7's Toolbar, written from this app's callers: the framework Toolbar
// under the support name, inflated from layouts and passed to setSupportActionBar.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
