/*
 * Draw callback that paints one highlight span for a text label, using only the length of the
 * text. Each kind value, including any value not listed, runs the same code, so kind has no effect
 * on what is drawn. The span's width grows with the number of characters. Its x offset places the
 * span's midpoint at half of the value d reads from the draw size, and it starts at y 0.
 */
package com.zenbero.app.me

import androidx.compose.ui.graphics.drawscope.DrawScope
import theme.AppColors

class DrawBehindTextLambda(
    private val text: String,
    private val density: u0.b_2,
    private val kind: Int,
) : Function1<DrawScope, Unit> {

    override fun invoke(drawContent: DrawScope) {
        when (kind) {
            0 -> {
                // Twelve units per character are passed through density.Y: a five-character text
                // passes 60f, and an empty text passes 0f.
                val underlineWidth = density.Y(text.length * 12f)
                // x is half of d(g()) minus half the width, so the span's midpoint lands on half
                // of d(g()). With 300 and a width of 60, this gives 150 - 30 = 120, so the span
                // covers 120 to 180. A span wider than d(g()) gets a negative x.
                val space = f4.b_2.m(
                    b0.f.d(drawContent.g()) / 2f - underlineWidth / 2f,
                    0f,
                )
                // The height argument is b(g()), paired with the computed width.
                // AppColors.textHighlight, 0f and 120 are passed unchanged in every branch.
                DrawScope.a0(
                    drawContent,
                    AppColors.textHighlight,
                    space,
                    j5.a_2.n(
                        underlineWidth,
                        b0.f.b(drawContent.g()),
                    ),
                    0f,
                    120,
                )
            }

            // Identical to kind 0. Any change to the span has to be repeated in every branch to
            // keep all kinds alike.
            1 -> {
                val underlineWidth = density.Y(text.length * 12f)
                val space = f4.b_2.m(
                    b0.f.d(drawContent.g()) / 2f - underlineWidth / 2f,
                    0f,
                )
                DrawScope.a0(
                    drawContent,
                    AppColors.textHighlight,
                    space,
                    j5.a_2.n(
                        underlineWidth,
                        b0.f.b(drawContent.g()),
                    ),
                    0f,
                    120,
                )
            }

            // Same steps as kind 0.
            2 -> {
                val underlineWidth = density.Y(text.length * 12f)
                val space = f4.b_2.m(
                    b0.f.d(drawContent.g()) / 2f - underlineWidth / 2f,
                    0f,
                )
                DrawScope.a0(
                    drawContent,
                    AppColors.textHighlight,
                    space,
                    j5.a_2.n(
                        underlineWidth,
                        b0.f.b(drawContent.g()),
                    ),
                    0f,
                    120,
                )
            }

            // Same steps as kind 0.
            3 -> {
                val underlineWidth = density.Y(text.length * 12f)
                val space = f4.b_2.m(
                    b0.f.d(drawContent.g()) / 2f - underlineWidth / 2f,
                    0f,
                )
                DrawScope.a0(
                    drawContent,
                    AppColors.textHighlight,
                    space,
                    j5.a_2.n(
                        underlineWidth,
                        b0.f.b(drawContent.g()),
                    ),
                    0f,
                    120,
                )
            }

            // Same steps as kind 0.
            4 -> {
                val underlineWidth = density.Y(text.length * 12f)
                val space = f4.b_2.m(
                    b0.f.d(drawContent.g()) / 2f - underlineWidth / 2f,
                    0f,
                )
                DrawScope.a0(
                    drawContent,
                    AppColors.textHighlight,
                    space,
                    j5.a_2.n(
                        underlineWidth,
                        b0.f.b(drawContent.g()),
                    ),
                    0f,
                    120,
                )
            }

            // Same steps as kind 0.
            5 -> {
                val underlineWidth = density.Y(text.length * 12f)
                val space = f4.b_2.m(
                    b0.f.d(drawContent.g()) / 2f - underlineWidth / 2f,
                    0f,
                )
                DrawScope.a0(
                    drawContent,
                    AppColors.textHighlight,
                    space,
                    j5.a_2.n(
                        underlineWidth,
                        b0.f.b(drawContent.g()),
                    ),
                    0f,
                    120,
                )
            }

            // Same steps as kind 0.
            6 -> {
                val underlineWidth = density.Y(text.length * 12f)
                val space = f4.b_2.m(
                    b0.f.d(drawContent.g()) / 2f - underlineWidth / 2f,
                    0f,
                )
                DrawScope.a0(
                    drawContent,
                    AppColors.textHighlight,
                    space,
                    j5.a_2.n(
                        underlineWidth,
                        b0.f.b(drawContent.g()),
                    ),
                    0f,
                    120,
                )
            }

            else -> {
                // Values outside 0 to 6 draw the same span too.
                val underlineWidth = density.Y(text.length * 12f)
                val space = f4.b_2.m(
                    b0.f.d(drawContent.g()) / 2f - underlineWidth / 2f,
                    0f,
                )
                DrawScope.a0(
                    drawContent,
                    AppColors.textHighlight,
                    space,
                    j5.a_2.n(
                        underlineWidth,
                        b0.f.b(drawContent.g()),
                    ),
                    0f,
                    120,
                )
            }
        }
    }
}
