package model

/** A device group in the older player's group list (id, device count, name, checked). */
class GroupItem(val id: String, val deviceCount: String, val name: String, var checked: Boolean)
