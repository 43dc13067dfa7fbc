// Stand-in for FlycoAnimation's SlideTopExit, written from this app's callers: a plain
// animation type that animates nothing.
package com.flyco.animation.SlideExit;

import com.flyco.animation.BaseAnimatorSet;

public class SlideTopExit extends BaseAnimatorSet {
}
