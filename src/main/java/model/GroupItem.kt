package model

/** A device group in the older player's group list (id, device count, name, checked). */
class GroupItem(@JvmField val id: String, @JvmField val deviceCount: String, @JvmField val name: String, @JvmField var checked: Boolean)
