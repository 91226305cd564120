/*
 * Shows the common-problems page: a search header, hot-search tags and a fixed list of numbered
 * rows, inside a Scaffold with a back arrow and a customer-service button at the bottom. The
 * search text lives in a remembered state in CommonProblemScreen and goes down to the header as a
 * value plus a change callback. The hot-search list is a remembered empty list, so no tags appear.
 * The rows have no click action. The bottom button hands the context to CustomerServiceClickRef
 * together with the PersonalViewModel.
 */
package com.zenbero.app.me

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.zenbero.app.R
import com.zenbero.app.feature.personal.view.CustomerServiceClickRef
import com.zenbero.app.feature.personal.view.customerServiceButtonContent
import com.zenbero.app.feature.personal.viewmodel.PersonalViewModel
import theme.AppColors

/**
 * Route CommonProblem (常见问题): the keyword search, the hot searches and the common-problems list
 * (MeListContent's body as source: its header item, then the 100 rows of z_2 kind 13), with 在线客服
 * at the bottom opening customer service as the personal center does. The hot searches come from the
 * page's caller, which exists nowhere; the search button runs NoOpAction there.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommonProblemScreen(navController: NavHostController, model: PersonalViewModel? = null) {
    // A caller can pass a model; otherwise Hilt provides one, which the customer-service button
    // uses.
    val viewModel = model ?: hiltViewModel()
    val context = LocalContext.current
    // Held with remember, so the typed query survives recomposition but not a configuration change
    // or leaving the route.
    val searchText = remember { mutableStateOf("") }
    // Remembered once and never replaced, so the tag row stays empty.
    val hotSearchItems = remember { emptyList<String>() }
    // The top bar and bottom bar stay fixed while the LazyColumn scrolls between them through the
    // padding it is given.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text("常见问题") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                    }
                },
            )
        },
        bottomBar = {
            Button(
                onClick = { CustomerServiceClickRef(viewModel).invoke(context) },
                modifier = Modifier.fillMaxWidth().padding(15.dp).height(44.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                contentPadding = PaddingValues(0.dp),
                content = customerServiceButtonContent,
            )
        },
    ) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            // The header is the first lazy item, so it scrolls away with the rows. The query is
            // read here and written back through the lambda.
            item { CommonProblemHeader(searchText.value, { searchText.value = it }, hotSearchItems) }
            // A fixed count of 100. Indices 0 to 99 give the labels 问题1 to 问题100.
            items(100) { CommonProblemRow(it) }
        }
    }
}

/** The search row, the hot-search tags and the "常见问题" title over a divider. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun CommonProblemHeader(query: String, onQueryChange: (String) -> Unit, hotSearchItems: List<String>) {
    // Stacks the banner, search pill, hot-search block, section title and divider in that order.
    Column {
        Image(painterResource(R.mipmap.question_top), contentDescription = null)
        // The clip comes before the background so the fill takes the 30dp rounded shape. The inner
        // horizontal padding keeps the icon and field off the curved edge.
        Row(
            Modifier.padding(15.dp).clip(RoundedCornerShape(30.dp)).background(AppColors.inputBackground)
                .padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(painterResource(R.mipmap.question_search), contentDescription = null)
            // All container states share the pill's colour, and the indicator colours are
            // transparent. This way the field shows no box or underline of its own inside the
            // pill.
            val fieldColor = AppColors.inputBackground
            // weight(1f) lets the field take the width left over after the icon and the fixed 56dp
            // button.
            TextField(
                value = query,
                onValueChange = onQueryChange,
                modifier = Modifier.weight(1f),
                placeholder = { Text("关键字搜索", color = AppColors.hintColor) },
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = AppColors.textPrimary, focusedContainerColor = fieldColor,
                    unfocusedContainerColor = fieldColor, disabledContainerColor = fieldColor,
                    focusedIndicatorColor = Color.Transparent, unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                ),
            )
            // As written (MeListContent: SequencedAction(NoOpAction), the query unread), the search button does nothing.
            Box(
                Modifier.size(56.dp, 30.dp).clip(RoundedCornerShape(15.dp)).background(AppColors.primary).clickable { },
                contentAlignment = Alignment.Center,
            ) {
                // Only a label; the tap handling is on the enclosing Box.
                Text("搜索", color = Color.White)
            }
        }
        Text("热门搜索", Modifier.padding(start = 15.dp), color = AppColors.textSecondary, fontSize = 14.sp)
        // FlowRow wraps tags onto new lines with 10dp gaps. With no tags, only its padding takes
        // up space.
        FlowRow(
            Modifier.fillMaxWidth().padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Each tag is plain text with no click action.
            hotSearchItems.forEach { Text(it, color = AppColors.textSecondary, fontSize = 13.sp) }
        }
        // The section heading for the list below, an icon followed by bold text.
        Row(Modifier.padding(start = 15.dp, bottom = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(R.mipmap.queston_tag), contentDescription = null, Modifier.padding(end = 6.dp))
            Text("常见问题", color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        }
        // Inset by 15dp on both sides, matching the row padding.
        HorizontalDivider(Modifier.padding(horizontal = 15.dp), color = AppColors.divider)
    }
}

/** One row of the list (MeInputSingletons' item lambda, whose class exists nowhere): its number and the arrow. */
@Composable
private fun CommonProblemRow(index: Int) {
    // The weighted label pushes the arrow to the row's end whatever the label's length.
    Row(Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        // The index starts at zero, so one is added for display.
        Text("问题${index + 1}", Modifier.weight(1f), color = AppColors.textPrimary, fontSize = 14.sp)
        Image(painterResource(R.mipmap.cell_arrow), contentDescription = null)
    }
}
