// Stand-in for com.mardillu.animation.listanimator.model.AnimationType (list animator, not served
// here).
package com.mardillu.animation.listanimator.model;

public enum AnimationType { LAYOUT_ANIMATION_FROM_BOTTOM }
