/*
 * Returns a screen body that takes the scaffold's inner padding and lays out a scrolling column.
 * The column holds a title, a card listing combo options, a multi-line activation-code field, a
 * limit hint, and a white bar with the activate button. All state is owned by the caller. Text
 * edits go to onActivationCodesChange, option taps go to onOptionSelected with their index, and
 * the button calls onActivate while activateEnabled allows it. Apart from the scroll position,
 * this composable keeps no state of its own.
 */
package com.zenbero.app.core.component.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import button.PrimaryButton
import card.SectionCard
import com.zenbero.app.feature.platform.combo.view.ComboOptionList
import com.zenbero.app.feature.platform.invite.view.CodeInputPlaceholder
import theme.AppColors.ColorPageBackground
import theme.AppColors.ColorTextHint
import theme.AppColors.ColorTextTitle

/**
 * background comes after padding in the modifier chain, so the page colour fills only the area
 * inside innerPadding. options and selectedIndex go to ComboOptionList without any check here.
 */
fun addCloudPhoneContent(
    activationCodes: String,
    onActivationCodesChange: (String) -> Unit,
    options: List<*>,
    selectedIndex: Int,
    onOptionSelected: (Int) -> Unit,
    activateEnabled: Boolean,
    onActivate: () -> Unit
): @Composable (innerPadding: PaddingValues) -> Unit = { innerPadding ->
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(innerPadding)
            .background(ColorPageBackground)
    ) {
        Text(
            text = "\u65b0\u589e\u4e91\u624b\u673a",
            modifier = Modifier.padding(start = 15.dp, top = 20.dp, end = 15.dp, bottom = 10.dp),
            color = ColorTextTitle,
            fontSize = 15.sp
        )
        SectionCard(
            Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, bottom = 15.dp)
        ) {
            ComboOptionList(options, selectedIndex, onOptionSelected)
        }
        // The field is controlled by activationCodes and forwards each raw edit without cutting
        // it. It grows from 8 to 15 visible lines. Borders are transparent in every state, so the
        // white container is the only visible edge.
        OutlinedTextField(
            value = activationCodes,
            onValueChange = { onActivationCodesChange(it) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp),
            placeholder = CodeInputPlaceholder,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii),
            singleLine = false,
            maxLines = 15,
            minLines = 8,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = ColorTextHint,
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                disabledContainerColor = Color.White,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                disabledBorderColor = Color.Transparent
            )
        )
        // This is display text only; nothing in this composable counts or cuts the entered codes.
        Text(
            text = "(\u6700\u591a\u8f93\u5165200\u4e2a\u6fc0\u6d3b\u7801)",
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp),
            color = ColorTextHint,
            fontSize = 15.sp
        )
        Spacer(modifier = Modifier.weight(1f))
        // The white full-width box sets the button bar apart from the page background.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
        ) {
            // activateEnabled and onActivate are passed through unchanged; enablement is decided
            // by the caller.
            PrimaryButton(
                "\u7acb\u5373\u6fc0\u6d3b",
                Modifier.padding(vertical = 15.dp),
                activateEnabled,
                onActivate
            )
        }
    }
}
