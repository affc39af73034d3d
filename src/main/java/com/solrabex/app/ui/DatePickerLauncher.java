/*
 * Runs as a no-argument Kotlin function. It starts from a Calendar set to now and moves it to the
 * date held in dateText, then shows the dialog. The only difference between the two branches is
 * the listener kind. The two error states and otherText are not read here; they are only passed to
 * the DateSetListener, which applies the picked date after the dialog closes.
 */
package com.solrabex.app.ui;

import android.app.DatePickerDialog;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.util.Calendar;
import java.util.List;

/**
 * Shows a DatePickerDialog starting from the date in dateText; kind 0 attaches listener kind 0,
 * and any other kind attaches listener kind 1, which also clears dateError.
 */
public final class DatePickerLauncher implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    /**
     * Only 0 is checked; any other value takes the default branch.
     */
    public final int kind;
    public final Context context;
    public final MutableState dateText;
    public final MutableState dateError;
    public final MutableState otherError;
    public final MutableState otherText;

    public DatePickerLauncher(Context context, MutableState dateText, MutableState dateError, MutableState otherError, MutableState otherText, int kind) {
        this.kind = kind;
        this.context = context;
        this.dateText = dateText;
        this.dateError = dateError;
        this.otherError = otherError;
        this.otherText = otherText;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (this.kind) {
            case 0:
                Calendar calendar = Calendar.getInstance();
                // Opens the dialog on the current date text when it parses as year-month-day
                if (((String) dateText.getValue()).length() > 0) {
                    try {
                        // The text is split on every "-", so "Y-03-07" gives three parts and sets
                        // month index 2 and day 7.
                        List parts = kotlin.text.StringsKt.split((String) dateText.getValue(), new String[]{"-"}, false, 0);
                        // All three parseInt calls finish before set runs. A part that is not a
                        // number, or text with fewer than three parts, throws first, and the
                        // calendar keeps today's date. Parts after the third are ignored.
                        calendar.set(Integer.parseInt((String) parts.get(0)), Integer.parseInt((String) parts.get(1)) - 1, Integer.parseInt((String) parts.get(2)));
                    } catch (Exception ignored) {
                    }
                }
                // The month stays zero-based, as DatePickerDialog expects.
                DatePickerDialog datePickerDialog = new DatePickerDialog(this.context, new DateSetListener(dateText, dateError, otherError, otherText, 0), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // show returns at once; dateText changes only later, when the listener fires.
                datePickerDialog.show();
                return kotlin.Unit.INSTANCE;
            default:
                // Same parsing as kind 0; only the listener kind below differs.
                Calendar calendar2 = Calendar.getInstance();
                if (((String) dateText.getValue()).length() > 0) {
                    try {
                        List parts2 = kotlin.text.StringsKt.split((String) dateText.getValue(), new String[]{"-"}, false, 0);
                        // Calendar is lenient by default, so an out-of-range part such as month 13
                        // rolls into the next year instead of throwing.
                        calendar2.set(Integer.parseInt((String) parts2.get(0)), Integer.parseInt((String) parts2.get(1)) - 1, Integer.parseInt((String) parts2.get(2)));
                    } catch (Exception ignored) {
                    }
                }
                // Listener kind 1 also clears dateError when a date is picked.
                DatePickerDialog datePickerDialog2 = new DatePickerDialog(this.context, new DateSetListener(dateText, dateError, otherError, otherText, 1), calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
                datePickerDialog2.show();
                return kotlin.Unit.INSTANCE;
        }
    }
}
