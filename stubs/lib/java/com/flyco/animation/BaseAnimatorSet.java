// Stand-in for FlycoAnimation's BaseAnimatorSet, written from this app's callers: the type of a
// popup's show/dismiss animation. The stand-ins animate nothing.
package com.flyco.animation;

public class BaseAnimatorSet {
}
