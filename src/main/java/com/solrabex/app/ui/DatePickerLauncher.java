package com.solrabex.app.ui;

import android.app.DatePickerDialog;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.util.Calendar;
import java.util.List;

/**
 * Shows a DatePickerDialog starting from the date in $dateText; kind 0 attaches listener kind 0,
 * and any other kind attaches listener kind 1, which also clears $pickedState.
 */
public final class DatePickerLauncher implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    public final Context $context;
    public final MutableState $dateText;
    public final MutableState $pickedState;
    public final MutableState $extraState;
    public final MutableState $visibleState;

    public DatePickerLauncher(Context context, MutableState dateText, MutableState pickedState, MutableState extraState, MutableState visibleState, int kind) {
        this.kind = kind;
        this.$context = context;
        this.$dateText = dateText;
        this.$pickedState = pickedState;
        this.$extraState = extraState;
        this.$visibleState = visibleState;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (this.kind) {
            case 0:
                Calendar calendar = Calendar.getInstance();
                MutableState dateText = this.$dateText;
                // Opens the dialog on the current date text when it parses as year-month-day
                if (((String) dateText.getValue()).length() > 0) {
                    try {
                        Object value = dateText.getValue();
                        // A middle part of 3 sets Calendar month index 2, because Calendar months
                        // count from zero.
                        List parts = kotlin.text.StringsKt.split((String) value, new String[]{"-"}, false, 0);
                        calendar.set(Integer.parseInt((String) parts.get(0)), Integer.parseInt((String) parts.get(1)) - 1, Integer.parseInt((String) parts.get(2)));
                    } catch (Exception ignored) {
                    }
                }
                MutableState visibleState = this.$visibleState;
                MutableState pickedState = this.$pickedState;
                MutableState extraState = this.$extraState;
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; the month stays
                // zero-based, as DatePickerDialog expects.
                DatePickerDialog datePickerDialog = new DatePickerDialog(this.$context, new DateSetListener(dateText, pickedState, extraState, visibleState, 0), calendar.get(1), calendar.get(2), calendar.get(5));
                datePickerDialog.show();
                return kotlin.Unit.INSTANCE;
            default:
                Calendar calendar2 = Calendar.getInstance();
                MutableState dateText2 = this.$dateText;
                if (((String) dateText2.getValue()).length() > 0) {
                    try {
                        Object value2 = dateText2.getValue();
                        List parts2 = kotlin.text.StringsKt.split((String) value2, new String[]{"-"}, false, 0);
                        calendar2.set(Integer.parseInt((String) parts2.get(0)), Integer.parseInt((String) parts2.get(1)) - 1, Integer.parseInt((String) parts2.get(2)));
                    } catch (Exception ignored) {
                    }
                }
                MutableState visibleState2 = this.$visibleState;
                MutableState pickedState2 = this.$pickedState;
                MutableState extraState2 = this.$extraState;
                DatePickerDialog datePickerDialog2 = new DatePickerDialog(this.$context, new DateSetListener(dateText2, pickedState2, extraState2, visibleState2, 1), calendar2.get(1), calendar2.get(2), calendar2.get(5));
                datePickerDialog2.show();
                return kotlin.Unit.INSTANCE;
        }
    }
}
