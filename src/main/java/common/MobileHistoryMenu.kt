/*
 * The caller owns the history list and the expanded flag and learns of picks and removals only
 * through the three callbacks. Removing an account therefore changes the menu only once the caller
 * passes a shorter list.
 */
package common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The saved accounts under the login phone field: a tap fills the account in, the cross forgets it. */
@Composable
fun mobileHistoryMenu(
    history: List<String>,
    expanded: Boolean,
    onDismiss: () -> Unit,
    onSelect: (String) -> Unit,
    onRemove: (String) -> Unit,
) {
    DropdownMenu(expanded = expanded, onDismissRequest = onDismiss) {
        // Adds one item per account, in list order; an empty history gives a menu with no items.
        history.forEach { account ->
            DropdownMenuItem(
                text = { Text(account) },
                onClick = { onSelect(account) },
                trailingIcon = {
                    IconButton(onClick = { onRemove(account) }) { Icon(Icons.Filled.Close, contentDescription = "删除") }
                }
            )
        }
    }
}
