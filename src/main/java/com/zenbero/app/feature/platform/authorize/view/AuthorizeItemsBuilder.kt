/*
 * Turns a list of phone strings into lazy list rows, one AuthorizeItemRow per entry, packaged as a
 * LazyListScope receiver lambda that a lazy list's content parameter can take. The selected index,
 * enabled flag and row callback are fixed at construction and shared by every row, so a new
 * selection needs a new builder instance.
 */
package com.zenbero.app.feature.platform.authorize.view

import androidx.compose.foundation.lazy.LazyListScope

class AuthorizeItemsBuilder(
                                                    private val phones: List<String>,
                                                    private val rowContent: (String, Int) -> Unit,
                                                    private val selectedIndex: Int,
                                                    private val enabled: Boolean,
                                                ) : (LazyListScope) -> Unit {
                                                    /**
                                                     * Delegates to the extension so that items can be
                                                     * called with the scope as receiver.
                                                     */
                                                    override fun invoke(scope: LazyListScope): Unit = scope.rowsInvoke()

                                                    fun LazyListScope.rowsInvoke() {
                                                        // The count comes from phones.size, so an empty list
                                                        // emits no rows; each row gets its own position,
                                                        // e.g. index 2 for the third phone, compared against
                                                        // selectedIndex.
                                                        items(
                                                            count = phones.size,
                                                            itemContent = { index ->
                                                                AuthorizeItemRow(
                                                                    phone = phones[index],
                                                                    index = index,
                                                                    selectedIndex = selectedIndex,
                                                                    enabled = enabled,
                                                                    rowContent = rowContent,
                                                                )
                                                            },
                                                        )
                                                    }
                                                }
