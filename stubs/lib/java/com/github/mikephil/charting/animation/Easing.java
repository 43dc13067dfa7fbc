// Stand-in for MPAndroidChart 2.x's Easing, written from this app's callers: the easing options passed to
// animateY.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        Linear, EaseInOutQuad, EaseInOutQuart
    }
}
