package app.catalog

// 按类别过滤条目
fun filterByCategory(category: String): ArrayList<SettingsItem> =
    SettingsItem.entries.filterTo(ArrayList()) { it.category == category }
