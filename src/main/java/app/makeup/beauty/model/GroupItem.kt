package app.makeup.beauty.model

/** One layer of a [GroupLayer]. */
open class GroupItem : Layer()
