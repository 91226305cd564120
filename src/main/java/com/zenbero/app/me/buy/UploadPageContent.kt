/*
 * Renders one pager page as a four-column grid from which the user picks items to upload. Pages 0
 * and 1 list model.localApps and model.apkFiles. Each tile shows an icon, the item's name and a
 * selection indicator, and a tap toggles the item's packageName in the matching selection state.
 * Every other page index lists model.images and toggles URIs in selectedImages. All selections
 * live in the model's state holders, so each tap writes a new collection back and causes
 * recomposition.
 */
package com.zenbero.app.me.buy

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.ui.util.AppUtils

/**
 * Only pages 0 and 1 are handled explicitly; any other index, including negative ones, shows the
 * image grid.
 */
@Composable
fun PagerScope.UploadPageContent(page: Int, model: FileUploadSelectApkModel ) {
    when (page) {
        0,1 -> {
            // Reading .value during composition subscribes this page to the list, so it redraws
            // when the list changes.
            val tempList = if (page == 0) model.localApps.value else model.apkFiles.value
            // This holds the state object itself rather than its value, so the click handler below
            // writes back into the model's selection.
            var tempSelected = if (page == 0) model.selectedApps else model.selectedApkFiles
            AppUtils.LazyGridContainer(
                columns = GridCells.Fixed(4),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp), // 水平间距
                verticalArrangement = Arrangement.spacedBy(8.dp) // 垂直间距
            ){
                items(tempList) { appInfo ->
                    // 单个图标项
                    val currentSelectedApps = tempSelected.value
                    // Selection is keyed by packageName on both pages, so APK entries that share a
                    // packageName are selected and cleared together.
                    val isSelected = appInfo.packageName in currentSelectedApps
                    // On page 0 this is overwritten on every composition; on page 1 it stays null
                    // and is never shown.
                    var applicationInfo: Drawable? by remember { mutableStateOf(null) }
                    if(page==0){
                        val packageManager = LocalContext.current.packageManager
                        applicationInfo = try {
                            // Throws NameNotFoundException for a package that is not installed;
                            // the catch below leaves the icon null, so the tile shows no icon
                            // image.
                            packageManager.getApplicationIcon(appInfo.packageName)
                        } catch (_: PackageManager.NameNotFoundException) {
                            Log.w("AppSelectGrid", "找不到应用图标: ${appInfo.packageName}")
                            null
                        }
                    }
                    Column(
                        modifier = Modifier
                            .clickable {
                                    // isSelected was captured when the tile was composed, so the
                                    // tap adds or removes based on that snapshot. Assigning a new
                                    // collection to the state triggers recomposition.
                                    tempSelected.value = if (!isSelected) {
                                        tempSelected.value + appInfo.packageName
                                    } else {
                                        tempSelected.value - appInfo.packageName
                                    }
                            },
                        horizontalAlignment = Alignment.CenterHorizontally)
                    {
                        // Column 子项层
                        if(page==0)
                        // Page 0 draws the drawable fetched from the PackageManager above.
                        AsyncImage(
                            model = applicationInfo,
                            contentDescription = appInfo.appName,
                            modifier = Modifier
                                .size(48.dp)
                                .padding(4.dp),
                            contentScale = ContentScale.Fit
                        )
                        if(page==1)
                        // Page 1 loads the icon image from the item's appPath.
                        AsyncImage(
                            model = appInfo.appPath,
                            contentDescription = appInfo.appName,
                            modifier = Modifier
                                .size(48.dp)
                                .padding(4.dp),
                            contentScale = ContentScale.Fit
                        )

                        // 应用名称
                        Text(
                            text = appInfo.appName,
                            modifier = Modifier.padding(4.dp),
                            maxLines = 2,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.labelSmall
                        )
                        // The indicator sits under the name and reflects isSelected as computed
                        // for this composition.
                        Box(){
                            SelectionIndicator(isSelected)
                        }
                    }
                }
            }
        }

        else -> {
            // Reading images.value subscribes the image page to changes in that list.
            val images = model.images.value
            AppUtils.LazyGridContainer(
                columns = GridCells.Fixed(4),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                items(images) { uri ->
                    val isSelected = uri in model.selectedImages.value
                    AsyncImage(
                        model = uri,
                        contentDescription = null,
                        modifier = Modifier
                            .clickable {
                                // Tapping toggles membership and assigns a new collection, which
                                // recomposes every tile's indicator.
                                model.selectedImages.value =
                                    if (!isSelected) {
                                        model.selectedImages.value + uri
                                    } else {
                                        model.selectedImages.value - uri
                                    }
                            },
                        contentScale = ContentScale.Fit
                    )
                    Box(){SelectionIndicator(isSelected)}
                }
            }
        }
    }
}
