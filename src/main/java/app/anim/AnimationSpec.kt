package app.anim

/** Which screen a navigation animation goes back to; kind tells the screens apart. */
class AnimationSpec(val kind: Int)
