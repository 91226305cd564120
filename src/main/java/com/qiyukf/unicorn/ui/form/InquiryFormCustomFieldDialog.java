/*
 * Shows a full-screen, bottom-anchored picker for one form field and returns the choice through
 * OnValueSubmitListener together with the field id. The option texts come from the field's options
 * JSON. For input type 5, taps toggle entries in a shared selection set and the confirm button
 * submits them joined by semicolons. For other types, a single tap submits at once. The
 * MenuItemHolder rows read the same selection set through MenuListAdapter to show their check
 * icons. setCallback has to run before the user taps, because submitting calls the listener
 * directly.
 */
package com.qiyukf.unicorn.ui.form;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.compose.runtime.x1_2;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.nimlib.json.JsonParser;
import com.qiyukf.uikit.common.adapter.AdapterViewHolder;
import com.qiyukf.uikit.common.adapter.ViewHolderDelegate;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.model.FormFieldModel;
import com.qiyukf.unicorn.theme.ThemeManager;
import com.qiyukf.unicorn.util.DarkModeUtils;
import com.qiyukf.unicorn.ui.adapter.MenuListAdapter;
import com.qiyukf.unicorn.widget.dialog.UnicornDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public final class InquiryFormCustomFieldDialog extends Dialog {
    private ListView listView;
    private FormFieldModel.FieldInfo fieldInfo;
    private OnValueSubmitListener callback;
    private MenuListAdapter adapter;
    private View rootView;
    private View dividerView;
    private TextView titleView;
    private Button confirmButton;
    private ImageView closeView;
    private LinearLayout contentLayout;
    private LinearLayout buttonLayout;
    private Context context;
    /**
     * Holds the option texts currently ticked. It is shared with the adapter, so every change must
     * be followed by notifyDataSetChanged for the rows to redraw.
     */
    private Set<String> selectedItems;
    /**
     * Holds the option texts in display order, including any default entry at index 0. List
     * positions from the ListView index into this list.
     */
    private List<String> menuItems;

    /**
     * Receives the field id and the chosen text. For type 5 this is a semicolon-joined list, and
     * for the type 4 default entry it is an empty string.
     */
    public interface OnValueSubmitListener {
        void onSubmit(long fieldId, String selectedValue);
    }

    public void setCallback(OnValueSubmitListener callback) {
        this.callback = callback;
    }

    public InquiryFormCustomFieldDialog(Context context, FormFieldModel.FieldInfo info) {
        super(context, R.style.ysf_popup_dialog_style);
        this.fieldInfo = info;
        this.context = context;
        this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.ysf_dialog_work_sheet_custom_field, null);

        setContentView(rootView);

        // view
        listView = (ListView) rootView.findViewById(R.id.ysf_lv_work_sheet_field_select);
        titleView = (TextView) rootView.findViewById(R.id.ysf_tv_work_sheet_field_title);
        confirmButton = (Button) rootView.findViewById(R.id.ysf_btn_work_sheet_field_ok);
        closeView = (ImageView) rootView.findViewById(R.id.ysf_tv_work_sheet_field_close);
        dividerView = rootView.findViewById(R.id.ysf_message_include_divider);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ysf_ll_work_sheet_field_parent);
        buttonLayout = (LinearLayout) rootView.findViewById(R.id.ysf_ll_work_sheet_field_btn_parent);

        // set theme style.
        if (ThemeManager.getInstance().isThemeEnabled()) {
            x1_2.s(titleView);
            closeView.setColorFilter(Color.parseColor(ThemeManager.getInstance().getThemeConfig().getPopupStyle().getCloseIconColor()));

            x1_2.r(dividerView);
            confirmButton.setTextColor(Color.parseColor(ThemeManager.getInstance().getThemeConfig().getPopupStyle().getConfirmTextColor()));
            confirmButton.getBackground().setColorFilter(x1_2.z(), PorterDuff.Mode.SRC_IN);

            if (DarkModeUtils.isDarkMode()) {
                contentLayout.getBackground().setColorFilter(context.getResources().getColor(R.color.ysf_dark_module), PorterDuff.Mode.SRC_IN);
                buttonLayout.getBackground().setColorFilter(context.getResources().getColor(R.color.ysf_dark_module), PorterDuff.Mode.SRC_IN);
            }
        }

        // parseMenuItems returns a mutable list, even when parsing fails, so the default entry can
        // be inserted at index 0 here.
        menuItems = parseMenuItems(fieldInfo.getOptionsJson());
        // add default option (type 4: "please choose", type 5: multiple choice with "unselect")
        if (fieldInfo.getInputType() == 4) {
            menuItems.add(0, context.getString(R.string.ysf_please_choose_str));
        } else if (fieldInfo.getInputType() == 5) {
            menuItems.add(0, context.getString(R.string.ysf_unselect_str));
        }
        this.selectedItems = new HashSet<>();

        // the "unselect" option is selected by default
        selectedItems.add(context.getString(R.string.ysf_unselect_str));
        // The adapter is given the same selectedItems set, so the click handler's edits show up in
        // the rows without copying.
        adapter = new MenuListAdapter(context, menuItems, new ViewHolderDelegate(MenuItemHolder.class),
            fieldInfo.getInputType(), "", selectedItems);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into menuItems because the adapter was built from
                // that same list.
                String selectedItem = menuItems.get(position);
                // For type 5, tapping the unselect entry resets the set to just that entry.
                // Tapping any other entry first drops unselect and then toggles the tapped entry.
                // For example, with {unselect}, tapping A gives {A}, tapping B gives {A, B}, and
                // tapping A again gives {B}.
                if (fieldInfo.getInputType() == 5) {
                    if (context.getString(R.string.ysf_unselect_str).equals(selectedItem)) {
                        selectedItems.clear();
                        selectedItems.add(context.getString(R.string.ysf_unselect_str));
                    } else {
                        selectedItems.remove(context.getString(R.string.ysf_unselect_str));
                        if (selectedItems.contains(selectedItem)) {
                            selectedItems.remove(selectedItem);
                        } else {
                            selectedItems.add(selectedItem);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // The set can only become empty by untoggling the last real entry, because
                    // unselect was removed beforehand. An empty set disables confirm so that
                    // nothing is submitted.
                    if (selectedItems.size() == 0) {
                        confirmButton.setEnabled(false);
                    } else {
                        confirmButton.setEnabled(true);
                    }
                } else {
                    // the prepended "please choose" entry (type 4) submits an empty value
                    String value = (fieldInfo.getInputType() == 4 && position == 0) ? "" : selectedItem;
                    submitSelection(value);
                }
            }
        });

        // Only type 5 needs an explicit confirm step. Every other type submits from the item
        // click.
        if (fieldInfo.getInputType() == 5) {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String value = buildSelectedValue();
                    submitSelection(value);
                }
            });
        } else {
            confirmButton.setVisibility(View.GONE);
        }

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        if (!TextUtils.isEmpty(fieldInfo.getTitle())) {
            titleView.setText(fieldInfo.getTitle());
        }

    }


    /**
     * The listener is called before dismiss, so it sees the value while the dialog is still
     * showing.
     */
    private void submitSelection(String value) {
        callback.onSubmit(fieldInfo.getId(), value);
        dismiss();
    }

    /**
     * For type 5, backing out with a non-empty joined value asks for confirmation instead of
     * closing. Choosing the positive button cancels the dialog, and nothing is submitted.
     */
    @Override
    public void onBackPressed() {
        if (fieldInfo.getInputType() == 5) {
            StringBuilder builder = new StringBuilder();
            for (String item : menuItems) {
                if (selectedItems.contains(item)) {
                    builder.append(item);
                    builder.append(";");
                }
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }

            // With the default selection the value is the unselect text itself, because that entry
            // sits in menuItems and in the set. The value is therefore non-empty, and the
            // confirmation still appears.
            String value = buildSelectedValue();
            if (!TextUtils.isEmpty(value)) {
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            InquiryFormCustomFieldDialog.this.cancel();
                        }
                    }
                };
                UnicornDialog.showDoubleBtnDialog(context, null,
                    context.getString(R.string.ysf_leave_msg_custom_field_abort_commit_confirm), true, listener);
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * The window is made to match the parent in both directions and is anchored to the bottom,
     * which turns the popup style into a full-height sheet.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }


    /**
     * The output follows the order of menuItems, not the order of the taps. With menu [unselect,
     * A, B, C] and selection {C, A}, the loop yields "A;C;" and the trailing separator is removed,
     * giving "A;C". An empty selection gives "".
     */
    private String buildSelectedValue() {
        StringBuilder builder = new StringBuilder();
        for (String item : menuItems) {
            if (selectedItems.contains(item)) {
                builder.append(item);
                builder.append(";");
            }
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }



    /**
     * Each array element must be an object with a "text" string. The first failure, including an
     * unparsable input, stops the loop and is logged, and the entries collected up to that point
     * are still returned.
     */
    private static List<String> parseMenuItems(String menuItemsJson) {
        List<String> items = new ArrayList<>();
        try {
            JSONArray jsonArray = JsonParser.parseArray(menuItemsJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                String text = jsonArray.getJSONObject(i).getString("text");
                items.add(text);
            }
        } catch (Exception e) {
            AbsUnicornLog.e("InquiryFormCustomFieldD", "parse menu items error: " + menuItemsJson);
        }
        return items;
    }

    /**
     * Renders one option row. It gets its selected state from the adapter by row position, not
     * from the text.
     */
    public static class MenuItemHolder extends AdapterViewHolder {
        @Override
        public int getResId() {
            return R.layout.ysf_view_holder_leave_msg_field_menu;
        }

        @Override
        public void inflate() {
            nameView = (TextView) findView(R.id.tv_leave_msg_field_item_name);
            selectIcon = (ImageView) findView(R.id.ysf_lv_leave_msg_field_select);
            divider = findView(R.id.v_transfer_divider);

            if (ThemeManager.getInstance().isThemeEnabled()) {
                x1_2.r(divider);
            }
        }

        /**
         * Selected rows show the check icon and, when theming is on, the themed list text colour
         * and tinted icon. Unselected rows hide the icon. Both branches reset the text styling
         * because recycled rows may carry the other state.
         */
        @Override
        public void refresh(Object item) {
            String name = (String) item;
            nameView.setText(name);
            if (((MenuListAdapter) getAdapter()).isItemSelected(position)) {
                selectIcon.setVisibility(View.VISIBLE);

                if (ThemeManager.getInstance().isThemeEnabled()) {
                    nameView.setTextColor(Color.parseColor(ThemeManager.getInstance().getListTextColor()));
                    selectIcon.getDrawable().setColorFilter(x1_2.z(), PorterDuff.Mode.SRC_IN);
                }
            } else {
                selectIcon.setVisibility(View.GONE);

                if (ThemeManager.getInstance().isThemeEnabled()) {
                    x1_2.s(nameView);
                }
            }
        }
        private TextView nameView;
        private ImageView selectIcon;
        private View divider;
    }

}
