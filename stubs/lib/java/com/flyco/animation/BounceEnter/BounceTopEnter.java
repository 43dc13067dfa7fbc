// Stand-in for FlycoAnimation's BounceTopEnter, written from this app's callers: a plain
// animation type that animates nothing.
package com.flyco.animation.BounceEnter;

import com.flyco.animation.BaseAnimatorSet;

public class BounceTopEnter extends BaseAnimatorSet {
}
